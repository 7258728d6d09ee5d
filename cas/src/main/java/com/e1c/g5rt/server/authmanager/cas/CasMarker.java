package com.e1c.g5rt.server.authmanager.cas;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** CAS package marker. */
@ParametersAreNonnullByDefault
interface CasMarker {
}
