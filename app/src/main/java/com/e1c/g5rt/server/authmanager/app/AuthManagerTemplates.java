/*
 * Auth-manager-specific Templates type, built by the configuration from resources beside this
 * interface.
 */
package com.e1c.g5rt.server.authmanager.app;

import com.e1c.g5rt.server.templates.Templates;

public interface AuthManagerTemplates extends Templates {
}
