// Stand-in for the platform's OIDC module: client ids, JWT subjects and verified tokens.
module com.e1c.g5rt.server.auth.oidc {
    requires transitive com.e1c.g5rt.appengine.core.variant.shared;
    requires jjwt;

    exports com.e1c.g5rt.server.auth.oidc;
    exports com.e1c.g5rt.server.auth.oidc.client;
    exports com.e1c.g5rt.server.auth.oidc.state;
}
