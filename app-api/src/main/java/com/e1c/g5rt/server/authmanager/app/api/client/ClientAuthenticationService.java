package com.e1c.g5rt.server.authmanager.app.api.client;

/** Checks client application credentials. */
public interface ClientAuthenticationService {
    void verifyCredentials(String clientId, String clientSecret);
}
