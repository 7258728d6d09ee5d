/*
 * Checks the manager's token flows in the shared test context: the authorization-code login, the
 * client-credentials grant, login with a user access token, and ending linked sessions. Each test
 * instance creates its own client application. The start helper runs the first half of a code
 * login, so a test can finish it, tamper with it, or exchange its code directly through
 * TokenExchangeService. A code can be used for one exchange only, whether or not that exchange is
 * accepted, and several tests depend on this.
 */
package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_ID;
import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_LIST_ID;
import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_NAME;
import static com.e1c.g5rt.server.authmanager.start.TestHost.bean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.appengine.core.variant.shared.identity.Identity;
import com.e1c.g5rt.server.auth.oidc.GrantType;
import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcClientIdBuilder;
import com.e1c.g5rt.server.auth.oidc.OidcTokenId;
import com.e1c.g5rt.server.auth.oidc.TokenRequest;
import com.e1c.g5rt.server.auth.oidc.client.OidcClientException;
import com.e1c.g5rt.server.auth.oidc.state.OidcStates;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationFacade;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationRequest;
import com.e1c.g5rt.server.authmanager.app.api.authentication.InvalidClientException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.TokenExchangeService;
import com.e1c.g5rt.server.authmanager.app.api.authentication.TokenStore;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationManagement;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientRequest;
import com.e1c.g5rt.server.authmanager.app.api.settings.SettingsService;
import com.e1c.g5rt.server.authmanager.domain.client.ClientCredentials;
import com.e1c.g5rt.server.authmanager.domain.settings.Settings;
import com.e1c.g5rt.server.http.server.linkedsessions.InMemoryLinkedSessions;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.web.server.WebSession;
import org.springframework.web.server.session.InMemoryWebSessionStore;

/**
 * Jobs 1 to 4: the code login, client credentials, the token login and ending the linked sessions.
 */
class AuthenticationTest {
    private static final String ISSUER = "https://authmanager.localhost";
    private static final String REDIRECT = "https://app.localhost/callback";
    /**
     * This is the same identity that StartConfiguration registers, and the code login has to hand
     * exactly this id back in the token.
     */
    private static final OidcClientId USER = OidcClientIdBuilder.forIdentity(new Identity(USER_ID.toString(), "user"))
            .userId(USER_ID).userListId(USER_LIST_ID).name(USER_NAME).build();

    private final AuthenticationFacade authentication = bean(AuthenticationFacade.class);
    private final TokenExchangeService tokens = bean(TokenExchangeService.class);
    /**
     * A new client is made for every test method, because JUnit builds a fresh instance per method
     * by default.
     */
    private final ClientCredentials client = bean(ClientApplicationManagement.class).createClient();

    /**
     * Creates an authorization-code request for the test client and starts it as USER. The secret
     * is checked only when the code is exchanged, so a request with a wrong secret still starts
     * and fails later, at finishAuthentication.
     */
    private AuthenticationRequest start(final String clientSecret) {
        final AuthenticationRequest request = authentication.createRequest(new ClientRequest(
                ISSUER, client.clientId(), clientSecret, REDIRECT, GrantType.AUTHORIZATION_CODE));
        authentication.startAuthentication(request, () -> USER);
        return request;
    }

    /**
     * Builds a token request. The grant, redirect or code may be null for flows that do not use
     * them.
     */
    private TokenRequest exchange(final GrantType grant, final String clientId, final String secret,
            final String redirectUri, final String code) {
        return new TokenRequest.Builder().clientId(clientId).clientSecret(secret).grantType(grant)
                .redirectUri(redirectUri).code(code).build();
    }

    @Test
    void codeLoginGivesTheUsersTokenSignedWithTheSettingsKeyOnce() {
        final AuthenticationRequest request = start(client.clientSecret());
        final OidcTokenId token = authentication.finishAuthentication(request);

        assertEquals(USER, token.clientId());
        // The token's state is derived from the request's nonce.
        assertEquals(OidcStates.stateOf(request.nonce()), token.state());
        // Parsing with the current settings' public key succeeds while a newly generated key
        // fails, which shows the token is signed with the settings key.
        OidcTokenId.fromToken(token.token(), bean(SettingsService.class).current().publicKey());
        assertThrows(OidcClientException.class, () -> OidcTokenId.fromToken(token.token(), Settings.generate().publicKey()));
        // The code was used up by the first exchange.
        assertThrows(InvalidClientException.class, () -> authentication.finishAuthentication(request));
    }

    @Test
    void codeExchangeRefusesWrongSecretOtherClientOtherRedirectAndOtherState() {
        assertThrows(InvalidClientException.class, () -> authentication.finishAuthentication(start("wrong")));

        final ClientCredentials other = bean(ClientApplicationManagement.class).createClient();
        // A code obtained for this client is presented below by a different client, with that
        // client's valid secret.
        final AuthenticationRequest stolen = start(client.clientSecret());
        assertThrows(InvalidClientException.class, () -> tokens.exchangeCode(exchange(GrantType.AUTHORIZATION_CODE,
                other.clientId(), other.clientSecret(), REDIRECT, stolen.code())));
        // A refused exchange still used the code up.
        assertThrows(InvalidClientException.class, () -> authentication.finishAuthentication(stolen));

        // A redirect uri that differs from the request's is refused, even with the right client
        // and secret.
        final AuthenticationRequest redirected = start(client.clientSecret());
        assertThrows(InvalidClientException.class, () -> tokens.exchangeCode(exchange(GrantType.AUTHORIZATION_CODE,
                client.clientId(), client.clientSecret(), "https://evil.localhost/", redirected.code())));

        // Finishing the first request with the second request's valid code fails with
        // OidcClientException rather than InvalidClientException.
        final AuthenticationRequest first = start(client.clientSecret());
        final AuthenticationRequest second = start(client.clientSecret());
        first.setCode(second.code());
        assertThrows(OidcClientException.class, () -> authentication.finishAuthentication(first));
    }

    @Test
    void clientCredentialsGiveAServiceTokenAndAWrongSecretIsRefused() {
        // Client credentials need no redirect or code, and the token's identity is the client id
        // with the "service" kind.
        final OidcTokenId token = tokens.exchangeCode(
                exchange(GrantType.CLIENT_CREDENTIALS, client.clientId(), client.clientSecret(), null, null));
        assertEquals(new Identity(client.clientId(), "service"), token.clientId().identity());

        assertThrows(InvalidClientException.class, () -> tokens.exchangeCode(
                exchange(GrantType.CLIENT_CREDENTIALS, client.clientId(), "wrong", null, null)));
    }

    @Test
    void tokenLoginGivesTheUsersTokenAndRefusesUnknownTokenAndWrongSecretAlike() {
        // The token is looked up only in the user lists passed in. The name and secret are the
        // ones StartConfiguration gave the user.
        final OidcTokenId token = tokens.loginWithToken(
                exchange(null, "ivan-token", "token-secret", null, null), List.of(USER_LIST_ID));
        assertEquals(USER_ID, token.clientId().userId());
        assertEquals("Ivan Petrov", token.clientId().name());

        // An unknown user list and a wrong secret produce the same message and the same
        // invalid_client code, so the reply does not tell which one failed.
        final InvalidClientException unknown = assertThrows(InvalidClientException.class, () -> tokens.loginWithToken(
                exchange(null, "ivan-token", "token-secret", null, null), List.of(UUID.randomUUID())));
        final InvalidClientException wrong = assertThrows(InvalidClientException.class, () -> tokens.loginWithToken(
                exchange(null, "ivan-token", "wrong", null, null), List.of(USER_LIST_ID)));
        assertEquals(unknown.getMessage(), wrong.getMessage());
        assertEquals("invalid_client", unknown.errorCode());
        assertEquals("invalid_client", wrong.errorCode());
    }

    @Test
    void invalidateOtherSessionsEndsTheOthersAndTheirTokensOnlyFromAValidSession() {
        // A private session store holds this test's web sessions, each of which carries its token
        // under the authToken attribute.
        final InMemoryWebSessionStore store = new InMemoryWebSessionStore();
        final TokenStore tokenStore = bean(TokenStore.class);
        final WebSession current = session(store, authentication.finishAuthentication(start(client.clientSecret())));
        final OidcTokenId otherToken = authentication.finishAuthentication(start(client.clientSecret()));
        final WebSession other = session(store, otherToken);
        // Linking through the shared bean is what lets invalidateOtherSessions reach the other
        // session.
        bean(InMemoryLinkedSessions.class).link(current, other);

        // Called from the current session, it expires only the linked other session and drops that
        // session's token, while the current token stays stored.
        assertTrue(authentication.invalidateOtherSessions(current.getId()));
        assertTrue(other.isExpired());
        assertFalse(current.isExpired());
        assertFalse(tokenStore.containsToken(otherToken));
        assertTrue(tokenStore.containsToken(current.getAttribute("authToken")));

        // The current session's token is no longer valid, so it ends no session.
        final WebSession third = session(store, authentication.finishAuthentication(start(client.clientSecret())));
        // Calling from the already ended session returns false and leaves the newly linked third
        // session running.
        bean(InMemoryLinkedSessions.class).link(other, third);
        assertFalse(authentication.invalidateOtherSessions(other.getId()));
        assertFalse(third.isExpired());
    }

    /**
     * Creates a session synchronously through block(), starts it, and puts the token under
     * authToken, the attribute the manager's session check reads.
     */
    private static WebSession session(final InMemoryWebSessionStore store, final OidcTokenId token) {
        final WebSession session = store.createWebSession().block();
        session.start();
        session.getAttributes().put("authToken", token);
        return session;
    }
}
