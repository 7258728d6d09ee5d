// Stand-in for the platform's common utils: the time of a threetenbp clock.
package com.e1c.g5rt.utils.common.time;

import org.threeten.bp.*;

/** The current time of a clock. */
public final class TimeService implements ITimeService {
    private final Clock clock = Clock.systemDefaultZone();

    private TimeService() {
    }

    public static ITimeService systemDefaultTimeZone() {
        return new TimeService();
    }

    @Override
    public Instant now() {
        return Instant.now(clock);
    }
}
