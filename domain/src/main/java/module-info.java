/**
 * Exports the domain packages. It passes the annotations, OIDC and crypto modules on to its
 * readers, because exported signatures use their types, such as PrincipalId, OidcClientId and
 * PasswordHash.
 */
module com.e1c.g5rt.server.authmanager.domain {
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.server.auth.oidc;
    requires transitive com.e1c.g5rt.utils.crypto;

    exports com.e1c.g5rt.server.authmanager.domain;
    exports com.e1c.g5rt.server.authmanager.domain.activation;
    exports com.e1c.g5rt.server.authmanager.domain.auth;
    exports com.e1c.g5rt.server.authmanager.domain.client;
    exports com.e1c.g5rt.server.authmanager.domain.configuration;
    exports com.e1c.g5rt.server.authmanager.domain.confirmation;
    exports com.e1c.g5rt.server.authmanager.domain.external;
    exports com.e1c.g5rt.server.authmanager.domain.login;
    exports com.e1c.g5rt.server.authmanager.domain.secondfactor;
    exports com.e1c.g5rt.server.authmanager.domain.session;
    exports com.e1c.g5rt.server.authmanager.domain.settings;
}
