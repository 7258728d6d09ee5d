/**
 * Exports the SMS package and needs Spring context and the JDK HTTP client.
 */
module com.e1c.g5rt.server.authmanager.sms {
    requires com.e1c.annotations;
    requires spring.context;
    requires java.net.http;

    exports com.e1c.g5rt.server.authmanager.sms;
}
