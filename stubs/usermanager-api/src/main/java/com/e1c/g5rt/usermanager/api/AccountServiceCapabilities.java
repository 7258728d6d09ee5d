// Stand-in for the platform's user manager API: settings of an external account service.
package com.e1c.g5rt.usermanager.api;

import java.util.Map;

/** Settings of an external account service. */
public record AccountServiceCapabilities(boolean isEnabled, Map<String, String> additionalCapabilities,
        boolean createUserOnAuth) implements IAccountServiceCapabilities {
}
