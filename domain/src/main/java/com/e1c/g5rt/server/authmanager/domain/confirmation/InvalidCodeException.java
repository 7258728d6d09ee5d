package com.e1c.g5rt.server.authmanager.domain.confirmation;

/** The confirmation code is wrong. */
public final class InvalidCodeException extends RuntimeException {
}
