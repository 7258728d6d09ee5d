// Stand-in for the platform's i18n: marks a message interface.
package com.e1c.g5.i18n;

import java.lang.annotation.*;

/** A message interface. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Localizable {
}
