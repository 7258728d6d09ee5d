// Stand-in for the platform's annotations: a nullness marker.
package com.e1c.annotations;

import static java.lang.annotation.ElementType.*;

import java.lang.annotation.*;

/** Never null. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({METHOD, PARAMETER, FIELD})
public @interface Nonnull {
}
