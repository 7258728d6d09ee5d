package com.e1c.g5rt.server.authmanager.domain.secondfactor;

/** No second factor attempt is stored. */
public final class SecondFactorNotFoundException extends SecondFactorException {
}
