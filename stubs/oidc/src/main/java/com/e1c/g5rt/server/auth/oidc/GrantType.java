// Stand-in for the platform's OIDC module: grant types.
package com.e1c.g5rt.server.auth.oidc;

/** OAuth 2.0 grant types. */
public enum GrantType {
    AUTHORIZATION_CODE, CLIENT_CREDENTIALS
}
