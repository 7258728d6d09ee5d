/*
 * Exchanges OIDC token requests for signed tokens. exchangeCode checks the client's credentials
 * first. It then either issues a client-credentials token at once, or consumes a stored
 * authorization grant, checks that the grant belongs to the same client and redirect URI, and
 * returns the token kept in it. loginWithToken reads the request's client id and secret as a user
 * access token and its password, looks up the owning user among the given user lists, and issues a
 * token for that user. Every path wraps the token, together with the current settings' public key,
 * into an OidcTokenId.
 */
package com.e1c.g5rt.server.authmanager.app.internal.authentication;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appengine.core.variant.shared.identity.IIdentity;
import com.e1c.g5rt.appengine.core.variant.shared.identity.Identity;
import com.e1c.g5rt.server.auth.oidc.GrantType;
import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcClientIdBuilder;
import com.e1c.g5rt.server.auth.oidc.OidcTokenId;
import com.e1c.g5rt.server.auth.oidc.TokenRequest;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthGrantStore;
import com.e1c.g5rt.server.authmanager.app.api.authentication.InvalidClientException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.TokenExchangeService;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientAuthenticationService;
import com.e1c.g5rt.server.authmanager.app.api.settings.SettingsService;
import com.e1c.g5rt.server.authmanager.app.internal.IMessageList;
import com.e1c.g5rt.server.authmanager.domain.auth.AuthGrant;
import com.e1c.g5rt.server.authmanager.domain.auth.TokenFactory;
import com.e1c.g5rt.usermanager.api.IAccessToken;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("AuthManager.AuthTokenService")
final class AuthTokenService implements TokenExchangeService {

    private final AuthGrantStore grantRegistry;
    private final TokenFactory tokenFactory;
    private final SettingsService settings;
    private final ClientAuthenticationService clientAuthentication;
    private final IUserManagerFacade userManager;

    @Autowired
    AuthTokenService(final AuthGrantStore grantRegistry,
                     final TokenFactory tokenFactory,
                     final ClientAuthenticationService clientAuthentication,
                     final SettingsService settings,
                     final IUserManagerFacade userManager
    ) {
        this.grantRegistry = grantRegistry;
        this.tokenFactory = tokenFactory;
        this.clientAuthentication = clientAuthentication;
        this.settings = settings;
        this.userManager = userManager;
    }

    // API

    @Override
    public OidcTokenId exchangeCode(final TokenRequest request) {
        G5Preconditions.checkArgumentNotNull(request);
        // Called before any grant lookup, so the credential check precedes code consumption.
        this.clientAuthentication.verifyCredentials(request.clientId(), request.clientSecret());

        // Если клиентом выбран Client Credentials, то выдаем токен без проверки кода авторизации
        if (request.grantType() == GrantType.CLIENT_CREDENTIALS) {
            // The subject is a synthetic client with no user or user list, identified by the
            // request's client id with "service". The audience is the client id, and neither a
            // nonce nor service info is set.
            return OidcTokenId.fromToken(
                this.tokenFactory.createToken(
                    this.settings.current().systemId().toBase64String(),
                    new OidcClientId() {
                        @Override
                        public UUID userId() { return null; }

                        @Override
                        public UUID userListId() { return null; }

                        @Override
                        public IIdentity identity() { return new Identity(request.clientId(), "service"); }

                        // Same value as the issuer: the system id in Base64.
                        @Override
                        public String name() { return AuthTokenService.this.settings.current().systemId().toBase64String(); }

                        @Override
                        public boolean isExternal() { return false; }
                    },
                    request.clientId(),
                    null,
                    null),
                this.settings.current().publicKey());
        }

        // Consuming removes the grant before the client and redirect checks, so a code that fails
        // them cannot be presented again.
        AuthGrant grant = this.grantRegistry.consume(request.code());
        if (grant == null) {
            throw new InvalidClientException(IMessageList.Messages::error_illegal_authorization_code);
        }
        if (!request.clientId().equals(grant.clientId())) {
            throw new InvalidClientException(
                    IMessageList.Messages::error_authorization_code_was_issued_to_different_client);
        }
        if (!request.redirectUri().equals(grant.redirectUri())) {
            throw new InvalidClientException(IMessageList.Messages::error_redirect_uri_not_matches_to_original_request);
        }

        // Returns the token already held in the grant; no new token is signed here.
        return OidcTokenId.fromToken(grant.token(), this.settings.current().publicKey());
    }

    @Override
    public @Nonnull OidcTokenId loginWithToken(final TokenRequest request, final List<UUID> userLists) {
        G5Preconditions.checkArgumentNotNull(request);
        // On this path the client id carries the access token and the client secret carries its
        // password.
        final String accessToken = request.clientId();
        final String password = request.clientSecret();
        // When no user owns this token, a throwaway password hash is computed before throwing, so
        // the failure takes about as long as a real password check.
        final IUser user = this.userManager.userLocator().findByAccessToken(accessToken, userLists)
                .orElseThrow(() -> {
                    // hide timing attack
                    PasswordHash.compute(password, Salt.generate(), HashingAlgorithm.DEFAULT);
                    throw new InvalidClientException(
                            IMessageList.Messages::error_invalid_login_or_password,
                            "invalid_client");
                });
        // The user was found by this very token, so this lookup is expected to succeed; otherwise
        // orElseThrow raises NoSuchElementException.
        final IAccessToken account = user.accessToken(accessToken).orElseThrow();
        // A wrong password yields the same message and "invalid_client" code as an unknown token,
        // so the two cases look alike to the caller.
        if (!account.validate(password)) {
            throw new InvalidClientException(
                    IMessageList.Messages::error_invalid_login_or_password,
                    "invalid_client");
        }
        // The subject identity pairs the access token with "user_tokens" and carries the user's
        // id, user list id and name.
        final OidcClientId clientId = OidcClientIdBuilder.forIdentity(new Identity(
                accessToken,
                "user_tokens"
        ))
                .userId(user.id())
                .userListId(user.userList().id())
                .name(user.name())
                .build();
        // The issuer is the system id in Base64 and the audience is the access token.
        return OidcTokenId.fromToken(
                this.tokenFactory.createToken(
                        this.settings.current().systemId().toBase64String(),
                        clientId,
                        accessToken,
                        null,
                        null),
                this.settings.current().publicKey()
        );
    }
}
