/*
 * Creates, finds and deletes client application records, running each repository call in the
 * shared transaction. A new client's data is generated and wrapped in an entity for saving, and
 * the same data object is returned to the caller as its credentials. Expiring clients are saved
 * with a deadline of now plus the given duration, read from the time service. Lookups pass the
 * current time so the repository can return only active clients.
 */
package com.e1c.g5rt.server.authmanager.app.internal.client;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationManagement;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationData;
import com.e1c.g5rt.server.authmanager.domain.client.ClientCredentials;
import com.e1c.g5rt.server.authmanager.repo.client.ClientRepository;
import com.e1c.g5rt.server.authmanager.repo.shared.SharedTransaction;
import com.e1c.g5rt.utils.common.time.ITimeService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionOperations;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

@Service("AuthManager.ClientApplicationManagementService")
final class ClientApplicationManagementService implements ClientApplicationManagement {
    private final ITimeService timeService;
    private final ClientRepository clientRepository;
    private final TransactionOperations transactions;

    @Autowired
    ClientApplicationManagementService(final ClientRepository clientRepository,
            final ITimeService timeService,
            final @SharedTransaction TransactionOperations transactions) {
        this.clientRepository = clientRepository;
        this.timeService = timeService;
        this.transactions = transactions;
    }

    @Nonnull
    @Override
    public ClientCredentials createClient() {
        // Data generation and entity creation run outside the transaction; only the save runs
        // inside it.
        final ClientApplicationData clientData = ClientApplicationData.generate();
        final ClientApplication client = ClientApplication.of(clientData);
        transactions.executeWithoutResult(ts -> clientRepository.save(client));
        return clientData;
    }

    @Override
    public ClientCredentials createClientWithExpiry(final Duration duration) {
        final ClientApplicationData clientData = ClientApplicationData.generate();
        final ClientApplication client = ClientApplication.of(clientData);
        // Example: now at 10:00 plus a duration of 2 hours stores an expiry of 12:00; the clock
        // comes from ITimeService, not the system.
        final Instant expires = timeService.now().plus(duration);
        transactions.executeWithoutResult(ts -> clientRepository.saveWithExpiry(client, expires));
        return clientData;
    }

    @Override
    public Optional<ClientApplication> findClient(final String id) {
        // execute returns the lambda's Optional, so an unknown or expired id gives an empty result
        // rather than an exception.
        return transactions.execute(ts -> clientRepository.findActive(id, timeService.now()));
    }

    @Override
    public void removeClient(final String id) {
        transactions.executeWithoutResult(ts -> clientRepository.delete(id));
    }
}
