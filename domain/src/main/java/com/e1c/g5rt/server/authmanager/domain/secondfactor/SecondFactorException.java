package com.e1c.g5rt.server.authmanager.domain.secondfactor;

/** The second factor check failed. */
public class SecondFactorException extends RuntimeException {
}
