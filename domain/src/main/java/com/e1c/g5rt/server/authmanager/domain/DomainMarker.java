package com.e1c.g5rt.server.authmanager.domain;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/** Domain values and operations package marker. */
@ParametersAreNonnullByDefault
interface DomainMarker {
}
