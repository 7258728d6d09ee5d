package com.e1c.g5rt.server.authmanager.domain.configuration;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Authentication configuration package marker. */
@ParametersAreNonnullByDefault
interface ConfigurationMarker {
}
