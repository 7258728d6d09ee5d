// Stand-in for the platform's crypto utils: SHA-256 and random strings from the JDK.
package com.e1c.g5rt.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.Base64;

/** Digests and random strings. */
public final class CryptoUtils {
    static final SecureRandom RANDOM = new SecureRandom();

    public static String getSHA256DigestInBase64(String text) {
        try {
            return Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String generateSecureRandomString() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
