/*
 * Drives the second factor service end to end against the shared TestHost context. A six-digit
 * code is sent by SMS or e-mail, read back from SmsGatewayStub or GreenMail, entered for the user
 * and then checked through an Operation for a session id. sendCode always asks on behalf of
 * "session-1", so a check under any other id is the mismatch case. Every test creates fresh users
 * with newUser, so resend limits and stored attempts from other tests do not carry over.
 */
package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.start.TestHost.bean;
import static com.e1c.g5rt.server.authmanager.start.TestHost.keyOf;
import static com.e1c.g5rt.server.authmanager.start.TestHost.mailTo;
import static com.e1c.g5rt.server.authmanager.start.TestHost.newUser;
import static com.e1c.g5rt.server.authmanager.start.TestHost.smsTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.server.authmanager.app.internal.secondfactor.SecondFactorService;
import com.e1c.g5rt.server.authmanager.domain.Operation;
import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.confirmation.TooManyAttemptsException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorInvalidException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorMismatchException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorNotFoundException;
import com.e1c.g5rt.server.authmanager.domain.session.Session;
import com.e1c.g5rt.usermanager.api.SecondFactorType;
import com.e1c.g5rt.usermanager.api.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Job 12: the second factor's code by SMS or e-mail and its check.
 */
class SecondFactorTest {
    /**
     * Looked up from the one context booted for the whole run, not from a per-test context.
     */
    private final SecondFactorService secondFactor = bean(SecondFactorService.class);

    /**
     * Sends a code and returns it, read from the newest SMS to the user's phone or the newest mail
     * to the user's address.
     */
    private String sendCode(final User user, final SecondFactorType type) throws Exception {
        secondFactor.sendCode(user, type, "session-1");
        // Takes the first run of six digits in the message. With SMS the lookup is by telephone,
        // and otherwise by e-mail address.
        final Matcher code = Pattern.compile("\\d{6}").matcher(
                type == SecondFactorType.SMS ? smsTo(user.localAccount().telephone()) : mailTo(user.localAccount().email()));
        // The boolean from find() is not checked. If no six-digit run exists, group() throws
        // IllegalStateException and the test fails there.
        code.find();
        return code.group();
    }

    @Test
    void smsCodePassesOnceForTheSessionThatAskedForIt() throws Exception {
        // A telephone is needed for the SMS path. The number has 11 digits, which SmsGatewayStub's
        // pattern of 10 to 15 digits accepts.
        final User user = newUser("+79990000021");
        // The code is entered for the same user who was sent it. The check below uses "session-1",
        // the session sendCode asked for.
        secondFactor.enterCode(user, sendCode(user, SecondFactorType.SMS));
        final Operation<Session, Void> check = secondFactor.check("session-1");

        // loggedInSession turns a session with no second factor into one whose second factor is
        // PENDING.
        final Session pending = check.loggedInSession(new Session(Session.SecondFactor.NONE));
        assertEquals(Session.SecondFactor.PENDING, pending.secondFactor());
        // verify returns normally because the user, code and session all match.
        check.verify(keyOf(user));
        // sessionOnSuccess promotes the pending session to PASSED. The null first argument is
        // accepted here.
        assertEquals(Session.SecondFactor.PASSED, check.sessionOnSuccess(null, pending).secondFactor());
        // The successful verify consumed the attempt, so a repeat finds nothing and the code works
        // only once.
        assertThrows(SecondFactorNotFoundException.class, () -> check.verify(keyOf(user)));
    }

    @Test
    void anotherSessionOrAWrongCodeIsRefusedAndDropsTheAttemptWhileNoCodeYetKeepsIt() throws Exception {
        final User user = newUser(null);
        final UserKey key = keyOf(user);
        final String code = sendCode(user, SecondFactorType.EMAIL);
        // Comparing getClass() requires exactly the base SecondFactorException, not a subclass,
        // while no code has been entered yet.
        assertEquals(SecondFactorException.class,
                assertThrows(SecondFactorException.class, () -> secondFactor.check("session-1").verify(key)).getClass());
        secondFactor.enterCode(user, code);
        // That refusal left the attempt in place, so the entered code is still found here. It is
        // refused only because "session-2" differs from "session-1".
        assertThrows(SecondFactorMismatchException.class, () -> secondFactor.check("session-2").verify(key));
        // The mismatch dropped the attempt, so even the right session now finds no code.
        assertThrows(SecondFactorNotFoundException.class, () -> secondFactor.check("session-1").verify(key));

        // Uses a different number from the first test, so smsTo reads only this user's message.
        final User other = newUser("+79990000022");
        sendCode(other, SecondFactorType.SMS);
        secondFactor.enterCode(other, "wrong");
        // A code that was entered but is wrong is refused with SecondFactorInvalidException.
        assertThrows(SecondFactorInvalidException.class, () -> secondFactor.check("session-1").verify(keyOf(other)));
        // The wrong code also dropped the attempt, as the mismatch did above.
        assertThrows(SecondFactorNotFoundException.class, () -> secondFactor.check("session-1").verify(keyOf(other)));
    }

    @Test
    void aSecondCodeWithinTheResendIntervalIsRefused() throws Exception {
        final User user = newUser(null);
        // The first e-mail code starts the resend interval for this user.
        sendCode(user, SecondFactorType.EMAIL);
        // An immediate second request for the same user and channel throws
        // TooManyAttemptsException out of the helper.
        assertThrows(TooManyAttemptsException.class, () -> sendCode(user, SecondFactorType.EMAIL));
    }
}
