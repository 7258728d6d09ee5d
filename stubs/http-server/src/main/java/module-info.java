// Stand-in for the platform's HTTP server: linked web sessions.
module com.e1c.g5rt.server.http.server {
    requires transitive spring.web;
    requires transitive reactor.core;

    exports com.e1c.g5rt.server.http.server.linkedsessions;
}
