package com.e1c.g5rt.server.authmanager.domain.login;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Login results package marker. */
@ParametersAreNonnullByDefault
interface LoginMarker {
}
