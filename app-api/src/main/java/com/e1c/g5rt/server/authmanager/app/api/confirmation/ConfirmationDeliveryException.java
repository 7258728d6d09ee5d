/*
 * An unchecked delivery failure whose message a function picks from a newly created localized
 * message set, keeping the original cause.
 */
package com.e1c.g5rt.server.authmanager.app.api.confirmation;

import com.e1c.g5.i18n.LocalizableFactory;

import java.util.function.Function;

/** A confirmation could not be delivered. */
public final class ConfirmationDeliveryException extends RuntimeException {
    public ConfirmationDeliveryException(Function<IMessageList.Messages, String> message, Throwable cause) {
        super(message.apply(LocalizableFactory.create(IMessageList.Messages.class)), cause);
    }
}
