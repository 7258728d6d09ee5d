package com.e1c.g5rt.server.authmanager.sms;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** SMS package marker. */
@ParametersAreNonnullByDefault
interface SmsMarker {
}
