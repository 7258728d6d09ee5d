package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Authentication API package marker. */
@ParametersAreNonnullByDefault
interface AuthenticationMarker {
}
