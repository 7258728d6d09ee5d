/*
 * Adds tokens as strings under a client, while lookups and removals go by OidcTokenId and return
 * booleans.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcTokenId;

/** Keeps the valid tokens of each client. */
public interface TokenStore {
    void addToken(OidcClientId client, String token);

    boolean containsToken(OidcTokenId tokenId);

    boolean removeToken(OidcTokenId tokenId);
}
