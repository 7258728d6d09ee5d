// Stand-in for the platform's user manager API: finds users.
package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/** Finds users. */
public interface IUserManagerUserLocator {
    Optional<IUser> findById(UUID userListId, UUID userId);
    Optional<IUser> findByAccessToken(String token, List<UUID> userLists);
}
