// Stand-in for the platform's user manager API: settings of a user list.
package com.e1c.g5rt.usermanager.api;

import java.util.List;

/** Settings of a user list. */
public record UserListCapabilities(List<IUserActivation> activations, ISmsGateway prioritySmsGateway,
        ISmtpGateway prioritySmtpGateway, boolean includePersonalDataInMessages) implements IUserListCapabilities {
}
