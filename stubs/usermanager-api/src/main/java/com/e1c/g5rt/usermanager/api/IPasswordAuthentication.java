// Stand-in for the platform's user manager API: password check with a temporary lock.
package com.e1c.g5rt.usermanager.api;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/** Password check with a temporary lock after failed attempts. */
public interface IPasswordAuthentication {
    boolean validatePassword(String password);
    void registerAuthSuccess();
    void registerAuthFail(Instant now);
    int attemptsRemain();
    boolean isTemporaryLocked();
    /** Null when never locked. */
    Instant lockInstant();
    /** The lock's length. */
    Duration defaultLockInstant();
}
