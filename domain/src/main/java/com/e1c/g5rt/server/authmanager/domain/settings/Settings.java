/*
 * Holds this system's id and RSA key pair, either newly generated or rebuilt from their stored
 * Base64 strings. Crypto errors become unchecked exceptions. generate throws IllegalStateException
 * when RSA generation fails, and of throws IllegalArgumentException when stored keys don't parse.
 */
package com.e1c.g5rt.server.authmanager.domain.settings;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.UUID;

/** The system id and the RSA key pair of this system. */
public record Settings(SystemId systemId, SettingsKeyPair keyPair) {
    public PublicKey publicKey() {
        return keyPair.getPublic().getKey();
    }

    public static Settings generate() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // Keys are 2048 bits. Changing this affects only newly generated pairs, because loaded
            // keys keep their own size.
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            return new Settings(new SystemId(UUID.randomUUID()), new SettingsKeyPair(pair.getPublic(), pair.getPrivate()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Settings of(String systemIdBase64, String publicKey, String privateKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Base64.Decoder decoder = Base64.getDecoder();
            // The public key is decoded as X.509 and the private key as PKCS#8, the encodings
            // getEncoded gives for RSA keys and SettingsKey.serialize writes. Bad Base64 also
            // throws IllegalArgumentException.
            return new Settings(SystemId.fromBase64String(systemIdBase64), new SettingsKeyPair(
                    factory.generatePublic(new X509EncodedKeySpec(decoder.decode(publicKey))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(decoder.decode(privateKey)))));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
