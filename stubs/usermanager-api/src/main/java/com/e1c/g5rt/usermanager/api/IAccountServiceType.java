// Stand-in for the platform's user manager API: key of an external account service.
package com.e1c.g5rt.usermanager.api;

/** Key of an external account service. */
public interface IAccountServiceType {
    AccountServiceType serviceType();
    String serviceId();
}
