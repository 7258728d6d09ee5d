package com.e1c.g5rt.server.authmanager.app.api.authentication;

/** No PIN code attempts are left. */
public final class PinAttemptsExhaustedException extends RuntimeException {
}
