// Stand-in for the platform's OIDC module: a JWT whose RS512 signature and expiry jjwt checked.
package com.e1c.g5rt.server.auth.oidc;

import com.e1c.g5rt.server.auth.oidc.client.OidcClientException;
import com.e1c.g5rt.server.auth.oidc.state.OidcStates;
import io.jsonwebtoken.*;
import java.security.PublicKey;

/** A verified token, its subject's client id and its nonce's state. */
public record OidcTokenId(String token, OidcClientId clientId, String state) {

    public static OidcTokenId fromToken(String token, PublicKey key) {
        try {
            Claims claims = Jwts.parser().setSigningKey(key).parseClaimsJws(token).getBody();
            return new OidcTokenId(token, OidcSubjects.clientIdOf(claims.getSubject()),
                    OidcStates.stateOf(claims.get("nonce", String.class)));
        } catch (RuntimeException e) {
            throw new OidcClientException(e);
        }
    }
}
