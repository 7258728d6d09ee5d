package com.e1c.g5rt.server.authmanager.domain;

import java.util.UUID;

/** A user id within its user list. */
public record UserKey(UUID userId, UUID userListId) implements SecondFactorKey {
    public static UserKey of(UUID userId, UUID userListId) {
        return new UserKey(userId, userListId);
    }
}
