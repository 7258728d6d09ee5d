/*
 * Checks a client application's id and secret inside a shared transaction. The client is found
 * through ClientApplicationManagement, whose service version only returns clients that are still
 * active at the current time. The secret is hashed with the client's stored salt and compared with
 * the stored hash. An unknown client and a wrong secret raise the same InvalidClientException,
 * with the same message and the "invalid_client" code, so the caller cannot tell which check
 * failed.
 */
package com.e1c.g5rt.server.authmanager.app.internal.client;

import com.e1c.g5rt.server.authmanager.app.api.authentication.InvalidClientException;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationManagement;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientAuthenticationService;
import com.e1c.g5rt.server.authmanager.app.internal.IMessageList;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.server.authmanager.repo.shared.SharedTransaction;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionOperations;

@Service("AuthManager.ClientApplicationAuthenticationService")
final class ClientApplicationAuthenticationService implements ClientAuthenticationService {
    private final ClientApplicationManagement clientManagement;
    private final TransactionOperations transactions;

    @Autowired
    ClientApplicationAuthenticationService(final ClientApplicationManagement clientManagement,
                                           final @SharedTransaction TransactionOperations transactions) {
        this.clientManagement = clientManagement;
        this.transactions = transactions;
    }

    @Override
    public void verifyCredentials(final String username, final String password) {
        transactions.executeWithoutResult(ts -> {
            final ClientApplication client = clientManagement.findClient(username)
                    .orElseThrow(() -> {
                        // hash anyway so an unknown client takes as long as a wrong password
                        PasswordHash.compute(password, Salt.generate(), HashingAlgorithm.DEFAULT);
                        // The exception is thrown from inside the supplier after the throwaway
                        // hash, so orElseThrow never gets an exception object back.
                        throw new InvalidClientException(IMessageList.Messages::error_invalid_login_or_password,
                                "invalid_client");
                    });
            // Rehashing with the client's own salt gives a hash equal to the stored one only when
            // the secret matches.
            final PasswordHash clientPwd = PasswordHash.compute(password, client.salt(),
                    HashingAlgorithm.DEFAULT);
            // The stored hash is rebuilt from its string form with the same DEFAULT algorithm, so
            // that equals compares two values of the same kind.
            final PasswordHash validPwd = PasswordHash.fromString(client.secretHash().toString(),
                    HashingAlgorithm.DEFAULT);
            if (!clientPwd.equals(validPwd)) {
                throw new InvalidClientException(IMessageList.Messages::error_invalid_login_or_password,
                        "invalid_client");
            }
        });
    }
}
