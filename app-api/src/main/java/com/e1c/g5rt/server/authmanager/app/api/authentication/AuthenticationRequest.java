/*
 * Carries one authentication: the client request and nonce never change, while the code stays null
 * until setCode fills it and can be overwritten by a later call.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientRequest;

import java.util.UUID;

/** One authentication of a client: its request, nonce and issued code. */
public final class AuthenticationRequest {
    private final ClientRequest clientRequest;
    private final String nonce;
    private @Nullable String code;

    public AuthenticationRequest(ClientRequest clientRequest) {
        this.clientRequest = clientRequest;
        // A random UUID string, so each request object gets its own nonce even for the same
        // client.
        this.nonce = UUID.randomUUID().toString();
    }

    public ClientRequest clientRequest() {
        return clientRequest;
    }

    public String nonce() {
        return nonce;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public @Nullable String code() {
        return code;
    }
}
