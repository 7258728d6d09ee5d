/*
 * Checks password and PIN validation on fresh users from TestHost. Five password attempts are
 * allowed before a lock of at most fifteen minutes, and a right password restores both counters.
 * Three PIN attempts are allowed, the right PIN resets them, and once they run out even the right
 * PIN is refused.
 */
package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.start.TestHost.bean;
import static com.e1c.g5rt.server.authmanager.start.TestHost.newUser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.server.authmanager.app.api.authentication.InvalidPinCodeException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.PasswordValidator;
import com.e1c.g5rt.server.authmanager.app.api.authentication.PinAttemptsExhaustedException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.PinCodeValidator;
import com.e1c.g5rt.server.authmanager.domain.login.PasswordCheckResult;
import com.e1c.g5rt.server.authmanager.domain.login.PasswordCheckResult.Status;
import com.e1c.g5rt.usermanager.api.User;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * Jobs 5 and 6: the password check with its lockout and the PIN check with its attempts.
 */
class CredentialsTest {
    private final PasswordValidator passwords = bean(PasswordValidator.class);
    private final PinCodeValidator pins = bean(PinCodeValidator.class);

    @Test
    void rightPasswordSucceedsAndRestoresTheAttemptsAndAnUnknownUserIsUnknown() {
        final User user = newUser(null);
        // A wrong password leaves four of the five attempts. The PIN counter is lowered directly
        // so the next step can show that a right password resets it too.
        assertEquals(4, passwords.checkPassword(user, "wrong").attemptsRemain());
        user.localAccount().decreasePinAttempts();

        assertEquals(Status.SUCCESS, passwords.checkPassword(user, "password-1").status());
        assertEquals(5, user.localAccount().attemptsRemain());
        assertEquals(3, user.localAccount().pinAttemptRemains());
        // A null user gives UNKNOWN_USER instead of an exception.
        assertEquals(Status.UNKNOWN_USER, passwords.checkPassword(null, "password-1").status());
    }

    @Test
    void wrongPasswordsCountDownThenLockEvenTheRightOne() {
        final User user = newUser(null);
        for (int remain = 4; remain > 0; remain--) {
            assertEquals(remain, passwords.checkPassword(user, "wrong").attemptsRemain());
        }
        // The fifth wrong password locks the account: no attempt count is returned, and more than
        // 14 minutes of lock remain.
        final PasswordCheckResult locked = passwords.checkPassword(user, "wrong");
        assertEquals(Status.FAILURE, locked.status());
        assertNull(locked.attemptsRemain());
        assertTrue(locked.lockRemains().compareTo(Duration.ofMinutes(14)) > 0);

        // While the account is locked even the right password fails, and the remaining lock is at
        // most 15 minutes.
        final PasswordCheckResult stillLocked = passwords.checkPassword(user, "password-1");
        assertEquals(Status.FAILURE, stillLocked.status());
        assertTrue(stillLocked.lockRemains().compareTo(Duration.ofMinutes(15)) <= 0);
    }

    @Test
    void pinCheckCountsWrongPinsResetsOnTheRightOneAndRefusesWhenNoneLeft() {
        final User user = newUser(null);
        // A wrong PIN leaves 2 of 3 attempts, and the right PIN then restores all 3.
        assertEquals(2, assertThrows(InvalidPinCodeException.class, () -> pins.checkPinCode(user, "0000")).remaining());
        pins.checkPinCode(user, "1234");
        assertEquals(3, user.localAccount().pinAttemptRemains());

        // Three wrong PINs count 2, 1 and 0, and after that even the right PIN throws
        // PinAttemptsExhaustedException.
        for (int remain = 2; remain >= 0; remain--) {
            assertEquals(remain, assertThrows(InvalidPinCodeException.class,
                    () -> pins.checkPinCode(user, "0000")).remaining());
        }
        assertThrows(PinAttemptsExhaustedException.class, () -> pins.checkPinCode(user, "1234"));
    }
}
