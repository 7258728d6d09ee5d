/*
 * Declares how a signed token is built from an issuer, an OIDC client id, an audience and an
 * optional nonce and service info.
 */
package com.e1c.g5rt.server.authmanager.domain.auth;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.auth.oidc.OidcClientId;

/** Creates signed tokens. */
public interface TokenFactory {
    String createToken(String issuer, OidcClientId clientId, String audience, @Nullable String nonce,
            @Nullable ServiceAuthInfo serviceInfo);
}
