package com.e1c.g5rt.server.authmanager.app.api.customization;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Customization API package marker. */
@ParametersAreNonnullByDefault
interface CustomizationMarker {
}
