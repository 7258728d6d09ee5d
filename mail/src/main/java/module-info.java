/**
 * Reads Jakarta Mail and Spring context and exports the mail package.
 */
module com.e1c.g5rt.server.authmanager.mail {
    requires com.e1c.annotations;
    requires jakarta.mail;
    requires spring.context;

    exports com.e1c.g5rt.server.authmanager.mail;
}
