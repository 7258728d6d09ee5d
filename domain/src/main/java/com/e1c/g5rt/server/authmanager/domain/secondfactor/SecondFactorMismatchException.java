package com.e1c.g5rt.server.authmanager.domain.secondfactor;

/** The second factor was started by another session. */
public final class SecondFactorMismatchException extends SecondFactorException {
}
