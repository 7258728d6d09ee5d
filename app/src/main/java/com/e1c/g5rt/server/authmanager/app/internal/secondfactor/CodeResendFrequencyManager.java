package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.confirmation.TooManyAttemptsException;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.utils.common.time.ITimeService;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * Refuses a second code for the same user within the resend interval.
 */
@Component( "AuthManager.CodeResendFrequencyManager" )
final class CodeResendFrequencyManager
{
	@Autowired
	CodeResendFrequencyManager( final ITimeService timeService )
	{
		this.timeService = timeService;
	}

	/**
	 * Records this send, or throws TooManyAttemptsException when the last one is too recent.
	 */
	void enforceResendInterval( final IUser user )
	{
		final Instant now = timeService.now();
		lastSends.asMap().compute( SecondFactorKeys.keyOf( user ), ( key, last ) -> {
			if( last != null && now.isBefore( last.plus( RESEND_INTERVAL ) ) )
				throw new TooManyAttemptsException();
			return now;
		} );
	}

	private static final Duration RESEND_INTERVAL = Duration.ofMinutes( 1 );

	private final ITimeService timeService;

	/**
	 * Last send of each user; entries older than the interval no longer matter and expire.
	 */
	private final Cache<UserKey, Instant> lastSends = CacheBuilder.newBuilder()
			.expireAfterWrite( RESEND_INTERVAL.toMillis(), TimeUnit.MILLISECONDS )
			.build();
}
