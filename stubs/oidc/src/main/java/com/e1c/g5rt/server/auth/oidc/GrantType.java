// Stand-in for g5 OIDC: grant types.
package com.e1c.g5rt.server.auth.oidc;

/** OAuth 2.0 grant types. */
public enum GrantType {
    AUTHORIZATION_CODE, CLIENT_CREDENTIALS
}
