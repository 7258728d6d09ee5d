/*
 * Chains the authentication steps through their types: createRequest wraps a ClientRequest in an
 * AuthenticationRequest, which startAuthentication (with the client's Context) and then
 * finishAuthentication take, the latter yielding an OidcTokenId.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcTokenId;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientRequest;

/** Runs an authentication from the client request to the token. */
public interface AuthenticationFacade {
    AuthenticationRequest createRequest(ClientRequest clientRequest);

    void startAuthentication(AuthenticationRequest request, Context context);

    OidcTokenId finishAuthentication(AuthenticationRequest request);

    boolean invalidateOtherSessions(String currentSessionId);

    /** The authenticated client. */
    interface Context {
        OidcClientId clientId();
    }
}
