/*
 * Pairs a per-user action with the activation type and the ConfirmationCode to deliver. The action
 * is a function of UserKey with no result and goes to the UserKeyOperation superclass.
 */
package com.e1c.g5rt.server.authmanager.domain.confirmation;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.UserKeyOperation;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;

import java.util.function.Function;

/** Sends a confirmation code. */
public final class SendConfirmationOperation extends UserKeyOperation<Void> {
    private final ActivationType type;
    private final ConfirmationCode code;

    /**
     * The action is handed up first, because Java requires the super call before the fields are
     * assigned.
     */
    public SendConfirmationOperation(Function<UserKey, Void> action, ActivationType type, ConfirmationCode code) {
        super(action);
        this.type = type;
        this.code = code;
    }
}
