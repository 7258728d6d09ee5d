package com.e1c.g5rt.server.authmanager.sms;

/** The gateway refused the phone number. */
public class InvalidNumberException extends SmsException {
    public InvalidNumberException(String message) {
        super(message, false);
    }
}
