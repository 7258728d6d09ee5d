package com.e1c.g5rt.server.authmanager.app.internal.confirmation.mail;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * Mail confirmation package marker.
 */
@ParametersAreNonnullByDefault
interface MailConfirmationMarker {
}
