/*
 * Deletes, in one transaction, every client whose expiry is earlier than the time service's
 * current instant. It returns the count reported by the repository.
 */
package com.e1c.g5rt.server.authmanager.app.internal.client;

import com.e1c.g5rt.server.authmanager.repo.client.ClientRepository;
import com.e1c.g5rt.utils.common.time.ITimeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionOperations;

@Service("AuthManager.ExpiredClientsRemover")
final class ExpiredClientsRemover {

    private final ITimeService timeService;

    private final ClientRepository clientRepository;

    private final TransactionOperations transactions;

    @Autowired
    ExpiredClientsRemover(final ITimeService timeService,
            final ClientRepository clientRepository,
            final TransactionOperations transactions) {
        this.timeService = timeService;
        this.clientRepository = clientRepository;
        this.transactions = transactions;
    }

    /**
     * The result is boxed and may be null, because TransactionOperations.execute allows a null
     * result; the scheduled task treats null as zero.
     */
    public Integer removeExpired() {
        return transactions.execute(ts ->
            clientRepository.deleteExpired(timeService.now()));
    }
}
