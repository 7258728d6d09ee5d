package com.e1c.g5rt.server.authmanager.domain.settings;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** System settings package marker. */
@ParametersAreNonnullByDefault
interface SettingsMarker {
}
