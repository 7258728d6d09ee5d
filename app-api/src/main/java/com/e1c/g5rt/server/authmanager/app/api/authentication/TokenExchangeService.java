/*
 * Turns a TokenRequest into an OidcTokenId, either by a code exchange or by a token login that
 * also takes user list ids.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.server.auth.oidc.OidcTokenId;
import com.e1c.g5rt.server.auth.oidc.TokenRequest;

import java.util.List;
import java.util.UUID;

/** Exchanges codes and credentials for tokens. */
public interface TokenExchangeService {
    OidcTokenId exchangeCode(TokenRequest request);

    OidcTokenId loginWithToken(TokenRequest request, List<UUID> userLists);
}
