package com.e1c.g5rt.server.authmanager.app.api.client;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Client application API package marker. */
@ParametersAreNonnullByDefault
interface ClientMarker {
}
