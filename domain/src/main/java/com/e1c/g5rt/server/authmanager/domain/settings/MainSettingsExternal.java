/*
 * Carries the system id, the public key and the private key as strings for export. Because it
 * includes the private key, this object holds secret key material.
 */
package com.e1c.g5rt.server.authmanager.domain.settings;

/** The system id and key pair in exported form. */
public final class MainSettingsExternal {
    private final String systemId;
    private final String publicKey;
    private final String privateKey;

    public MainSettingsExternal(String systemId, String publicKey, String privateKey) {
        this.systemId = systemId;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
