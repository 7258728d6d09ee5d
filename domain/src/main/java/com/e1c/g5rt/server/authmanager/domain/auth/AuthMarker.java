package com.e1c.g5rt.server.authmanager.domain.auth;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Authorization grants and tokens package marker. */
@ParametersAreNonnullByDefault
interface AuthMarker {
}
