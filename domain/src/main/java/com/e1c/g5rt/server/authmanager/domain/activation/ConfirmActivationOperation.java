/*
 * An operation that applies the given function to the user key on verify and also holds the
 * activation channel and typed code it was created with.
 */
package com.e1c.g5rt.server.authmanager.domain.activation;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.UserKeyOperation;

import java.util.function.Function;

/** Confirms an activation with the code the user typed. */
public final class ConfirmActivationOperation extends UserKeyOperation<Void> {
    private final ActivationType type;
    private final String code;

    public ConfirmActivationOperation(Function<UserKey, Void> action, ActivationType type, String code) {
        super(action);
        this.type = type;
        this.code = code;
    }
}
