// Stand-in for the platform's user manager API: finds user lists.
package com.e1c.g5rt.usermanager.api;

import java.util.Optional;
import java.util.UUID;

/** Finds user lists. */
public interface IUserListLocator {
    Optional<IUserList> findById(UUID id);
}
