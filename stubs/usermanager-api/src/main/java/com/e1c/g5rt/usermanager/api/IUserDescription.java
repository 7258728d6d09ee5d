// Stand-in for the platform's user manager API: data for a new user.
package com.e1c.g5rt.usermanager.api;

/** Data for a new user. */
public interface IUserDescription {
    IUserList userList();
    String name();
}
