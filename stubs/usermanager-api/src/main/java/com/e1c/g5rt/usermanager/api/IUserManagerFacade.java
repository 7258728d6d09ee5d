// Stand-in for the platform's user manager API: entry point to the user manager.
package com.e1c.g5rt.usermanager.api;

/** Entry point to the user manager. */
public interface IUserManagerFacade {
    IUserManagerUserLocator userLocator();
    IUserListLocator userListLocator();
    IUserManagerUserFacade userManager();
}
