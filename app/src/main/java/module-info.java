/**
 * Declares the auth manager application module: what it builds on, which of its packages other
 * auth manager modules may compile against, and which internal packages are opened for reflection.
 * Transitive requires let any module reading this one also read the templates, OIDC, domain and
 * user manager modules, whose types appear in this module's API.
 */
module com.e1c.g5rt.server.authmanager.app {

    requires transitive com.e1c.g5rt.server.templates;

    requires transitive com.e1c.g5rt.server.auth.oidc;
    requires transitive com.e1c.g5rt.server.authmanager.domain;
    requires com.e1c.g5rt.server.authmanager.app.api;
    requires com.e1c.g5rt.server.authmanager.cas;
    requires com.e1c.g5rt.server.authmanager.mail;
    requires com.e1c.g5rt.server.authmanager.repo;
    requires com.e1c.g5rt.server.authmanager.sms;
    requires com.e1c.g5rt.server.instance.lifecycle;

    requires com.e1c.chassis.app.lifecycle.api;
    requires com.e1c.g5rt.utils.crypto;
    requires com.e1c.annotations;
    requires com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.bytes;
    requires com.e1c.g5i18n;
    requires com.e1c.g5rt.appengine.core.variant.shared;
    requires com.e1c.g5rt.appengine.core.http.espi;
    requires transitive com.e1c.g5rt.usermanager.api;
    requires com.e1c.g5rt.server.http.server;

    requires jjwt;
    requires com.google.common;
    requires jakarta.mail;
    requires spring.beans;
    requires spring.context;
    requires spring.core;
    requires spring.web;
    requires spring.tx;
    requires streamsupport;
    requires org.threeten.bp;
    requires org.slf4j;
    requires reactor.core;

    // Only the system and webapp modules may use the public app package; three internal packages
    // are exported to the webapp alone.
    exports com.e1c.g5rt.server.authmanager.app to com.e1c.g5rt.server.authmanager.system, com.e1c.g5rt.server.authmanager.webapp;
    exports com.e1c.g5rt.server.authmanager.app.internal.registration to com.e1c.g5rt.server.authmanager.webapp;
    exports com.e1c.g5rt.server.authmanager.app.internal.useridentity to com.e1c.g5rt.server.authmanager.webapp;
    exports com.e1c.g5rt.server.authmanager.app.internal.secondfactor to com.e1c.g5rt.server.authmanager.webapp;

    // Opening grants reflective access at runtime, which Spring needs to inject into
    // package-private classes and the i18n module needs for annotated interfaces such as
    // IMessageList.
    opens com.e1c.g5rt.server.authmanager.app.internal to spring.beans, spring.core, spring.context, com.e1c.chassis.app.lifecycle, com.e1c.g5i18n;
    opens com.e1c.g5rt.server.authmanager.app.internal.confirmation to spring.beans, spring.core, spring.context, com.e1c.chassis.app.lifecycle, com.e1c.g5i18n;
    opens com.e1c.g5rt.server.authmanager.app.internal.confirmation.sms to spring.beans, spring.core, spring.context, com.e1c.chassis.app.lifecycle, com.e1c.g5i18n;
    opens com.e1c.g5rt.server.authmanager.app.internal.confirmation.mail to spring.beans, spring.core, spring.context, com.e1c.chassis.app.lifecycle, com.e1c.g5i18n;
    // Unlike the internal package, the authentication package is not opened to the lifecycle
    // module.
    opens com.e1c.g5rt.server.authmanager.app.internal.authentication to spring.beans, spring.core, spring.context, com.e1c.g5i18n;
    // From here on, packages are opened only to the three Spring modules.
    opens com.e1c.g5rt.server.authmanager.app.internal.customization to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.app.internal.cas to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.app.internal.client to spring.beans, spring.core, spring.context, com.e1c.chassis.app.lifecycle, com.e1c.g5i18n;
    opens com.e1c.g5rt.server.authmanager.app.internal.external to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.app.internal.registration to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.app.internal.settings to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.app.internal.useridentity to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.app.internal.secondfactor to spring.beans, spring.core, spring.context;

}
