/*
 * Exposes the current auth manager settings for reading and lets callers replace them as a whole;
 * the getter never returns null.
 */
package com.e1c.g5rt.server.authmanager.app;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.server.authmanager.domain.external.AuthManagerSettingsExternal;

/**
 * Holder for settings that can be changed.
 */
public interface AuthManagerSettingsHolder {

    public @Nonnull AuthManagerSettingsExternal getSettings();

    public void setSettings(AuthManagerSettingsExternal settings);
}
