package com.e1c.g5rt.server.authmanager.domain.confirmation;

/** Too many confirmation codes were sent. */
public final class TooManyAttemptsException extends RuntimeException {
}
