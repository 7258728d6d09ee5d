/*
 * Declares second-factor message texts with Russian defaults; the {0} placeholder in the two code
 * texts takes the code string passed in.
 */
package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Texts of the second-factor messages.
 */
@Localizable
interface IMessageList
{
	/**
	 * One shared instance made when the interface is initialized, since interface fields are
	 * implicitly static and final.
	 */
	IMessageList Messages = LocalizableFactory.create( IMessageList.class );

	@RuString( "Код для входа в учетную запись: {0}" )
	String email_with_code_text( String code );

	@RuString( "Подтверждение входа в учетную запись" )
	String extra_account_login_verification();

	@RuString( "Код для входа: {0}" )
	String sms_with_code_text( String code );
}
