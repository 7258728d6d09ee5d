// Stand-in for the platform's user manager API: second factor kinds.
package com.e1c.g5rt.usermanager.api;

/** Second factor kinds. */
public enum SecondFactorType { SMS, EMAIL }
