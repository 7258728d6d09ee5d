package com.e1c.g5rt.server.authmanager.domain.secondfactor;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Second factor package marker. */
@ParametersAreNonnullByDefault
interface SecondfactorMarker {
}
