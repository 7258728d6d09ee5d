/*
 * Pairs a per-user action with the activation type and the code string the user typed. The action
 * is a function of UserKey with no result and goes to the UserKeyOperation superclass.
 */
package com.e1c.g5rt.server.authmanager.domain.confirmation;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.UserKeyOperation;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;

import java.util.function.Function;

/** Checks the confirmation code the user typed. */
public final class SendCodeOperation extends UserKeyOperation<Void> {
    private final ActivationType type;
    private final String code;

    /**
     * The code stays a raw String here, unlike the ConfirmationCode held by the sending
     * operations.
     */
    public SendCodeOperation(Function<UserKey, Void> action, ActivationType type, String code) {
        super(action);
        this.type = type;
        this.code = code;
    }
}
