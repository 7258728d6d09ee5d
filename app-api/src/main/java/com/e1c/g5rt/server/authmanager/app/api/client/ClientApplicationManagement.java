/*
 * Declares the client application lifecycle: create with or without an expiry Duration, both
 * returning ClientCredentials, look up by id as an Optional, and remove by id.
 */
package com.e1c.g5rt.server.authmanager.app.api.client;

import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.server.authmanager.domain.client.ClientCredentials;

import java.util.Optional;

import org.threeten.bp.Duration;

/** Creates, finds and removes client applications. */
public interface ClientApplicationManagement {
    ClientCredentials createClient();

    ClientCredentials createClientWithExpiry(Duration duration);

    Optional<ClientApplication> findClient(String id);

    void removeClient(String id);
}
