/*
 * Holds a client id and its plain secret. generate makes the id from a random UUID and the secret
 * from CryptoUtils' secure random string.
 */
package com.e1c.g5rt.server.authmanager.domain.client;

import com.e1c.g5rt.utils.crypto.CryptoUtils;

import java.util.UUID;

/** The plain credentials of a new client application. */
public record ClientApplicationData(String clientId, String clientSecret) implements ClientCredentials {
    public static ClientApplicationData generate() {
        return new ClientApplicationData(UUID.randomUUID().toString(), CryptoUtils.generateSecureRandomString());
    }
}
