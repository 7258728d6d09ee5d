// Stand-in for the platform's user manager API: an activation kind of a user list.
package com.e1c.g5rt.usermanager.api;

/** An activation kind of a user list. */
public interface IUserActivation {
    boolean isEnabled();
    UserActivationType activationType();
}
