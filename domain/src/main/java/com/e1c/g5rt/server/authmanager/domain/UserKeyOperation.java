package com.e1c.g5rt.server.authmanager.domain;

import com.e1c.g5rt.server.authmanager.domain.session.Session;

import java.util.function.Function;

/** An operation that applies a function of the user key. */
public abstract class UserKeyOperation<R> implements Operation<Session, R> {
    private final Function<UserKey, R> action;

    protected UserKeyOperation(Function<UserKey, R> action) {
        this.action = action;
    }

    @Override
    public R verify(UserKey key) {
        return action.apply(key);
    }
}
