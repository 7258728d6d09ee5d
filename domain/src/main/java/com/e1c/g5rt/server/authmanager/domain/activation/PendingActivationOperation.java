/*
 * An operation whose verify applies the given function to the user key and returns the
 * SecondFactorKey it gives; it also keeps the confirmationRequired flag passed at construction.
 */
package com.e1c.g5rt.server.authmanager.domain.activation;

import com.e1c.g5rt.server.authmanager.domain.SecondFactorKey;
import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.UserKeyOperation;

import java.util.function.Function;

/** Gives the key of an activation that waits for the user. */
public final class PendingActivationOperation extends UserKeyOperation<SecondFactorKey> {
    private final boolean confirmationRequired;

    public PendingActivationOperation(Function<UserKey, SecondFactorKey> action, boolean confirmationRequired) {
        super(action);
        this.confirmationRequired = confirmationRequired;
    }
}
