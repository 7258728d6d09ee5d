/*
 * An operation whose verify applies the given function to the user key and returns that function's
 * list of activations as is.
 */
package com.e1c.g5rt.server.authmanager.domain.activation;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.UserKeyOperation;

import java.util.List;
import java.util.function.Function;

/** Lists the user's activations. */
public final class ListActivationsOperation extends UserKeyOperation<List<Activation>> {
    public ListActivationsOperation(Function<UserKey, List<Activation>> action) {
        super(action);
    }
}
