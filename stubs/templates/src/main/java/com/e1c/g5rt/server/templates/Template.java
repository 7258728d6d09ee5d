// Stand-in for the platform's server templates: a text with placeholders.
package com.e1c.g5rt.server.templates;

import java.util.List;

/** Renders its text with each ${NAME} replaced. */
public interface Template {
    String render(List<TemplateVariable> variables);
}
