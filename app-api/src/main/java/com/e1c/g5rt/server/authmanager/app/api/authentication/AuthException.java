/*
 * An unchecked authentication failure; the constructor calls the message supplier once, right
 * away.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import java.util.function.Supplier;

/** An authentication failure. */
public final class AuthException extends RuntimeException {
    public AuthException(Supplier<String> message) {
        super(message.get());
    }
}
