package com.e1c.g5rt.server.authmanager.domain.confirmation;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Confirmation codes package marker. */
@ParametersAreNonnullByDefault
interface ConfirmationMarker {
}
