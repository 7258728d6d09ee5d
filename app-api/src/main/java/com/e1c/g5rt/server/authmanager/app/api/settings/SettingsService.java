package com.e1c.g5rt.server.authmanager.app.api.settings;

import com.e1c.g5rt.server.authmanager.domain.settings.Settings;

/** Gives the current settings. */
public interface SettingsService {
    Settings current();
}
