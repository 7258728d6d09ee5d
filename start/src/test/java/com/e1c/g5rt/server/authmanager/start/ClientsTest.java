/*
 * Checks client applications through the shared context: creation, credential verification,
 * removal, expiry, the daily clean-up of expired clients, and export and import of the manager's
 * settings together with its clients. Stored clients are inspected straight from ClientRepository,
 * because findClient hides expired ones. The clean-up runs by reflection on methods of the remover
 * and task beans instead of waiting for the schedule. Import changes the shared settings, so the
 * export test puts the original main settings back afterwards.
 */
package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.start.TestHost.CONTEXT;
import static com.e1c.g5rt.server.authmanager.start.TestHost.bean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.server.authmanager.app.AuthManagerSettingsHolder;
import com.e1c.g5rt.server.authmanager.app.api.authentication.InvalidClientException;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationManagement;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientAuthenticationService;
import com.e1c.g5rt.server.authmanager.app.api.settings.SettingsService;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationData;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationExternal;
import com.e1c.g5rt.server.authmanager.domain.client.ClientCredentials;
import com.e1c.g5rt.server.authmanager.domain.external.AuthManagerSettingsExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettingsExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.Settings;
import com.e1c.g5rt.server.authmanager.repo.client.ClientRepository;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.threeten.bp.Duration;

/**
 * Jobs 8, 9 and 14: client applications, the daily removal of expired ones, and settings export and import.
 */
class ClientsTest {
    private final ClientApplicationManagement clients = bean(ClientApplicationManagement.class);
    private final ClientAuthenticationService authentication = bean(ClientAuthenticationService.class);
    /**
     * Reads and writes the whole settings export, which includes the system id, the key pair and
     * the client list.
     */
    private final AuthManagerSettingsHolder settings = bean(AuthManagerSettingsHolder.class);

    @Test
    void createdClientsAreStoredAndVerifyUntilRemoved() {
        // A created client is stored and verifies with its returned secret but not with another
        // one.
        final ClientCredentials client = clients.createClient();
        assertTrue(storedIds().contains(client.clientId()));
        authentication.verifyCredentials(client.clientId(), client.clientSecret());
        assertThrows(InvalidClientException.class, () -> authentication.verifyCredentials(client.clientId(), "wrong"));

        // After removal the client is neither found nor accepted.
        clients.removeClient(client.clientId());
        assertTrue(clients.findClient(client.clientId()).isEmpty());
        assertThrows(InvalidClientException.class,
                () -> authentication.verifyCredentials(client.clientId(), client.clientSecret()));
    }

    @Test
    void clientsWithExpiryAreFoundOnlyUntilTheyExpire() {
        final ClientCredentials active = clients.createClientWithExpiry(Duration.ofHours(1));
        // A negative duration gives a client whose expiry is already past, so findClient hides it
        // and verification refuses it.
        final ClientCredentials expired = clients.createClientWithExpiry(Duration.ofSeconds(-1));
        authentication.verifyCredentials(active.clientId(), active.clientSecret());
        assertTrue(clients.findClient(expired.clientId()).isEmpty());
        assertThrows(InvalidClientException.class,
                () -> authentication.verifyCredentials(expired.clientId(), expired.clientSecret()));
    }

    @Test
    void dailyTaskIsScheduledAndDeletesAndCountsTheExpiredClients() throws Exception {
        // Spring's six-field cron begins with seconds, so "0 0 3 * * *" fires at 03:00:00 every
        // day.
        assertTrue(bean(ScheduledTaskHolder.class).getScheduledTasks().stream()
                .anyMatch(task -> task.getTask() instanceof CronTask
                        && ((CronTask) task.getTask()).getExpression().equals("0 0 3 * * *")));

        final ClientCredentials active = clients.createClientWithExpiry(Duration.ofHours(1));
        final ClientCredentials expired = clients.createClientWithExpiry(Duration.ofSeconds(-1));
        final Object remover = CONTEXT.getBean("AuthManager.ExpiredClientsRemover");
        final Method removeExpired = remover.getClass().getDeclaredMethod("removeExpired");
        removeExpired.setAccessible(true);
        // The count is checked as at least one rather than exactly one, because other tests in the
        // shared context may leave expired clients behind.
        assertTrue((Integer) removeExpired.invoke(remover) >= 1);
        assertFalse(storedIds().contains(expired.clientId()));
        assertTrue(storedIds().contains(active.clientId()));

        // A second expired client shows that the scheduled task's own method also removes expired
        // clients.
        final ClientCredentials later = clients.createClientWithExpiry(Duration.ofSeconds(-1));
        final Object task = CONTEXT.getBean("AuthManager.ExpiredClientsRemoveTask");
        final Method run = task.getClass().getDeclaredMethod("removeExpiredClients");
        run.setAccessible(true);
        run.invoke(task);
        assertFalse(storedIds().contains(later.clientId()));
    }

    @Test
    void exportGivesSystemIdKeysAndClientsAndImportedClientsVerify() {
        final ClientCredentials existing = clients.createClient();
        // The export carries the current system id in Base64 and the serialized public key.
        final AuthManagerSettingsExternal exported = settings.getSettings();
        assertEquals(bean(SettingsService.class).current().systemId().toBase64String(),
                exported.getMainSettings().getSystemId());
        assertEquals(bean(SettingsService.class).current().keyPair().getPublic().serialize(),
                exported.getMainSettings().getPublicKey());
        assertTrue(exported.getClientApplications().stream().anyMatch(c -> c.getClientId().equals(existing.clientId())));

        final ClientApplicationData imported = ClientApplicationData.generate();
        final Settings other = Settings.generate();
        // Importing replaces the main settings with a generated set and stores the listed clients.
        // Their exported hash and salt let the client's original secret verify afterwards.
        settings.setSettings(new AuthManagerSettingsExternal(new MainSettingsExternal(other.systemId().toBase64String(),
                other.keyPair().getPublic().serialize(), other.keyPair().getPrivate().serialize()),
                List.of(external(imported))));
        authentication.verifyCredentials(imported.clientId(), imported.clientSecret());
        final MainSettingsExternal restored = settings.getSettings().getMainSettings();
        assertEquals(other.systemId().toBase64String(), restored.getSystemId());
        assertEquals(other.keyPair().getPrivate().serialize(), restored.getPrivateKey());
        // Puts the original main settings back so later tests in the shared context keep signing
        // and checking with the original keys.
        settings.setSettings(new AuthManagerSettingsExternal(exported.getMainSettings(), List.of()));
    }

    @Test
    void importSavesAllClientsOrNone() {
        final ClientApplicationData first = ClientApplicationData.generate();
        final ClientApplicationData duplicate = ClientApplicationData.generate();
        // The duplicate entry makes the import fail, and the failure has to leave even the first,
        // valid client unsaved.
        final AuthManagerSettingsExternal external = new AuthManagerSettingsExternal(
                settings.getSettings().getMainSettings(),
                List.of(external(first), external(duplicate), external(duplicate)));

        assertThrows(RuntimeException.class, () -> settings.setSettings(external));
        assertFalse(storedIds().contains(first.clientId()));
        assertFalse(storedIds().contains(duplicate.clientId()));
    }

    /**
     * Converts client data into its export form of id, hashing algorithm name, secret hash and
     * salt; the plain secret is never passed on.
     */
    private static ClientApplicationExternal external(final ClientApplicationData data) {
        final ClientApplication client = ClientApplication.of(data);
        return new ClientApplicationExternal(client.clientId(), client.hashingAlgorithm().name(),
                client.secretHash().toString(), client.salt().toString());
    }

    /**
     * Reads ids directly from the repository, so expired clients that findClient hides are still
     * listed.
     */
    private static List<String> storedIds() {
        return bean(ClientRepository.class).findAll().stream().map(ClientApplication::clientId)
                .collect(Collectors.toList());
    }
}
