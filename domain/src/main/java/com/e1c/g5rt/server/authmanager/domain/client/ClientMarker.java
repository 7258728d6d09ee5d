package com.e1c.g5rt.server.authmanager.domain.client;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Client applications package marker. */
@ParametersAreNonnullByDefault
interface ClientMarker {
}
