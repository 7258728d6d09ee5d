// Stand-in for the platform's server templates: a placeholder's value.
package com.e1c.g5rt.server.templates;

/** The value put in place of ${name}. */
public record TemplateVariable(String name, String value) {
}
