/*
 * Declares session operations for confirmations: one sends a ConfirmationCode over a channel, the
 * other takes a typed code string; both are Operation<Session, Void>, so verify yields no value.
 */
package com.e1c.g5rt.server.authmanager.app.api.confirmation;

import com.e1c.g5rt.server.authmanager.domain.Operation;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.session.Session;

/** Confirmation sending and code checking as session operations. */
public interface ConfirmationSenderApi {
    Operation<Session, Void> sendConfirmation(ActivationType type, ConfirmationCode code);

    Operation<Session, Void> sendCode(ActivationType type, String code);
}
