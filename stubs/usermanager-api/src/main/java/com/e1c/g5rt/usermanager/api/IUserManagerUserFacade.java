// Stand-in for the platform's user manager API: saves and registers users.
package com.e1c.g5rt.usermanager.api;

/** Saves and registers users. */
public interface IUserManagerUserFacade {
    void updateUser(IUser user);
    IUser registerUser(IUserDescription description);
}
