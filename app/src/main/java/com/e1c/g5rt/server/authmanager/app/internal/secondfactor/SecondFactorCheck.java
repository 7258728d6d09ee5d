/*
 * Completes a pending second-factor check. The session is marked as second-factor pending at
 * login. verify then fetches the attempt stored under the user key and checks it against the
 * session id that started the check, and the session is marked passed on success. The attempt is
 * removed after success and after a mismatch or invalid code, so each attempt is checked at most
 * once.
 */
package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.domain.Operation;
import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorInvalidException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorMismatchException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorNotFoundException;
import com.e1c.g5rt.server.authmanager.domain.session.Session;

final class SecondFactorCheck implements Operation<Session, Void>
{
	SecondFactorCheck( final SecondFactorStore service, final String sessionId )
	{
		this.sessionId = sessionId;
		this.service = service;
	}

	@Override
	public Session loggedInSession( final Session session )
	{
		return session.withSecondFactorPending();
	}

	@Override
	public Void verify( final UserKey ident )
	{
		final var value = service.getAttempt( ident );
		// An attempt that was never stored or is no longer held gives not-found, and nothing is
		// removed.
		if( value == null )
			throw new SecondFactorNotFoundException();

		try
		{
			value.verifyCode( sessionId );
		}
		catch( SecondFactorMismatchException | SecondFactorInvalidException e )
		{
			// Removing before rethrowing means a wrong code cannot be retried against the same
			// attempt.
			service.removeAttempt( ident );

			throw e;
		}

		service.removeAttempt( ident );

		return null;
	}

	@Override
	public Session sessionOnSuccess( final Void result, Session session )
	{
		return session.withSecondFactorPassed();
	}

	/**
	 * Identifier of session that originated second-factor check.
	 */
	private final String sessionId;

	/**
	 * Service with second-factor attempts.
	 */
	private final SecondFactorStore service;
}
