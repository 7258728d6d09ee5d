/*
 * Runs each day at 03:00:00 (the cron has a seconds field) on Spring's scheduler. It delegates the
 * deletion to ExpiredClientsRemover and logs the number of removed clients at debug level.
 */
package com.e1c.g5rt.server.authmanager.app.internal.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service("AuthManager.ExpiredClientsRemoveTask")
final class ExpiredClientsRemoveTask {

    private static final Logger logger = LoggerFactory.getLogger(ExpiredClientsRemoveTask.class);

    @Autowired
    private ExpiredClientsRemover remover;

    @Scheduled(cron="0 0 3 * * *")
    public void removeExpiredClients() {
        logger.debug("Start scheduled task 'Remove expired clients'.");
        final Integer removed = remover.removeExpired();
        // TransactionOperations.execute may return null, which is logged as 0.
        logger.debug("Stop scheduled task 'Remove expired clients'. Removed: {}", (removed == null) ? 0 : removed);
    }
}
