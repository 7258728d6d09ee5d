package com.e1c.g5rt.server.authmanager.app.internal.confirmation.sms;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * SMS confirmation package marker.
 */
@ParametersAreNonnullByDefault
interface SmsConfirmationMarker {
}
