package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.usermanager.api.SecondFactorType;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.time.Duration;
import java.util.Map;

import java8.util.Maps;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The second-factor service.
 * <p>
 * Keeps second-factor attempts and provides senders of confirmation codes.
 */
@Service( "AuthManager.SecondFactorInternalService" )
final class SecondFactorInternalService implements SecondFactorStore
{
	/**
	 * Initializes the service with the given senders.
	 * @param smsSender
	 * sender of SMS-codes
	 * @param emailSender
	 * sender of e-mail codes
	 */
	@Autowired
	SecondFactorInternalService( final SmsSecondFactorSender smsSender, final EmailSecondFactorSender emailSender )
	{
		// Only SMS and EMAIL are mapped; any other type has no sender.
		senders = Maps.of(
				SecondFactorType.SMS, smsSender,
				SecondFactorType.EMAIL, emailSender
		);
	}

	@Override
	public SecondFactorAttempt getAttempt( UserKey key )
	{
		// Returns null when no attempt was stored, it was removed, or it expired.
		return stateCache.getIfPresent( key );
	}

	@Override
	public void removeAttempt( UserKey key )
	{
		stateCache.invalidate( key );
	}

	@Override
	public void storeAttempt( UserKey key, SecondFactorAttempt attempt )
	{
		// The lock only orders stores against each other; reads and removals do not take it.
		synchronized ( stateCache )
		{
			// Each put restarts the ten-minute expiry for this key.
			stateCache.put( key, attempt );
		}
	}

	@Override
	public CodeSender senderFor( SecondFactorType type )
	{
		// Null for a type without a mapped sender.
		return senders.get( type );
	}

	/**
	 * How long cached states stay valid.
	 */
	private final static Duration expiry = Duration.ofMinutes( 10 );

	/**
	 * Confirmation state cache.
	 * <p>
	 * The cache represents a <u>transient</u> storage for confirmation states.
	 */
	private final Cache<UserKey, SecondFactorAttempt> stateCache =
			CacheBuilder.newBuilder()
					.expireAfterWrite( expiry )
					.build();

	/**
	 * Available senders of confirmation codes.
	 */
	private final Map<SecondFactorType, CodeSender> senders;
}
