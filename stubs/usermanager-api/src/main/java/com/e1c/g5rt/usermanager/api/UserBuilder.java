// Stand-in for the platform's user manager API: builds a new user's description.
package com.e1c.g5rt.usermanager.api;

/** Builds a new user's description. */
public final class UserBuilder {
    private final IUserList userList;
    private final String name;

    private UserBuilder(IUserList userList, String name) {
        this.userList = userList;
        this.name = name;
    }

    public static UserBuilder create(IUserList userList, String name) {
        return new UserBuilder(userList, name);
    }

    public IUserDescription build() { return new UserDescription(userList, name); }
}
