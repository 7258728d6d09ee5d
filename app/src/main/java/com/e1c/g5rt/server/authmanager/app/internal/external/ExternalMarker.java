package com.e1c.g5rt.server.authmanager.app.internal.external;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * External settings package marker.
 */
@ParametersAreNonnullByDefault
interface ExternalMarker {
}
