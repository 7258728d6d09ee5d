// Stand-in for the platform's common utils: the current time.
package com.e1c.g5rt.utils.common.time;

import org.threeten.bp.Instant;

/** Gives the current instant. */
public interface ITimeService {
    Instant now();
}
