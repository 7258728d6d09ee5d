package com.e1c.g5rt.server.authmanager.domain.secondfactor;

/** The second factor code is wrong. */
public final class SecondFactorInvalidException extends SecondFactorException {
}
