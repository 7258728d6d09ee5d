/*
 * Sends a confirmation code by SMS through the gateway given for the call. The text comes from
 * SmsConfirmationTextProvider and the phone number from the user's local account. The gateway
 * supplies the endpoint URL and application id. SmsSender returns its result directly, and its
 * exceptions are translated into confirmation delivery or unavailability exceptions.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation.sms;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationDeliveryException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationUnavailableException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.IMessageList;
import com.e1c.g5rt.server.authmanager.app.internal.confirmation.ConfirmationAttemptLimiter;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.sms.InvalidNumberException;
import com.e1c.g5rt.server.authmanager.sms.SmsConfirmationResult;
import com.e1c.g5rt.server.authmanager.sms.SmsException;
import com.e1c.g5rt.server.authmanager.sms.SmsMessage;
import com.e1c.g5rt.server.authmanager.sms.SmsSender;
import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.IUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Sends SMS message with confirmation to user.
 */
@Service("AuthManager.SmsConfirmationService")
public final class SmsConfirmationService extends ConfirmationAttemptLimiter<
    SmsConfirmationResult, ISmsGateway> {

    @Autowired
    private SmsSender smsSender;

    @Autowired
    private SmsConfirmationTextProvider textProvider;

    @Override
    public SmsConfirmationResult sendConfirmation(
            final IUser user,
            final ISmsGateway gateway,
            final ConfirmationCode code,
            final int nextMessageNumber) {
        // Rendered outside the try block, so template errors are not caught by the SMS exception
        // handlers below.
        String messageText = textProvider.renderText(user, code, nextMessageNumber);
        final SmsMessage message;
        try {
            message = SmsMessage.builder()
                    .url(gateway.url())
                    .applicationId(gateway.applicationId())
                    .phone(user.localAccount().telephone())
                    .text(messageText)
                    .build();
            // Unlike the mail path, the send is synchronous and its result is returned unchanged.
            return smsSender.send(message);
        } catch (final InvalidNumberException e) {
            // An invalid phone number is a fault of this recipient, not of the service, so it is
            // reported as a delivery failure.
            throw new ConfirmationDeliveryException(
                IMessageList.Messages::sms_message_to_phone_is_not_delivered_because_of_invalid_number, e);
        } catch (final SmsException e) {
            // Both branches report unavailability; isUnexpected only selects which user message is
            // attached.
            if (e.isUnexpected()) {
                throw new ConfirmationUnavailableException(
                    IMessageList.Messages::sms_service_is_unexpected_unavailable, e);
            } else {
                throw new ConfirmationUnavailableException(
                    IMessageList.Messages::sms_service_is_unavailable, e);
            }
        }
    }
}
