/**
 * Passes on the domain, threeten, Spring context and tx modules because its public types expose
 * them. It opens its three packages to Spring for reflective access to the beans.
 */
module com.e1c.g5rt.server.authmanager.repo {
    requires transitive com.e1c.g5rt.server.authmanager.domain;
    requires transitive org.threeten.bp;
    requires transitive spring.context;
    requires transitive spring.tx;
    requires spring.beans;
    requires spring.core;
    requires spring.jdbc;
    requires java.sql;

    exports com.e1c.g5rt.server.authmanager.repo.client;
    exports com.e1c.g5rt.server.authmanager.repo.settings;
    exports com.e1c.g5rt.server.authmanager.repo.shared;

    opens com.e1c.g5rt.server.authmanager.repo.client to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.repo.settings to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.server.authmanager.repo.shared to spring.beans, spring.core, spring.context;
}
