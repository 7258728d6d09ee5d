/*
 * Contract for a confirmation channel: send a code to a user through a gateway and get a Result,
 * then verify a submitted code by user id.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation;

import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.usermanager.api.IUser;

import java.util.UUID;

public interface ConfirmationChannel<Result, Gateway> {
    Result send(IUser user, Gateway gateway, ConfirmationCode code);

    void verify(UUID userId, String code);
}
