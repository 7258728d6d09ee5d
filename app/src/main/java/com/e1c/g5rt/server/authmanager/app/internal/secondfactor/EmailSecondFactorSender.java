/*
 * Delivers a confirmation code by e-mail through the priority SMTP gateway of the user's list.
 * sendCode reads the gateway settings and addresses a message to the local account's e-mail. It
 * wraps that message with the gateway's server, port, TLS flags and credentials, lets the
 * resend-frequency manager enforce its interval, then sends and waits for the send to finish.
 * Every failure becomes a confirmation exception: a missing gateway, a failed send or an
 * interrupted wait means the service is unavailable, and a malformed address is a delivery error.
 */
package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationDeliveryException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationUnavailableException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.IMessageList.Messages;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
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
 * Sends confirmation codes by e-mail.
 */
@Service( "AuthManager.SecondFactorEmailSender" )
public final class EmailSecondFactorSender implements CodeSender
{
	@Autowired
	EmailSecondFactorSender( MailSender mailSender, CodeResendFrequencyManager resendFrequencyManager )
	{
		this.mailSender = mailSender;
		this.resendFrequencyManager = resendFrequencyManager;
	}

	@Override
	public void sendCode( IUser user , ConfirmationCode code )
	{
		var settings = user.userList().capabilities().prioritySmtpGateway();
		// Without a gateway nothing is built or sent, and the resend interval is not checked.
		if( settings == null )
			throw new ConfirmationUnavailableException( Messages::email_service_is_unavailable );

		var accountEmail = user.localAccount().email();

		var message = createMessage( accountEmail , code );
		try
		{
			var mailBuilder = buildMail( settings , message );
			// The interval check sits between building and sending, so a request that the manager
			// rejects never reaches the mail server.
			resendFrequencyManager.enforceResendInterval( user );
			// get() blocks until the send completes, so a send failure surfaces here as an
			// ExecutionException whose cause decides the exception thrown below.
			mailSender.send( mailBuilder ).get();
		}
		catch( ExecutionException e )
		{
			// Only a malformed address is a delivery error; any other failed send means the service
			// is unavailable.
			if( e.getCause() instanceof AddressException )
				throw new ConfirmationDeliveryException( Messages::email_is_mailformed , e );
			throw new ConfirmationUnavailableException( Messages::email_service_is_unavailable , e );
		}
		catch( InterruptedException e )
		{
			// Restores the interrupt flag so code further up can still see the interruption after
			// it is turned into an unavailable error.
			Thread.currentThread().interrupt();
			throw new ConfirmationUnavailableException( Messages::email_service_is_unavailable , e );
		}
	}

	/**
	 * E-mailer of confirmation codes.
	 */
	private final MailSender mailSender;

	private final CodeResendFrequencyManager resendFrequencyManager;

	/**
	 * Generates message companion for confirmation code.
	 * @param code
	 * confirmation code
	 * @return
	 * message companion to confirmation code
	 */
	private String codeText( ConfirmationCode code )
	{
		return IMessageList.Messages.email_with_code_text( code.value() );
	}

	/**
	 * Construct e-mail message from given message.
	 * @param settings
	 * e-mail server settings
	 * @param message
	 * source message
	 * @return
	 * e-mail out of message
	 */
	private MailMessageBuilder buildMail( ISmtpGateway settings , MailMessage message )
	{
		return MailMessageBuilder
				.builder()
				.server( settings.server() )
				.port( settings.port() )
				.senderAddress( settings.senderAddress() )
				.senderName( settings.senderName() )
				.allowStartTls( settings.allowStartTls() )
				.useSsl( settings.useSsl() )
				.user( settings.user() )
				.password( settings.password() )
				.message( message )
				.build();
	}

	/**
	 * The subject is the verification title, and the body is the code text from codeText.
	 */
	private MailMessage createMessage( String accountEmail , ConfirmationCode code )
	{
		var msg = new MailMessage();
		msg.setSubject( IMessageList.Messages.extra_account_login_verification() );
		msg.setRecipient( accountEmail );
		msg.setText( codeText( code ) );

		return msg;
	}

}
