/*
 * Empty interface whose only content is the parameters-nonnull-by-default annotation.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface ConfirmationMarker {
}
