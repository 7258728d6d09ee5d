package com.e1c.g5rt.server.authmanager.domain.auth;

/** An authorization code grant with the token minted for it. */
public record AuthGrant(String clientId, String redirectUri, String nonce, String token, String code) {
}
