package com.e1c.g5rt.server.authmanager.domain;

import java.util.UUID;

/** Identifies the user a second factor is checked for. */
public interface SecondFactorKey {
    UUID userListId();

    UUID userId();
}
