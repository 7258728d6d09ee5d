package com.e1c.g5rt.server.authmanager.repo.shared;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Repo shared package marker. */
@ParametersAreNonnullByDefault
interface SharedMarker {
}
