package com.e1c.g5rt.server.authmanager.app.internal.registration;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * Registration package marker.
 */
@ParametersAreNonnullByDefault
interface RegistrationMarker {
}
