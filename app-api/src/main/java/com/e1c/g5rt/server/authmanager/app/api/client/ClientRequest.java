package com.e1c.g5rt.server.authmanager.app.api.client;

import com.e1c.g5rt.server.auth.oidc.GrantType;

/** A client's request to authenticate a user. */
public record ClientRequest(String issuer, String clientId, String clientSecret, String redirectUri,
        GrantType grantType) {
    public boolean isCodeFlow() {
        return grantType == GrantType.AUTHORIZATION_CODE;
    }
}
