// Stand-in for the platform's i18n: a message's Russian text.
package com.e1c.g5.i18n;

import java.lang.annotation.*;

/** The Russian MessageFormat pattern of a message. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RuString {
    String value();
}
