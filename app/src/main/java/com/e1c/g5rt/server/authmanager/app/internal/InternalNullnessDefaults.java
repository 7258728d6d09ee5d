package com.e1c.g5rt.server.authmanager.app.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;

// region Nullness analysis configuration
@ParametersAreNonnullByDefault
interface InternalNullnessDefaults { }
// endregion
