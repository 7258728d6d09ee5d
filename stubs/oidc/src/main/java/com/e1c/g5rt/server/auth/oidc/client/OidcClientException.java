// Stand-in for the platform's OIDC module: a rejected token or state.
package com.e1c.g5rt.server.auth.oidc.client;

/** A token or state failed verification. */
public class OidcClientException extends RuntimeException {

    public OidcClientException() {
    }

    public OidcClientException(Throwable cause) {
        super(cause);
    }
}
