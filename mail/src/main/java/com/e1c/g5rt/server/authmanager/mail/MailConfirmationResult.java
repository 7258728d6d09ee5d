package com.e1c.g5rt.server.authmanager.mail;

/** The Message-ID of a sent mail. */
public record MailConfirmationResult(String messageId) {
}
