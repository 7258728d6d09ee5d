/*
 * Builds deferred Operation objects over a Session for the account activation flow: listing
 * activations, passing on a second-factor key, sending and checking confirmation codes, and
 * activating the account. Each method only captures its arguments in a lambda; the lambda's work
 * runs when the operation is applied to a session. Each lambda reloads the user from the user
 * manager by the session's user list id and user id, and saves changes through
 * userManager().updateUser. Code delivery and verification are delegated to ConfirmationApi.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.AccountConfirmationApi;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationApi;
import com.e1c.g5rt.server.authmanager.domain.Operation;
import com.e1c.g5rt.server.authmanager.domain.SecondFactorKey;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivateAccountOperation;
import com.e1c.g5rt.server.authmanager.domain.activation.Activation;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;
import com.e1c.g5rt.server.authmanager.domain.activation.ConfirmActivationOperation;
import com.e1c.g5rt.server.authmanager.domain.activation.ListActivationsOperation;
import com.e1c.g5rt.server.authmanager.domain.activation.PendingActivationOperation;
import com.e1c.g5rt.server.authmanager.domain.activation.SendActivationOperation;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.session.Session;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("AuthManager.AccountConfirmationService")
final class AccountConfirmationService implements AccountConfirmationApi {
    @Autowired
    private IUserManagerFacade userManagerFacade;
    @Autowired
    private ConfirmationApi confirmationService;

    @Override
    public Operation<Session, List<Activation>> getActivations() {
        // Only the activations enabled on the user's list are returned, each paired with the
        // matching contact from the user's local account.
        return new ListActivationsOperation(session -> {
            // If the session's user no longer exists, orElseThrow fails the whole operation.
            final IUser user = userManagerFacade.userLocator().findById(session.userListId(), session.userId()).orElseThrow();
            final IUserLocalAccount localAccount = user.localAccount();
            return user.userList().capabilities().activations().stream()
                    .filter(IUserActivation::isEnabled)
                    .map(activation -> createActivation(activation, localAccount))
                    .collect(Collectors.toList());
        });
    }

    @Override
    public Operation<Session, SecondFactorKey> createSessionOperation(final SecondFactorKey secondFactorKey,
            final boolean confirmationRequired) {
        // The function ignores its session argument and returns the key captured here;
        // confirmationRequired is passed to the operation unchanged.
        return new PendingActivationOperation((unused) -> secondFactorKey, confirmationRequired);
    }

    @Override
    public Operation<Session, Void> sendConfirmation(final ActivationType type, final ConfirmationCode code) {
        return new SendActivationOperation((session) -> {
            confirmationService.sendConfirmation(session, type, code);
            return null;
        }, type, code);
    }

    @Override
    public Operation<Session, Void> confirmActivation(final ActivationType type, final String code) {
        return new ConfirmActivationOperation(session -> {
            // Verification runs first, so a wrong or exhausted code throws before the user is
            // loaded or changed.
            confirmationService.verifyConfirmation(session, type, code);

            final IUser user = userManagerFacade.userLocator().findById(session.userListId(), session.userId()).orElseThrow();

            // EMAIL sets the email-confirmed flag and SMS sets the telephone-confirmed flag; any
            // other type throws after the code has already been verified.
            switch (type) {
                case EMAIL:
                    user.localAccount().confirmEmail();
                    break;
                case SMS:
                    user.localAccount().confirmTelephone();
                    break;
                default:
                    throw new IllegalStateException("Unsupported confirmation type");
            }

            // The flag change only lasts once the user is saved here.
            userManagerFacade.userManager().updateUser(user);

            return null;
        }, type, code);
    }

    @Override
    public Operation<Session, Void> activateAccount() {
        // The account is activated without checking here whether any contact has been confirmed.
        return new ActivateAccountOperation(session -> {
            final IUser user = userManagerFacade.userLocator().findById(session.userListId(), session.userId()).orElseThrow();
            user.localAccount().activate();
            userManagerFacade.userManager().updateUser(user);
            return null;
        });
    }

    /**
     * Maps one enabled activation to its contact value and a flag that is the negation of the
     * confirmed state. For example, a confirmed email gives Activation(EMAIL, email, false), and
     * an unconfirmed telephone gives Activation(SMS, phone, true).
     */
    private Activation createActivation(final IUserActivation activation, final IUserLocalAccount account) {
        final Activation result;

        switch (activation.activationType()) {
            case SMS:
                result = Activation.of(ActivationType.SMS, account.telephone(), !account.isTelephoneConfirmed());
                break;
            case EMAIL:
                result = Activation.of(ActivationType.EMAIL, account.email(), !account.isEmailConfirmed());
                break;
            default:
                // One unsupported type makes the whole getActivations result fail, not just that
                // entry.
                throw new IllegalArgumentException("Unsupported activation type: " + activation.activationType());
        }

        return result;
    }
}
