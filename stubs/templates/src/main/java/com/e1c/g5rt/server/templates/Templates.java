// Stand-in for the platform's server templates: templates read from class resources.
package com.e1c.g5rt.server.templates;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/** Finds templates by name. */
public interface Templates {
    Template template(String name);

    /** Reads each template with the reader, which gives null for a missing one. */
    static Templates fromResources(Function<String, InputStream> reader) {
        return name -> {
            try (InputStream in = reader.apply(name)) {
                if (in == null) {
                    throw new IllegalArgumentException(name);
                }
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return variables -> {
                    String result = text;
                    for (TemplateVariable v : variables) {
                        result = result.replace("${" + v.name() + "}", v.value());
                    }
                    return result;
                };
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
