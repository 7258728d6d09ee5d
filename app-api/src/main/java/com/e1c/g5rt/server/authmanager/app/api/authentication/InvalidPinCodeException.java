/*
 * A wrong PIN that carries how many attempts remain; it has no message and no cause.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

/** The PIN code is wrong. */
public final class InvalidPinCodeException extends RuntimeException {
    private final int remaining;

    public InvalidPinCodeException(int remaining) {
        this.remaining = remaining;
    }

    public int remaining() {
        return remaining;
    }
}
