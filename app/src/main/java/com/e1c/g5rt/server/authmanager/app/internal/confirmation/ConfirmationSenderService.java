/*
 * Wraps two ConfirmationApi calls as Session operations: one sends a confirmation code of the
 * given type, the other checks a code the user submitted. Each method only captures its arguments;
 * the call runs when the operation is applied. Unlike
 * AccountConfirmationService.confirmActivation, a successful check here does not mark the user's
 * email or telephone as confirmed and does not save the user.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationApi;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationSenderApi;
import com.e1c.g5rt.server.authmanager.domain.Operation;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.confirmation.SendCodeOperation;
import com.e1c.g5rt.server.authmanager.domain.confirmation.SendConfirmationOperation;
import com.e1c.g5rt.server.authmanager.domain.session.Session;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("AuthManager.ConfirmationSenderService")
final class ConfirmationSenderService implements ConfirmationSenderApi {
    @Autowired
    private ConfirmationApi confirmationService;

    @Override
    public Operation<Session, Void> sendConfirmation(final ActivationType type, final ConfirmationCode code) {
        // The lambda returns null because the operation's result type is Void.
        return new SendConfirmationOperation(key -> {
            confirmationService.sendConfirmation(key, type, code);
            return null;
        }, type, code);
    }

    @Override
    public Operation<Session, Void> sendCode(final ActivationType type, final String code) {
        // Despite the method name, this checks the submitted code and sends nothing; a wrong or
        // exhausted code surfaces as the exception thrown by verifyConfirmation.
        return new SendCodeOperation(key -> {
            confirmationService.verifyConfirmation(key, type, code);
            return null;
        }, type, code);
    }
}
