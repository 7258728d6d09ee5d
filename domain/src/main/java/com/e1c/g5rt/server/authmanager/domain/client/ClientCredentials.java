package com.e1c.g5rt.server.authmanager.domain.client;

/** A client id with its secret. */
public interface ClientCredentials {
    String clientId();

    String clientSecret();
}
