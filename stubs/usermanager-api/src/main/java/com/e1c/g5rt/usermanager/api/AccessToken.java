// Stand-in for the platform's user manager API: an access token with its secret.
package com.e1c.g5rt.usermanager.api;

/** An access token with its secret. */
public record AccessToken(String token, String secret) implements IAccessToken {
    public boolean validate(String secret) { return LocalAccount.same(this.secret, secret); }
}
