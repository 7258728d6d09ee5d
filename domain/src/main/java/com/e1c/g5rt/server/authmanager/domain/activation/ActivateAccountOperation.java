/*
 * An account-activation operation that adds nothing to UserKeyOperation: verify applies the given
 * function to the key, yielding Void.
 */
package com.e1c.g5rt.server.authmanager.domain.activation;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.UserKeyOperation;

import java.util.function.Function;

/** Activates the user's account. */
public final class ActivateAccountOperation extends UserKeyOperation<Void> {
    public ActivateAccountOperation(Function<UserKey, Void> action) {
        super(action);
    }
}
