package com.e1c.g5rt.server.authmanager.domain;

/** A step checked for a user that may change the session. */
public interface Operation<S, R> {
    R verify(UserKey key);

    default S loggedInSession(S session) {
        return session;
    }

    default S sessionOnSuccess(R result, S session) {
        return session;
    }
}
