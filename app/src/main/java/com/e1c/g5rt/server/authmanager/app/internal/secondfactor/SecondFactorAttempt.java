package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorInvalidException;
import com.e1c.g5rt.server.authmanager.domain.secondfactor.SecondFactorMismatchException;

/**
 * A sent second-factor code, the session that asked for it and the code the user typed.
 */
final class SecondFactorAttempt
{
	SecondFactorAttempt( final String sessionId, final ConfirmationCode code )
	{
		this.sessionId = sessionId;
		this.code = code;
	}

	void enterCode( final String typed )
	{
		this.typed = typed;
	}

	/**
	 * Passes only in the originating session and with the right typed code.
	 */
	void verifyCode( final String sessionId )
	{
		if( !this.sessionId.equals( sessionId ) )
			throw new SecondFactorMismatchException();

		final var typed = this.typed;
		// Nothing typed yet is a plain second-factor failure, which keeps the attempt.
		if( typed == null )
			throw new SecondFactorException();

		if( !code.matches( typed ) )
			throw new SecondFactorInvalidException();
	}

	private final String sessionId;

	private final ConfirmationCode code;

	/**
	 * The code the user typed, or null until then.
	 */
	private volatile String typed;
}
