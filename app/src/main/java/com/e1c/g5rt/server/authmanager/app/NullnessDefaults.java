package com.e1c.g5rt.server.authmanager.app;

import com.e1c.annotations.ParametersAreNonnullByDefault;

// region Nullness analysis configuration
@ParametersAreNonnullByDefault
interface NullnessDefaults { }
// endregion
