/*
 * Bundles the exported main settings with the exported client applications into one export of the
 * authentication manager. Both are set once in the constructor. The list is kept as passed, so
 * later changes the caller makes to it show through getClientApplications.
 */
package com.e1c.g5rt.server.authmanager.domain.external;

import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettingsExternal;

import java.util.List;

/** All settings of the authentication manager in exported form. */
public final class AuthManagerSettingsExternal {
    private final MainSettingsExternal mainSettings;
    private final List<ClientApplicationExternal> clientApplications;

    public AuthManagerSettingsExternal(MainSettingsExternal mainSettings,
            List<ClientApplicationExternal> clientApplications) {
        this.mainSettings = mainSettings;
        this.clientApplications = clientApplications;
    }

    public MainSettingsExternal getMainSettings() {
        return mainSettings;
    }

    public List<ClientApplicationExternal> getClientApplications() {
        return clientApplications;
    }
}
