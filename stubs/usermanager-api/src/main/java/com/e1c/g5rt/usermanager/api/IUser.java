// Stand-in for the platform's user manager API: a user.
package com.e1c.g5rt.usermanager.api;

import java.util.Optional;
import java.util.UUID;

/** A user of a user list. */
public interface IUser {
    UUID id();
    String name();
    IUserList userList();
    IUserLocalAccount localAccount();
    Optional<IAccessToken> accessToken(String token);
    void registerAccount(String accountName, IAccountServiceType type);
    <T> void addClaim(IAccountServiceType type, T claim);
}
