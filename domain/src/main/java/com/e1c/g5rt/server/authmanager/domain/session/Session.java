package com.e1c.g5rt.server.authmanager.domain.session;

/** A login session's second factor state. */
public record Session(SecondFactor secondFactor) {
    /** Second factor states. */
    public enum SecondFactor {
        NONE, PENDING, PASSED
    }

    public Session withSecondFactorPending() {
        return new Session(SecondFactor.PENDING);
    }

    public Session withSecondFactorPassed() {
        return new Session(SecondFactor.PASSED);
    }
}
