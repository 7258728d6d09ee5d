// Stand-in for the platform's annotations: a nullness marker.
package com.e1c.annotations;

import static java.lang.annotation.ElementType.*;

import java.lang.annotation.*;

/** Parameters are non-null unless marked. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({TYPE, PACKAGE})
public @interface ParametersAreNonnullByDefault {
}
