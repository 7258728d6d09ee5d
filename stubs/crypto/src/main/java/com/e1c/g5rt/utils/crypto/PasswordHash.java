// Stand-in for the platform's crypto utils: a PBKDF2 password hash from the JDK.
package com.e1c.g5rt.utils.crypto;

import java.security.*;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** A salted password hash, written as Base64 of the derived key. */
public final class PasswordHash {
    private final HashingAlgorithm algorithm;
    private final byte[] bytes;

    private PasswordHash(HashingAlgorithm algorithm, byte[] bytes) {
        this.algorithm = algorithm;
        this.bytes = bytes;
    }

    public static PasswordHash compute(String password, Salt salt, HashingAlgorithm algorithm) {
        try {
            return new PasswordHash(algorithm, SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.bytes(), 10000, 256)).getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static PasswordHash fromString(String text, HashingAlgorithm algorithm) {
        return new PasswordHash(algorithm, Base64.getDecoder().decode(text));
    }

    public HashingAlgorithm algorithm() {
        return algorithm;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PasswordHash h && algorithm == h.algorithm && MessageDigest.isEqual(bytes, h.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
