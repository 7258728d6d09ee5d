/*
 * Holds a client application as stored: a principal of kind "service" naming the client, the
 * secret's hash and the salt used for it. The factory of turns plain ClientApplicationData into
 * this form, so the plain secret is not kept in the object.
 */
package com.e1c.g5rt.server.authmanager.domain.client;

import com.e1c.g5rt.server.auth.oidc.PrincipalId;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

/** A stored client application: its principal and salted secret hash. */
public final class ClientApplication {
    private final PrincipalId principal;
    private final PasswordHash secretHash;
    private final Salt salt;

    public ClientApplication(PrincipalId principal, PasswordHash secretHash, Salt salt) {
        this.principal = principal;
        this.secretHash = secretHash;
        this.salt = salt;
    }

    public static ClientApplication of(ClientApplicationData data) {
        // The salt is made first because the same value is both hashed with the secret and stored
        // beside the hash.
        Salt salt = Salt.generate();
        return new ClientApplication(new PrincipalId("service", data.clientId()),
                PasswordHash.compute(data.clientSecret(), salt, HashingAlgorithm.DEFAULT), salt);
    }

    public String clientId() {
        return principal.id();
    }

    /**
     * The algorithm is read from the hash itself, so it always matches whatever computed or parsed
     * that hash.
     */
    public HashingAlgorithm hashingAlgorithm() {
        return secretHash.algorithm();
    }

    public PasswordHash secretHash() {
        return secretHash;
    }

    public Salt salt() {
        return salt;
    }
}
