/*
 * Builds signed JWTs for the OIDC flows. createToken requires a non-empty issuer and audience and
 * a client id. It sets the subject from the client id, the issued-at time from the time service
 * and an expiry one hour later. It then adds the optional nonce and service claims and signs with
 * RS512, using the private key from the current settings.
 */
package com.e1c.g5rt.server.authmanager.app.internal.authentication;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcSubjects;
import com.e1c.g5rt.server.authmanager.app.api.settings.SettingsService;
import com.e1c.g5rt.server.authmanager.domain.auth.ServiceAuthInfo;
import com.e1c.g5rt.server.authmanager.domain.auth.TokenFactory;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.time.ITimeService;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.PrivateKey;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

@Component("AuthManager.JwtTokenFactory")
final class JwtTokenFactory implements TokenFactory {

    private static final String NONCE_CLAIM = "nonce";
    private static final String AT_HASH_CLAIM = "at_hash";

    // region Dependencies
    private final ITimeService timeService;
    private final SettingsService settings;

    @Autowired
    JwtTokenFactory(ITimeService timeService, SettingsService settings) {
        this.timeService = timeService;
        this.settings = settings;
    }
    // endregion

    // region API

    @Override
    public String createToken(
            String issuer, OidcClientId clientId, String audience, @Nullable String nonce, @Nullable ServiceAuthInfo serviceInfo) {
        G5Preconditions.checkIsNotNullOrEmpty(issuer);
        G5Preconditions.checkArgumentNotNull(clientId);
        G5Preconditions.checkIsNotNullOrEmpty(audience);

        Instant now = timeService.now();
        // For example, a token issued at 10:00 expires at 11:00.
        Instant expiresAt = now.plus(Duration.ofHours(1));  // hardcoded expiration
        // The key is read from settings on every call, so a changed key pair is used from the next
        // token on.
        PrivateKey privateKey = settings.current().keyPair().getPrivate().getKey();
        JwtBuilder builder = Jwts.builder()
            .setIssuer(issuer)
            .setSubject(OidcSubjects.subjectOf(clientId))
            .setAudience(audience)
            .setIssuedAt(new Date(now.toEpochMilli()))
            .setExpiration(new Date(expiresAt.toEpochMilli()))
            .claim(AT_HASH_CLAIM, "AccessToken hash (not implemented)");
        // The nonce claim is omitted entirely when null, as on the client-credentials path.
        if (nonce != null) {
            builder.claim(NONCE_CLAIM, nonce);
        }
        // The three service claims are added together or not at all.
        if (serviceInfo != null) {
            builder.claim("serviceType", serviceInfo.serviceType());
            builder.claim("serviceId", serviceInfo.serviceId());
            builder.claim("secondFactorChecked", serviceInfo.isSecondFactorChecked());
        }
        return builder
                .signWith(SignatureAlgorithm.RS512, privateKey)
                .compact();
    }
    // endregion
}
