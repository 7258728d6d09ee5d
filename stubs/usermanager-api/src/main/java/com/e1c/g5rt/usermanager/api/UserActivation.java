// Stand-in for the platform's user manager API: an activation kind.
package com.e1c.g5rt.usermanager.api;

/** An activation kind of a user list. */
public record UserActivation(boolean isEnabled, UserActivationType activationType) implements IUserActivation {
}
