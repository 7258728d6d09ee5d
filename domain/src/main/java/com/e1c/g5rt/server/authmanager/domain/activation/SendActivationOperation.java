/*
 * Pairs a per-user action with the activation type and the ConfirmationCode to send. The action is
 * a function of UserKey with no result and goes to the UserKeyOperation superclass.
 */
package com.e1c.g5rt.server.authmanager.domain.activation;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.UserKeyOperation;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;

import java.util.function.Function;

/** Sends an activation code. */
public final class SendActivationOperation extends UserKeyOperation<Void> {
    private final ActivationType type;
    private final ConfirmationCode code;

    /**
     * The action goes to the superclass first, because Java requires the super call before any
     * field of this class is set.
     */
    public SendActivationOperation(Function<UserKey, Void> action, ActivationType type, ConfirmationCode code) {
        super(action);
        this.type = type;
        this.code = code;
    }
}
