/*
 * Wraps a confirmation code string, either freshly generated or taken from input, and compares
 * typed input against it.
 */
package com.e1c.g5rt.server.authmanager.domain.confirmation;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;

/** A six-digit confirmation code. */
public final class ConfirmationCode {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String value;

    private ConfirmationCode(String value) {
        this.value = value;
    }

    public static ConfirmationCode generate() {
        // nextInt(1_000_000) gives 0 to 999999, and %06d pads with zeros, so 4821 becomes
        // "004821". Locale.ROOT keeps the digits ASCII.
        return new ConfirmationCode(String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
    }

    public static ConfirmationCode of(String value) {
        return new ConfirmationCode(value);
    }

    public String value() {
        return value;
    }

    /**
     * MessageDigest.isEqual compares the UTF-8 bytes without stopping at the first differing byte.
     * A null code throws.
     */
    public boolean matches(String code) {
        return MessageDigest.isEqual(value.getBytes(UTF_8), code.getBytes(UTF_8));
    }
}
