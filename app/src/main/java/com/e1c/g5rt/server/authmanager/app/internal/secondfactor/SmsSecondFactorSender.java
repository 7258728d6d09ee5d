/*
 * Delivers a confirmation code by SMS through the priority SMS gateway of the user's list.
 * sendCode builds a message from the gateway's URL and application id, the local account's
 * telephone and the code text. It then lets the resend-frequency manager enforce its interval and
 * sends the message synchronously. A missing gateway or a gateway failure means the service is
 * unavailable, and an invalid number is a delivery error.
 */
package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationDeliveryException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.ConfirmationUnavailableException;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.IMessageList.Messages;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.sms.InvalidNumberException;
import com.e1c.g5rt.server.authmanager.sms.SmsException;
import com.e1c.g5rt.server.authmanager.sms.SmsMessage;
import com.e1c.g5rt.server.authmanager.sms.SmsSender;
import com.e1c.g5rt.usermanager.api.IUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Sends confirmation codes by SMS.
 */
@Service( "AuthManager.SecondFactorSmsSender" )
public final class SmsSecondFactorSender implements CodeSender
{
	@Autowired
	SmsSecondFactorSender( final CodeResendFrequencyManager resendFrequencyManager, final SmsSender smsSender )
	{
		this.resendFrequencyManager = resendFrequencyManager;
		this.smsSender = smsSender;
	}

	@Override
	public void sendCode( IUser user, final ConfirmationCode code )
	{
		final var settings = user.userList().capabilities().prioritySmsGateway();
		if( settings == null )
			throw new ConfirmationUnavailableException( Messages::sms_service_is_unavailable );

		var phoneNumber = user.localAccount().telephone();
		var messageText = codeText( code );
		final SmsMessage message = SmsMessage.builder()
				.url( settings.url() )
				.applicationId( settings.applicationId() )
				.phone( phoneNumber )
				.text( messageText )
				.build();
		// The check runs after the message is built and outside the try, so a rejected request
		// never reaches the gateway and its exception passes through unchanged.
		resendFrequencyManager.enforceResendInterval( user );

		try
		{
			smsSender.send( message );
		}
		catch( InvalidNumberException e )
		{
			throw new ConfirmationDeliveryException( Messages::sms_message_to_phone_is_not_delivered_because_of_invalid_number, e );
		}
		catch( SmsException e )
		{
			// Unexpected gateway failures get a different message text from ordinary outages, but
			// both are reported as unavailable.
			throw new ConfirmationUnavailableException( e.isUnexpected() ? Messages::sms_service_is_unexpected_unavailable : Messages::sms_service_is_unavailable, e );
		}
	}

	private final CodeResendFrequencyManager resendFrequencyManager;

	/**
	 * The SMS sender.
	 */
	private final SmsSender smsSender;

	/**
	 * Generates message companion for confirmation code.
	 * @param code
	 * confirmation code
	 * @return
	 * message companion to confirmation code
	 */
	private String codeText( ConfirmationCode code )
	{
		return IMessageList.Messages.sms_with_code_text( code.value() );
	}
}
