/*
 * Declares direct confirmation calls keyed by SecondFactorKey and channel: one sends a
 * ConfirmationCode, the other checks a typed code string, and both return nothing.
 */
package com.e1c.g5rt.server.authmanager.app.api.confirmation;

import com.e1c.g5rt.server.authmanager.domain.SecondFactorKey;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;

/** Sends and verifies confirmation codes. */
public interface ConfirmationApi {
    void sendConfirmation(SecondFactorKey key, ActivationType type, ConfirmationCode code);

    void verifyConfirmation(SecondFactorKey key, ActivationType type, String code);
}
