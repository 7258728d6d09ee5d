/*
 * Carries a client application for export as four strings: its id, the hashing algorithm's name,
 * the secret hash and the salt. The constructor sets each value once, and the getters only read
 * them.
 */
package com.e1c.g5rt.server.authmanager.domain.client;

/** A client application in exported form. */
public final class ClientApplicationExternal {
    private final String clientId;
    private final String hashingAlgorithm;
    private final String secretHash;
    private final String salt;

    public ClientApplicationExternal(String clientId, String hashingAlgorithm, String secretHash, String salt) {
        this.clientId = clientId;
        this.hashingAlgorithm = hashingAlgorithm;
        this.secretHash = secretHash;
        this.salt = salt;
    }

    public String getClientId() {
        return clientId;
    }

    public String getHashingAlgorithm() {
        return hashingAlgorithm;
    }

    public String getSecretHash() {
        return secretHash;
    }

    public String getSalt() {
        return salt;
    }
}
