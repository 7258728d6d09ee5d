/*
 * Exports and imports the authentication manager's main settings and client applications in an
 * external, string-based form. getSettings loads both through the shared transaction template and
 * converts keys, hashes and salts to strings. setSettings first parses those strings back into
 * domain objects and then writes everything in one transaction. The two methods use matching
 * conversions, so the output of getSettings can be passed to setSettings.
 */
package com.e1c.g5rt.server.authmanager.app.internal.external;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.server.auth.oidc.PrincipalId;
import com.e1c.g5rt.server.authmanager.app.AuthManagerSettingsHolder;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationExternal;
import com.e1c.g5rt.server.authmanager.domain.external.AuthManagerSettingsExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettingsExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.Settings;
import com.e1c.g5rt.server.authmanager.repo.client.ClientRepository;
import com.e1c.g5rt.server.authmanager.repo.settings.SettingsRepository;
import com.e1c.g5rt.server.authmanager.repo.shared.SharedTransaction;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionOperations;

/**
 * This component holding main settings and client applications for getting and saving operation with transaction
 * operations.
 */
@Service("AuthManager.AuthManagerExternalService")
class AuthManagerExternalService implements AuthManagerSettingsHolder {

    private final SettingsRepository settingsRepository;

    private final ClientRepository clientRepository;

    /**
     * Qualified with SharedTransaction; every repository access in this class runs through it.
     */
    private final TransactionOperations transactionOperations;

    /**
     * AuthManagerExternalService.
     *
     * @param settingsRepository SettingsRepository.
     * @param clientRepository ClientRepository.
     * @param transactionOperations TransactionOperations.
     */
    @Autowired
    AuthManagerExternalService(
        final SettingsRepository settingsRepository,
        final ClientRepository clientRepository,
        @SharedTransaction final TransactionOperations transactionOperations
    ) {
        // Constructor injection keeps the dependencies final and sets them once, when Spring
        // creates the service.
        this.settingsRepository = settingsRepository;
        this.clientRepository = clientRepository;
        this.transactionOperations = transactionOperations;
    }

    @Override
    @Nonnull
    public AuthManagerSettingsExternal getSettings() {
        // Loaded in its own transaction, separate from the client list read below.
        final Settings settings = this.transactionOperations.execute(
            status -> this.settingsRepository.load()
        );

        // The system id is exported as Base64, and both keys are exported in serialized form, the
        // private key included.
        final MainSettingsExternal mainSettings =
            new MainSettingsExternal(
                settings.systemId().toBase64String(),
                settings.keyPair().getPublic().serialize(),
                settings.keyPair().getPrivate().serialize()
            );

        final List<ClientApplication> clientList =
            this.transactionOperations.execute(
                status -> this.clientRepository.findAll()
            );

        final List<ClientApplicationExternal> clientExternalList;

        // Each client is turned into strings: the algorithm by name(), and the hash and salt by
        // toString. setSettings parses them back with valueOf and fromString.
        clientExternalList = clientList.stream()
            .map(
                client ->
                    new ClientApplicationExternal(
                        client.clientId(),
                        client.hashingAlgorithm().name(),
                        client.secretHash().toString(),
                        client.salt().toString()
                    )
            )
            .collect(Collectors.toList());

        return new AuthManagerSettingsExternal(
            mainSettings,
            clientExternalList
        );
    }

    @Override
    public void setSettings(final AuthManagerSettingsExternal externalSettings) {
        final List<ClientApplication> clientApplications =
            externalSettings.getClientApplications().stream()
                .map(clientApplicationExternal -> {
                    // Reverses the name() written by getSettings; because parsing happens in this
                    // stream, a failure here stops the import before the transaction starts.
                    final HashingAlgorithm hashingAlgorithm = HashingAlgorithm.valueOf(
                        clientApplicationExternal.getHashingAlgorithm());

                    // The parsed algorithm is passed along so that the hash string is read with
                    // the algorithm it was made with.
                    final PasswordHash secretHash = PasswordHash.fromString(
                        clientApplicationExternal.getSecretHash(),
                        hashingAlgorithm);

                    final Salt salt = Salt.fromString(clientApplicationExternal.getSalt());

                    // Every imported client is wrapped in a PrincipalId whose first part is the
                    // fixed value "service".
                    final PrincipalId clientUser = new PrincipalId("service", clientApplicationExternal.getClientId());

                    return new ClientApplication(
                        clientUser,
                        secretHash,
                        salt
                    );
                })
                .collect(Collectors.toList());

        // The main settings are converted before the transaction too.
        final MainSettingsExternal mainSettings = externalSettings.getMainSettings();
        // Settings.of rebuilds the system id and key pair from the exported strings.
        final Settings settings = Settings.of(
            mainSettings.getSystemId(),
            mainSettings.getPublicKey(),
            mainSettings.getPrivateKey());

        // All saves run in one transaction, so an exception from any save rolls back the others.
        // An empty client list saves the main settings alone.
        this.transactionOperations.executeWithoutResult(status -> {
            this.settingsRepository.save(settings);
            // Saves clients one by one after the main settings, in list order.
            clientApplications.forEach(this.clientRepository::save);
        });
    }
}
