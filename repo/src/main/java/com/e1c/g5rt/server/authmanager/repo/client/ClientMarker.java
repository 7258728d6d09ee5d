package com.e1c.g5rt.server.authmanager.repo.client;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Repo client package marker. */
@ParametersAreNonnullByDefault
interface ClientMarker {
}
