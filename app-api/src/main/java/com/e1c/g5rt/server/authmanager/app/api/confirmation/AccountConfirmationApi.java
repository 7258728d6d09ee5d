/*
 * Declares account activation steps as factories of Operation objects over Session: listing
 * activations, producing a second-factor key, sending and confirming a code per ActivationType,
 * and activating the account. Each returned Operation's verify takes a UserKey, so the caller
 * chooses which user a step runs against, and its default session hooks hand the session back
 * unchanged unless overridden.
 */
package com.e1c.g5rt.server.authmanager.app.api.confirmation;

import com.e1c.g5rt.server.authmanager.domain.Operation;
import com.e1c.g5rt.server.authmanager.domain.SecondFactorKey;
import com.e1c.g5rt.server.authmanager.domain.activation.Activation;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.authmanager.domain.session.Session;

import java.util.List;

/** Account activation steps as session operations. */
public interface AccountConfirmationApi {
    Operation<Session, List<Activation>> getActivations();

    Operation<Session, SecondFactorKey> createSessionOperation(SecondFactorKey secondFactorKey,
            boolean confirmationRequired);

    Operation<Session, Void> sendConfirmation(ActivationType type, ConfirmationCode code);

    Operation<Session, Void> confirmActivation(ActivationType type, String code);

    Operation<Session, Void> activateAccount();
}
