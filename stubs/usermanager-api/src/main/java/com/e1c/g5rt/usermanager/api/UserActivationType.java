// Stand-in for the platform's user manager API: activation kinds.
package com.e1c.g5rt.usermanager.api;

/** Activation kinds. */
public enum UserActivationType { SMS, EMAIL }
