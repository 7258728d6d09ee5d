/*
 * Delivers a MailMessageBuilder over SMTP. send runs transmit through
 * CompletableFuture.supplyAsync on the common pool and returns at once with a Future of the
 * Message-ID. transmit builds a fresh JavaMail Session from the record's settings for each mail,
 * so sends share no state.
 */
package com.e1c.g5rt.server.authmanager.mail;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Future;

import org.springframework.stereotype.Component;

/** Sends mail over SMTP on a background thread. */
@Component("AuthManager.MailSender")
public class MailSender {
    public Future<MailConfirmationResult> send(MailMessageBuilder mail) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return new MailConfirmationResult(transmit(mail));
            } catch (MessagingException | UnsupportedEncodingException e) {
                // Checked mail errors are wrapped so the lambda can throw them. Future.get then
                // reports them as an ExecutionException whose cause is the original error.
                throw new CompletionException(e);
            }
        });
    }

    private static String transmit(MailMessageBuilder mail) throws MessagingException, UnsupportedEncodingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", mail.server());
        props.put("mail.smtp.port", String.valueOf(mail.port()));
        // Authentication is enabled only when a user is set. The user and password are still
        // handed to Transport.send below.
        props.put("mail.smtp.auth", String.valueOf(mail.user() != null));
        props.put("mail.smtp.starttls.enable", String.valueOf(mail.allowStartTls()));
        props.put("mail.smtp.ssl.enable", String.valueOf(mail.useSsl()));
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(mail.senderAddress(), mail.senderName(), "UTF-8"));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(mail.message().getRecipient()));
        message.setSubject(mail.message().getSubject(), "UTF-8");
        // The HTML body takes precedence. The plain text is sent only when body is null, so
        // setting both drops the text.
        if (mail.message().getBody() != null) {
            message.setText(mail.message().getBody(), "UTF-8", "html");
        } else {
            message.setText(mail.message().getText(), "UTF-8");
        }
        Transport.send(message, mail.user(), mail.password());
        // Transport.send saves the message and assigns its Message-ID, so the ID is read only
        // after sending.
        return message.getMessageID();
    }
}
