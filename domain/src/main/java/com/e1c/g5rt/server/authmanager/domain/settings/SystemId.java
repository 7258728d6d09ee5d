/*
 * Holds the system UUID and converts it to and from the Base64 of its 16 raw bytes, high half
 * first.
 */
package com.e1c.g5rt.server.authmanager.domain.settings;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.UUID;

/** The id of this system. */
public record SystemId(UUID value) {
    public String toBase64String() {
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(16)
                .putLong(value.getMostSignificantBits()).putLong(value.getLeastSignificantBits()).array());
    }

    public static SystemId fromBase64String(String base64) {
        ByteBuffer bytes = ByteBuffer.wrap(Base64.getDecoder().decode(base64));
        // The two getLong calls run left to right, reading the high 8 bytes and then the low 8
        // bytes. Fewer than 16 bytes throws BufferUnderflowException.
        return new SystemId(new UUID(bytes.getLong(), bytes.getLong()));
    }
}
