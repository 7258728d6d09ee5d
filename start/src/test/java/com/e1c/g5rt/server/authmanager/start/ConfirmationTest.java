/*
 * Checks account activation and confirmation sending against fresh users from TestHost. Codes go
 * out by e-mail and SMS, confirming them clears the pending activations, and both the sends and
 * the wrong guesses are capped at five. Each API call returns an operation that the test runs by
 * calling verify with a user key. The delivered mail and SMS texts are read back through TestHost
 * helpers.
 */
package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.domain.activation.ActivationType.EMAIL;
import static com.e1c.g5rt.server.authmanager.domain.activation.ActivationType.SMS;
import static com.e1c.g5rt.server.authmanager.start.TestHost.bean;
import static com.e1c.g5rt.server.authmanager.start.TestHost.keyOf;
import static com.e1c.g5rt.server.authmanager.start.TestHost.lastMailTo;
import static com.e1c.g5rt.server.authmanager.start.TestHost.mailTo;
import static com.e1c.g5rt.server.authmanager.start.TestHost.newUser;
import static com.e1c.g5rt.server.authmanager.start.TestHost.smsTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.AccountConfirmationApi;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationDeliveryException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationSenderApi;
import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.activation.Activation;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.confirmation.InvalidCodeException;
import com.e1c.g5rt.server.authmanager.domain.confirmation.NoAttemptsLeftException;
import com.e1c.g5rt.server.authmanager.domain.confirmation.TooManyAttemptsException;
import com.e1c.g5rt.usermanager.api.User;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jobs 10 and 11: account activation and confirmation sending, with their send and verify limits.
 */
class ConfirmationTest {
    private final AccountConfirmationApi accounts = bean(AccountConfirmationApi.class);
    private final ConfirmationSenderApi sender = bean(ConfirmationSenderApi.class);

    @Test
    void activationSendsCodesByMailAndSmsConfirmsTheContactsAndActivates() throws Exception {
        final User user = newUser("+79990000011");
        final String email = user.localAccount().email();
        final UserKey key = keyOf(user);
        // Both activations start with the flag true, carrying the account's e-mail and the given
        // phone, and the flag turns false once the code is confirmed below.
        assertEquals(List.of(Activation.of(EMAIL, email, true), Activation.of(SMS, "+79990000011", true)),
                accounts.getActivations().verify(key));

        final ConfirmationCode mailCode = ConfirmationCode.generate();
        accounts.sendConfirmation(EMAIL, mailCode).verify(key);
        // The mail is HTML and contains both the code and the account's login.
        assertTrue(mailTo(email).contains(mailCode.value()));
        assertTrue(mailTo(email).contains(user.localAccount().login()));
        assertTrue(lastMailTo(email).isMimeType("text/html"));
        final ConfirmationCode smsCode = ConfirmationCode.generate();
        accounts.sendConfirmation(SMS, smsCode).verify(key);
        assertTrue(smsTo("+79990000011").contains(smsCode.value()));

        // A wrong code is refused and leaves the e-mail unconfirmed.
        assertThrows(InvalidCodeException.class, () -> accounts.confirmActivation(EMAIL, "wrong").verify(key));
        assertFalse(user.localAccount().isEmailConfirmed());
        accounts.confirmActivation(EMAIL, mailCode.value()).verify(key);
        accounts.confirmActivation(SMS, smsCode.value()).verify(key);
        assertEquals(List.of(Activation.of(EMAIL, email, false), Activation.of(SMS, "+79990000011", false)),
                accounts.getActivations().verify(key));

        accounts.activateAccount().verify(key);
        assertTrue(user.localAccount().isActive());
        // The session operation is verified with a different, new user's key, yet it returns the
        // key it was built with.
        assertEquals(key, accounts.createSessionOperation(key, true).verify(keyOf(newUser(null))));
    }

    @Test
    void sendsAreNumberedAndLimitedToFiveAndWrongCodesToFive() {
        final User user = newUser("+79990000012");
        final UserKey key = keyOf(user);
        final ConfirmationCode code = ConfirmationCode.generate();
        // Sends one to five each succeed and carry their number after "№ " in the SMS text. The
        // sixth send is refused with TooManyAttemptsException.
        for (int send = 1; send <= 5; send++) {
            accounts.sendConfirmation(SMS, code).verify(key);
            assertTrue(smsTo("+79990000012").contains("№ " + send));
        }
        assertThrows(TooManyAttemptsException.class, () -> accounts.sendConfirmation(SMS, code).verify(key));

        // After five wrong codes even the right code is refused, with NoAttemptsLeftException.
        for (int wrong = 0; wrong < 5; wrong++) {
            assertThrows(InvalidCodeException.class, () -> sender.sendCode(SMS, "wrong").verify(key));
        }
        assertThrows(NoAttemptsLeftException.class, () -> sender.sendCode(SMS, code.value()).verify(key));
    }

    @Test
    void confirmationSenderSendsAndChecksATypedCodeOnce() throws Exception {
        final User user = newUser(null);
        final UserKey key = keyOf(user);
        final ConfirmationCode code = ConfirmationCode.generate();
        sender.sendConfirmation(EMAIL, code).verify(key);
        assertTrue(mailTo(user.localAccount().email()).contains(code.value()));

        assertThrows(InvalidCodeException.class, () -> sender.sendCode(EMAIL, "wrong").verify(key));
        sender.sendCode(EMAIL, code.value()).verify(key);
        // A code that has been accepted once is refused on reuse with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> sender.sendCode(EMAIL, code.value()).verify(key));
    }

    @Test
    void smsToAMalformedNumberIsADeliveryFailure() {
        // A phone value made of digits, a dash and letters makes the SMS send fail with
        // ConfirmationDeliveryException.
        final UserKey key = keyOf(newUser("12-ab"));
        assertThrows(ConfirmationDeliveryException.class,
                () -> sender.sendConfirmation(SMS, ConfirmationCode.generate()).verify(key));
    }
}
