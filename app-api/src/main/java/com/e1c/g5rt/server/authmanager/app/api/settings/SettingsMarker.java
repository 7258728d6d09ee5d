package com.e1c.g5rt.server.authmanager.app.api.settings;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Settings API package marker. */
@ParametersAreNonnullByDefault
interface SettingsMarker {
}
