package com.e1c.g5rt.server.authmanager.app.api.cas;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** CAS API package marker. */
@ParametersAreNonnullByDefault
interface CasMarker {
}
