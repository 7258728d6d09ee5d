package com.e1c.g5rt.server.authmanager.app.api.confirmation;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Confirmation API package marker. */
@ParametersAreNonnullByDefault
interface ConfirmationMarker {
}
