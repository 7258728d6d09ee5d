/*
 * An unchecked rejection of a client, with its message read once from the supplier and an optional
 * error code.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.annotations.Nullable;

import java.util.function.Supplier;

/** The client or its credentials are not accepted. */
public final class InvalidClientException extends RuntimeException {
    /**
     * Null when built by the one-argument constructor, which passes null to the two-argument one.
     */
    private final @Nullable String errorCode;

    public InvalidClientException(Supplier<String> message) {
        this(message, null);
    }

    public InvalidClientException(Supplier<String> message, @Nullable String errorCode) {
        super(message.get());
        this.errorCode = errorCode;
    }

    public @Nullable String errorCode() {
        return errorCode;
    }
}
