// Stand-in for the platform's user manager API: a new user's data.
package com.e1c.g5rt.usermanager.api;

/** A new user's data. */
public record UserDescription(IUserList userList, String name) implements IUserDescription {
}
