package com.e1c.g5rt.server.authmanager.domain.confirmation;

/** No confirmation attempts are left. */
public final class NoAttemptsLeftException extends RuntimeException {
}
