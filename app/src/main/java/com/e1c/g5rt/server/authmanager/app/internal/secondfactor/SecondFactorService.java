package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.domain.Operation;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorNotFoundException;
import com.e1c.g5rt.server.authmanager.domain.session.Session;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.SecondFactorType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The second factor's entry: sends a code, takes the code the user typed and gives the check.
 */
@Service( "AuthManager.SecondFactorService" )
public final class SecondFactorService
{
	@Autowired
	SecondFactorService( final SecondFactorStore store )
	{
		this.store = store;
	}

	/**
	 * Sends a new code through the channel and keeps it for the session that asked for it.
	 */
	public void sendCode( final IUser user, final SecondFactorType type, final String sessionId )
	{
		final var code = ConfirmationCode.generate();
		// Sent first, so a refused or failed send leaves the stored attempt as it was.
		store.senderFor( type ).sendCode( user, code );
		store.storeAttempt( SecondFactorKeys.keyOf( user ), new SecondFactorAttempt( sessionId, code ) );
	}

	/**
	 * Puts the code the user typed onto the stored attempt.
	 */
	public void enterCode( final IUser user, final String code )
	{
		final var attempt = store.getAttempt( SecondFactorKeys.keyOf( user ) );
		if( attempt == null )
			throw new SecondFactorNotFoundException();

		attempt.enterCode( code );
	}

	/**
	 * The check of the attempt, passing only for the session that asked for the code.
	 */
	public Operation<Session, Void> check( final String sessionId )
	{
		return new SecondFactorCheck( store, sessionId );
	}

	private final SecondFactorStore store;
}
