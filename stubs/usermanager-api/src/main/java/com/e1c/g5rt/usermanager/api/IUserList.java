// Stand-in for the platform's user manager API: a user list.
package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

/** A list of users with its settings. */
public interface IUserList {
    UUID id();
    IUserListCapabilities capabilities();
    /** Matched by service type and id; null when none. */
    IAccountServiceCapabilities accountServiceCapabilities(IAccountServiceType type);
}
