/*
 * Wraps each key of the pair in a SettingsKey, which gives both the key and its Base64 form. The
 * constructor is package-private, so only this package, such as Settings, builds pairs.
 */
package com.e1c.g5rt.server.authmanager.domain.settings;

import java.security.PrivateKey;
import java.security.PublicKey;

/** The key pair tokens are signed with. */
public final class SettingsKeyPair {
    private final SettingsKey<PublicKey> publicKey;
    private final SettingsKey<PrivateKey> privateKey;

    SettingsKeyPair(PublicKey publicKey, PrivateKey privateKey) {
        this.publicKey = new SettingsKey<>(publicKey);
        this.privateKey = new SettingsKey<>(privateKey);
    }

    public SettingsKey<PublicKey> getPublic() {
        return publicKey;
    }

    public SettingsKey<PrivateKey> getPrivate() {
        return privateKey;
    }
}
