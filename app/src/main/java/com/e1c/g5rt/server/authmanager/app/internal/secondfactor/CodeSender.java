package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.usermanager.api.IUser;

/**
 * Delivers a second-factor code to a user through one channel.
 */
interface CodeSender
{
	void sendCode( IUser user, ConfirmationCode code );
}
