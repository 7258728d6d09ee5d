// Stand-in for the platform's user manager API: a user list's settings.
package com.e1c.g5rt.usermanager.api;

import java.util.List;

/** Settings of a user list; the gateways are null when none. */
public interface IUserListCapabilities {
    List<IUserActivation> activations();
    ISmsGateway prioritySmsGateway();
    ISmtpGateway prioritySmtpGateway();
    boolean includePersonalDataInMessages();
}
