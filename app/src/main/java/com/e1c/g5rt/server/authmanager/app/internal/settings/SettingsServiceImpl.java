/*
 * Serves the application settings, loading them lazily from the repository and keeping them in
 * memory. current returns the cached value when there is one. Otherwise it loads the settings
 * inside a shared transaction and caches them. Nothing here clears the cache, so the first loaded
 * value stays for the service's lifetime.
 */
package com.e1c.g5rt.server.authmanager.app.internal.settings;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.server.authmanager.app.api.settings.SettingsService;
import com.e1c.g5rt.server.authmanager.domain.settings.Settings;
import com.e1c.g5rt.server.authmanager.repo.settings.SettingsRepository;
import com.e1c.g5rt.server.authmanager.repo.shared.SharedTransaction;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionOperations;

@Service( "AuthManager.AuthManagerSettingsService" )
class SettingsServiceImpl implements SettingsService
{
	@Nonnull
	@Override
	public Settings current()
	{
		// The volatile field is read once into a local, so the null check and the return see the
		// same value; two concurrent first calls may both load, and the later write is kept.
		var settings = cachedSettings;

		if( settings != null )
			return settings;

		return transactions.execute( status -> {

			cachedSettings = repository.load();
			return cachedSettings;
		} );
	}

	@Autowired
	SettingsServiceImpl( SettingsRepository repository, @SharedTransaction TransactionOperations transactions )
	{
		this.repository = repository;
		this.transactions = transactions;
	}

	/**
	 * The repo.
	 */
	private final SettingsRepository repository;

	/**
	 * Transaction operations
	 */
	private final TransactionOperations transactions;

	/**
	 * Cached settings.
	 */
	private volatile Settings cachedSettings;
}
