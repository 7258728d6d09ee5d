package com.e1c.g5rt.server.authmanager.sms;

/** An SMS could not be sent; unexpected when the gateway gave an unknown answer. */
public class SmsException extends RuntimeException {
    private final boolean unexpected;

    public SmsException(String message, boolean unexpected) {
        super(message);
        this.unexpected = unexpected;
    }

    public SmsException(String message, boolean unexpected, Throwable cause) {
        super(message, cause);
        this.unexpected = unexpected;
    }

    public boolean isUnexpected() {
        return unexpected;
    }
}
