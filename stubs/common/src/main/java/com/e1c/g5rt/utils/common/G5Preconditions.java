// Stand-in for the platform's common utils: argument checks.
package com.e1c.g5rt.utils.common;

/** Argument checks throwing IllegalArgumentException. */
public final class G5Preconditions {

    public static void checkArgumentNotNull(Object argument) {
        if (argument == null) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkIsNotNullOrEmpty(String argument) {
        if (argument == null || argument.isEmpty()) {
            throw new IllegalArgumentException();
        }
    }
}
