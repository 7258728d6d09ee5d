package com.e1c.g5rt.server.authmanager.sms;

/** The gateway's id of a sent SMS. */
public record SmsConfirmationResult(String messageId) {
}
