/*
 * Reports a password check as one of three statuses. The factories attach details only to FAILURE:
 * the attempts left and the time a lock still lasts, either of which may be null. Building through
 * the factories keeps details from being paired with SUCCESS or UNKNOWN_USER.
 */
package com.e1c.g5rt.server.authmanager.domain.login;

import com.e1c.annotations.Nullable;

import java.time.Duration;

/** The outcome of a password check. */
public record PasswordCheckResult(Status status, @Nullable Integer attemptsRemain, @Nullable Duration lockRemains) {
    /** Kinds of outcome. */
    public enum Status {
        SUCCESS, UNKNOWN_USER, FAILURE
    }

    public static PasswordCheckResult success() {
        return new PasswordCheckResult(Status.SUCCESS, null, null);
    }

    public static PasswordCheckResult unknownUser() {
        return new PasswordCheckResult(Status.UNKNOWN_USER, null, null);
    }

    public static PasswordCheckResult failure(@Nullable Integer attemptsRemain, @Nullable Duration lockRemains) {
        return new PasswordCheckResult(Status.FAILURE, attemptsRemain, lockRemains);
    }
}
