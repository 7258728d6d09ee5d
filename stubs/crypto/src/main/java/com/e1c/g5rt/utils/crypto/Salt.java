// Stand-in for the platform's crypto utils: a random password salt.
package com.e1c.g5rt.utils.crypto;

import java.util.Base64;

/** A password salt, written as Base64. */
public final class Salt {
    private final byte[] bytes;

    private Salt(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Salt generate() {
        byte[] bytes = new byte[16];
        CryptoUtils.RANDOM.nextBytes(bytes);
        return new Salt(bytes);
    }

    public static Salt fromString(String text) {
        return new Salt(Base64.getDecoder().decode(text));
    }

    byte[] bytes() {
        return bytes;
    }

    @Override
    public String toString() {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
