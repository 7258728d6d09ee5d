package com.e1c.g5rt.server.authmanager.domain.external;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Exported settings package marker. */
@ParametersAreNonnullByDefault
interface ExternalMarker {
}
