/*
 * An unchecked failure of the confirmation service, with or without a cause; each constructor
 * builds the localized message set anew and lets the given function choose one message from it.
 */
package com.e1c.g5rt.server.authmanager.app.api.confirmation;

import com.e1c.g5.i18n.LocalizableFactory;

import java.util.function.Function;

/** The confirmation service cannot be used. */
public final class ConfirmationUnavailableException extends RuntimeException {
    public ConfirmationUnavailableException(Function<IMessageList.Messages, String> message) {
        super(message.apply(LocalizableFactory.create(IMessageList.Messages.class)));
    }

    public ConfirmationUnavailableException(Function<IMessageList.Messages, String> message, Throwable cause) {
        super(message.apply(LocalizableFactory.create(IMessageList.Messages.class)), cause);
    }
}
