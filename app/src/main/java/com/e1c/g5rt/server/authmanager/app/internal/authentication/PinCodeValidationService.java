/*
 * Checks a PIN against the user's local account and keeps the account's remaining-attempt counter.
 * A counter of zero refuses the check before the PIN is compared. A correct PIN resets the
 * counter, records an authentication success and saves the user. A wrong PIN decrements the
 * counter and saves the user before throwing, so the lower count is stored even though the call
 * fails.
 */
package com.e1c.g5rt.server.authmanager.app.internal.authentication;

import com.e1c.g5rt.server.authmanager.app.api.authentication.InvalidPinCodeException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.PinAttemptsExhaustedException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.PinCodeValidator;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.IUserManagerUserFacade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("AuthManager.PinCodeValidationService")
final class PinCodeValidationService implements PinCodeValidator {
    private final IUserManagerUserFacade userManagerFacade;

    @Autowired
    private PinCodeValidationService(IUserManagerUserFacade userManagerFacade) {
        this.userManagerFacade = userManagerFacade;
    }

    @Override
    public void checkPinCode(IUser user, String pinCode) {
        IUserLocalAccount localAccount = user.localAccount();

        // The counter is checked before validation, so once it reaches zero even the correct PIN
        // is refused.
        if (localAccount.pinAttemptRemains() == 0) {
            throw new PinAttemptsExhaustedException();
        }

        boolean authResult = localAccount.validatePinCode(pinCode);

        if (authResult) {
            localAccount.resetPinAttempts();
            localAccount.passwordAuthentication().registerAuthSuccess();
            userManagerFacade.updateUser(user);
        } else {
            localAccount.decreasePinAttempts();
            userManagerFacade.updateUser(user);
            // The exception carries the count after the decrement: with 3 attempts left, a wrong
            // PIN stores 2 and reports 2.
            throw new InvalidPinCodeException(localAccount.pinAttemptRemains());
        }
    }
}
