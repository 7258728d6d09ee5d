/*
 * Base class for confirmation channels that limits, per user id, how many codes may be sent and
 * how many times a code may be checked. State lives in a per-instance Guava cache whose entries
 * expire 15 minutes after their last write, so every send or failed check restarts the window.
 * send records the new code and the next attempt number under a lock, then hands delivery to the
 * subclass. verify compares the submitted code with the latest recorded code: a mismatch spends
 * one check, and a match removes the entry. The lock is static, so it is shared by every subclass
 * and instance even though each has its own cache.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation;

import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.confirmation.InvalidCodeException;
import com.e1c.g5rt.server.authmanager.domain.confirmation.NoAttemptsLeftException;
import com.e1c.g5rt.server.authmanager.domain.confirmation.TooManyAttemptsException;
import com.e1c.g5rt.usermanager.api.IUser;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.time.Duration;
import java.util.UUID;

public abstract class ConfirmationAttemptLimiter<Result, Gateway> implements ConfirmationChannel<Result, Gateway> {
    private static final int MAX_SEND_ATTEMPTS = 5;
    private static final int MAX_VERIFY_ATTEMPTS = 5;

    private static final Object lock = new Object();
    private static final Duration ATTEMPT_EXPIRY = Duration.ofMinutes(15);

    private final Cache<UUID, ConfirmationAttempt> attempts = CacheBuilder.newBuilder()
            .expireAfterWrite(ATTEMPT_EXPIRY).build();

    @Override
    public final Result send(final IUser user, final Gateway gateway, final ConfirmationCode code) {
        final int attempt;

        synchronized (lock) {
            final ConfirmationAttempt a = attempts.getIfPresent(user.id());

            // The stored count is the number of the next send. With no entry the attempt is 1 and
            // 2 is stored. Sends 1 to 5 pass; the sixth reads 6 and throws until the entry expires
            // or is cleared by a successful verify.
            attempt = a == null ? 1 : a.count;

            if (attempt > MAX_SEND_ATTEMPTS) {
                throw new TooManyAttemptsException();
            }

            // Each send replaces the code and resets the checks to five, so an earlier code is no
            // longer accepted.
            attempts.put(user.id(), new ConfirmationAttempt(attempt + 1, code, MAX_VERIFY_ATTEMPTS));
        }

        // Delivery runs outside the lock, and the attempt is already counted even if
        // sendConfirmation throws.
        return sendConfirmation(user, gateway, code, attempt);
    }

    protected abstract Result sendConfirmation(IUser user, Gateway gateway, ConfirmationCode code, int attempt);

    @Override
    public void verify(final UUID userId, final String code) {
        synchronized (lock) {
            final ConfirmationAttempt a = attempts.getIfPresent(userId);

            // A verify before any send, after expiry or after a successful verify finds no entry
            // and throws IllegalStateException.
            if (a == null) {
                throw new IllegalStateException("No attempts for user " + userId);
            }

            // After five wrong codes, even the correct code is refused until a new send or until
            // the entry expires.
            if (a.remainingVerifications == 0) {
                throw new NoAttemptsLeftException();
            }

            if (!a.code.matches(code)) {
                // Entries cannot be changed, so a copy with one check fewer replaces the old one,
                // and the put also restarts the expiry timer.
                attempts.put(userId, new ConfirmationAttempt(a.count, a.code, a.remainingVerifications - 1));
                throw new InvalidCodeException();
            }

            // Success removes the whole entry, so the send count for this user starts again from
            // 1.
            attempts.invalidate(userId);
        }
    }

    /**
     * Snapshot of one user's send count, current code and remaining checks.
     */
    private static final class ConfirmationAttempt {
        private final int count;
        private final ConfirmationCode code;
        private final int remainingVerifications;

        private ConfirmationAttempt(final int count, final ConfirmationCode code, final int remainingVerifications) {
            this.count = count;
            this.code = code;
            this.remainingVerifications = remainingVerifications;
        }
    }
}
