package com.e1c.g5rt.server.authmanager.domain.session;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Login session package marker. */
@ParametersAreNonnullByDefault
interface SessionMarker {
}
