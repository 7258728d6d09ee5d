// Stand-in for the platform's OIDC module: the state of a nonce.
package com.e1c.g5rt.server.auth.oidc.state;

import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.Base64;

/** A nonce's state: URL-safe Base64 of its SHA-256, "" for none. */
public final class OidcStates {

    public static String stateOf(String nonce) {
        if (nonce == null) {
            return "";
        }
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(nonce.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
