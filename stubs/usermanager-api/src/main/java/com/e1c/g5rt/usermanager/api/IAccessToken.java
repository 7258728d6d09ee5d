// Stand-in for the platform's user manager API: a user's access token.
package com.e1c.g5rt.usermanager.api;

/** A user's access token. */
public interface IAccessToken {
    boolean validate(String secret);
}
