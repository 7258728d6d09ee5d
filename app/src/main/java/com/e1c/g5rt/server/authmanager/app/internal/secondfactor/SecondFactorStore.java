package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.usermanager.api.SecondFactorType;

/**
 * Keeps second-factor attempts by user key and gives the code sender of each channel.
 */
interface SecondFactorStore
{
	@Nullable
	SecondFactorAttempt getAttempt( UserKey key );

	void removeAttempt( UserKey key );

	void storeAttempt( UserKey key, SecondFactorAttempt attempt );

	@Nullable
	CodeSender senderFor( SecondFactorType type );
}
