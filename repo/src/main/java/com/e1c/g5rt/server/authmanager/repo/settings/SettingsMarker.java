package com.e1c.g5rt.server.authmanager.repo.settings;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Repo settings package marker. */
@ParametersAreNonnullByDefault
interface SettingsMarker {
}
