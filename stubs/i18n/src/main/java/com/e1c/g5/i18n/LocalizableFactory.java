// Stand-in for the platform's i18n: a proxy formatting each method's @RuString text.
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/** Makes message interfaces. */
public final class LocalizableFactory {

    public static <T> T create(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return switch (m.getName()) {
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> type.getName();
                };
            }
            return MessageFormat.format(m.getAnnotation(RuString.class).value(), args);
        }));
    }
}
