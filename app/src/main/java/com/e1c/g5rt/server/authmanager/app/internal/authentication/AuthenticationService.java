/*
 * Drives the interactive OIDC login. startAuthentication signs a state token for the client and
 * records it in the token store; for the code flow it also registers a fresh random code as a
 * grant. finishAuthentication builds a token request from the same client request and code,
 * exchanges it through the token service, and checks the returned state against the request's
 * nonce. The AuthenticationRequest carries the code and nonce between the two calls, so start must
 * precede finish. invalidateOtherSessions logs out the other web sessions linked to the current
 * one, but only while the current session's auth token is still in the store.
 */
package com.e1c.g5rt.server.authmanager.app.internal.authentication;

import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcTokenId;
import com.e1c.g5rt.server.auth.oidc.TokenRequest;
import com.e1c.g5rt.server.auth.oidc.client.OidcClientException;
import com.e1c.g5rt.server.auth.oidc.state.OidcStates;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthGrantStore;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationFacade;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationRequest;
import com.e1c.g5rt.server.authmanager.app.api.authentication.TokenExchangeService;
import com.e1c.g5rt.server.authmanager.app.api.authentication.TokenStore;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientRequest;
import com.e1c.g5rt.server.authmanager.domain.auth.AuthGrant;
import com.e1c.g5rt.server.authmanager.domain.auth.TokenFactory;
import com.e1c.g5rt.server.http.server.linkedsessions.LinkedSessions;
import com.e1c.g5rt.utils.crypto.CryptoUtils;

import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.web.server.WebSession;

@Service("AuthManager.AuthenticationService")
final class AuthenticationService implements AuthenticationFacade {

    // region Dependencies
    @Autowired
    private TokenFactory tokenFactory;
    @Autowired
    private TokenStore sessionStore;
    @Autowired
    private AuthGrantStore grantRegistry;
    @Autowired
    private TokenExchangeService tokenService;
    /**
     * Resolved on first use rather than when this service is created.
     */
    @Autowired
    @Lazy
    private LinkedSessions linkedSessions;
    // endregion

    // region API

    @Override
    public AuthenticationRequest createRequest(ClientRequest clientRequest) {
        return new AuthenticationRequest(clientRequest);
    }

    @Override
    public void startAuthentication(AuthenticationRequest request, Context context) {
        ClientRequest clientRequest = request.clientRequest();
        OidcClientId clientId = context.clientId();
        // The state token is signed for the client request's issuer, with the client id as
        // audience and this request's nonce.
        String state = this.tokenFactory.createToken(
                clientRequest.issuer(), clientId, clientRequest.clientId(), request.nonce(), null);

        this.sessionStore.addToken(clientId, state);

        if (clientRequest.isCodeFlow()) {
            // Stored on the request so finishAuthentication can send it back. The registry keys
            // the grant by the code's digest and throws on a duplicate.
            String code = CryptoUtils.generateSecureRandomString();
            request.setCode(code);
            AuthGrant grant = new AuthGrant(
                    clientRequest.clientId(), clientRequest.redirectUri(), request.nonce(), state, code);
            this.grantRegistry.register(code, grant);
        }
    }

    @Override
    public OidcTokenId finishAuthentication(AuthenticationRequest request) {
        ClientRequest clientRequest = request.clientRequest();
        TokenRequest.Builder builder = new TokenRequest.Builder()
                .clientId(clientRequest.clientId())
                .clientSecret(clientRequest.clientSecret())
                .grantType(clientRequest.grantType());
        if (clientRequest.isCodeFlow()) {
            builder.redirectUri(clientRequest.redirectUri());
            builder.code(request.code());
        }
        TokenRequest tokenRequest = builder.build();
        OidcTokenId token = this.tokenService.exchangeCode(tokenRequest);
        // Rejects a token whose state differs from the one derived from this request's nonce.
        if (!token.state().equals(OidcStates.stateOf(request.nonce()))) {
            throw new OidcClientException();
        }
        return token;
    }

    @Override
    public boolean invalidateOtherSessions(String currentSessionId) {
        Map<String, WebSession> linkedSessions = this.linkedSessions.sessionsLinkedTo(currentSessionId);
        final WebSession session = linkedSessions.get(currentSessionId);
        // With no current session among the linked ones there is nothing to check, so it reports
        // success and invalidates nothing.
        if (session == null || linkedSessions.isEmpty()) {
            return true;
        }
        OidcTokenId authToken = session.getAttribute("authToken");
        // Returns false, and leaves the other sessions alone, when the current session has no
        // token or its token is no longer in the store.
        if (authToken == null || !this.sessionStore.containsToken(authToken)) {
            return false;
        }
        linkedSessions.values().forEach((v) -> {
            if (Objects.equals(v.getId(), currentSessionId)) {
                return;
            }
            // A sibling's token is removed from the store before its session is invalidated, so it
            // stops passing containsToken.
            final OidcTokenId otherToken = v.getAttribute("authToken");
            if (otherToken != null) {
                this.sessionStore.removeToken(otherToken);
            }
            // block() waits for each invalidation to finish before moving to the next session.
            v.invalidate().block();
        });
        return true;
    }

    // endregion
}
