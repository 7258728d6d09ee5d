/*
 * Empty interface annotated so that parameters default to non-null.
 */
package com.e1c.g5rt.server.authmanager.app.internal.settings;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface SettingsScope
{
}
