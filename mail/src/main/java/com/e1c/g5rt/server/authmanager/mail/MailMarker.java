package com.e1c.g5rt.server.authmanager.mail;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Mail package marker. */
@ParametersAreNonnullByDefault
interface MailMarker {
}
