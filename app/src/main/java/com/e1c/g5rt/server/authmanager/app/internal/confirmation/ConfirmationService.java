/*
 * Routes confirmation sends and checks to the SMS or mail confirmation service by activation type.
 * Sending loads the user by the key's user list id and user id, then takes that list's priority
 * gateway of the matching kind. If no such gateway is configured, ConfirmationUnavailableException
 * is thrown with a localized message. Checking passes only the user's id and the submitted code to
 * the chosen service. Types other than SMS and EMAIL are rejected with IllegalArgumentException in
 * both paths.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationApi;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationUnavailableException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.IMessageList;
import com.e1c.g5rt.server.authmanager.app.internal.confirmation.mail.MailConfirmationService;
import com.e1c.g5rt.server.authmanager.app.internal.confirmation.sms.SmsConfirmationService;
import com.e1c.g5rt.server.authmanager.domain.SecondFactorKey;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserManagerUserLocator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("AuthManager.ConfirmationService")
final class ConfirmationService implements ConfirmationApi {
    @Autowired
    private IUserManagerUserLocator userLocator;
    @Autowired
    private SmsConfirmationService smsConfirmationService;
    @Autowired
    private MailConfirmationService mailConfirmationService;

    @Override
    public void sendConfirmation(final SecondFactorKey key, final ActivationType type, final ConfirmationCode code) {
        // A user missing from the locator makes orElseThrow throw NoSuchElementException before
        // any gateway lookup.
        final IUser user = userLocator.findById(key.userListId(), key.userId()).orElseThrow();

        final IUserListCapabilities userListCapabilities = user.userList().capabilities();

        switch (type) {
            case SMS: {
                final ISmsGateway gateway = userListCapabilities.prioritySmsGateway();

                // A null gateway means the list has no SMS gateway configured, so nothing is sent.
                if (gateway == null) {
                    throw new ConfirmationUnavailableException(IMessageList.Messages::sms_service_is_unavailable);
                }

                // Any value returned by the channel's send is discarded.
                smsConfirmationService.send(user, gateway, code);

                break;
            }
            case EMAIL: {
                final ISmtpGateway gateway = userListCapabilities.prioritySmtpGateway();

                if (gateway == null) {
                    throw new ConfirmationUnavailableException(IMessageList.Messages::email_service_is_unavailable);
                }

                mailConfirmationService.send(user, gateway, code);
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported type:" + type.name());
        }
    }

    @Override
    public void verifyConfirmation(final SecondFactorKey key, final ActivationType type, final String code) {
        // The user is loaded only to confirm it exists and to get its id; an unknown key throws
        // before any code check.
        IUser user = userLocator.findById(key.userListId(), key.userId()).orElseThrow();

        switch (type) {
            case SMS:
                smsConfirmationService.verify(user.id(), code);
                break;
            case EMAIL:
                mailConfirmationService.verify(user.id(), code);
                break;
            default:
                throw new IllegalArgumentException("Unsupported type:" + type.name());

        }
    }
}
