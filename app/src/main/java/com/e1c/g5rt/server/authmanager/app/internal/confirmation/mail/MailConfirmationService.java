/*
 * Sends a confirmation code by email and turns the outcome into a result or a confirmation
 * exception. Repeat messages get a numbered subject, and the body comes from
 * EmailConfirmationTextProvider. The SMTP gateway's connection settings are copied into a
 * MailMessageBuilder. The send returns a future that is awaited in place, so the call blocks until
 * delivery finishes. Its failures are mapped to delivery or unavailability exceptions by their
 * cause.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation.mail;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationDeliveryException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationUnavailableException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.IMessageList;
import com.e1c.g5rt.server.authmanager.app.internal.confirmation.ConfirmationAttemptLimiter;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.mail.MailConfirmationResult;
import com.e1c.g5rt.server.authmanager.mail.MailMessage;
import com.e1c.g5rt.server.authmanager.mail.MailMessageBuilder;
import com.e1c.g5rt.server.authmanager.mail.MailSender;
import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.IUser;

import jakarta.mail.internet.AddressException;

import java.util.concurrent.ExecutionException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Sends email message with confirmation to user.
 */
@Service("AuthManager.MailConfirmationService")
public final class MailConfirmationService extends ConfirmationAttemptLimiter<
    MailConfirmationResult, ISmtpGateway> {

    /**
     * Performs the actual send and hands back a future of the result.
     */
    @Autowired
    private MailSender mailSender;

    @Autowired
    private EmailConfirmationTextProvider textProvider;

    @Override
    public MailConfirmationResult sendConfirmation(
            final IUser user,
            final ISmtpGateway gateway,
            final ConfirmationCode code,
            final int nextMessageNumber) {
        final MailMessage message = new MailMessage();
        String subject = "Активация учетной записи.";
        // The first message keeps the plain subject and later ones add their number; for example,
        // nextMessageNumber 3 appends " Код N 3.".
        if (nextMessageNumber > 1) {
            subject += " Код N " + nextMessageNumber + ".";
        }
        message.setSubject(subject);
        // The recipient is the email stored on the user's local account.
        message.setRecipient(user.localAccount().email());
        message.setBody(textProvider.renderText(user, code, nextMessageNumber));
        try {
            // Every SMTP setting, credentials included, comes from the gateway passed in, so each
            // call may target a different server.
            final MailMessageBuilder mailBuilder = MailMessageBuilder.builder()
                .server(gateway.server())
                .port(gateway.port())
                .senderAddress(gateway.senderAddress())
                .senderName(gateway.senderName())
                .allowStartTls(gateway.allowStartTls())
                .useSsl(gateway.useSsl())
                .user(gateway.user())
                .password(gateway.password())
                .message(message)
                .build();
            // get() waits for the asynchronous send; a failure surfaces as an ExecutionException
            // that wraps the real cause.
            return mailSender.send(mailBuilder).get();
        } catch (final ExecutionException e) {
            // A malformed address is reported as a delivery error for this message; any other
            // failed send marks the service as unavailable.
            if (e.getCause() instanceof AddressException) {
                throw new ConfirmationDeliveryException(
                    IMessageList.Messages::email_is_mailformed, e);
            }
            throw new ConfirmationUnavailableException(
                IMessageList.Messages::email_service_is_unavailable, e);
        } catch (final InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so code further up
            // can still see the interruption.
            Thread.currentThread().interrupt();
            throw new ConfirmationUnavailableException(
                IMessageList.Messages::email_service_is_unavailable, e);
        }
    }
}
