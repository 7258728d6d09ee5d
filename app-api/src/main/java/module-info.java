/**
 * Exports all six API packages; the transitive requires let readers of this module use domain,
 * user manager, threeten and Reactor types from API signatures, while the i18n module is read only
 * here.
 */
module com.e1c.g5rt.server.authmanager.app.api {
    requires transitive com.e1c.g5rt.server.authmanager.domain;
    requires transitive com.e1c.g5rt.usermanager.api;
    requires transitive org.threeten.bp;
    requires transitive reactor.core;
    requires com.e1c.g5i18n;

    exports com.e1c.g5rt.server.authmanager.app.api.authentication;
    exports com.e1c.g5rt.server.authmanager.app.api.cas;
    exports com.e1c.g5rt.server.authmanager.app.api.client;
    exports com.e1c.g5rt.server.authmanager.app.api.confirmation;
    exports com.e1c.g5rt.server.authmanager.app.api.customization;
    exports com.e1c.g5rt.server.authmanager.app.api.settings;
}
