// Stand-in for the platform's user manager API: external account service kinds.
package com.e1c.g5rt.usermanager.api;

/** External account service kinds. */
public enum AccountServiceType { CAS }
