package com.e1c.g5rt.server.authmanager.domain.activation;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Account activation package marker. */
@ParametersAreNonnullByDefault
interface ActivationMarker {
}
