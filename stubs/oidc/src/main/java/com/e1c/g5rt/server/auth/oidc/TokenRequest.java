// Stand-in for the platform's OIDC module: a token endpoint request.
package com.e1c.g5rt.server.auth.oidc;

/** A token request's parameters. */
public record TokenRequest(String clientId, String clientSecret, GrantType grantType, String redirectUri, String code) {

    /** Collects a token request's parameters. */
    public static final class Builder {
        private String clientId;
        private String clientSecret;
        private GrantType grantType;
        private String redirectUri;
        private String code;

        public Builder clientId(String v) { clientId = v; return this; }

        public Builder clientSecret(String v) { clientSecret = v; return this; }

        public Builder grantType(GrantType v) { grantType = v; return this; }

        public Builder redirectUri(String v) { redirectUri = v; return this; }

        public Builder code(String v) { code = v; return this; }

        public TokenRequest build() {
            return new TokenRequest(clientId, clientSecret, grantType, redirectUri, code);
        }
    }
}
