// Stand-in for the platform's server templates: resources with ${NAME} placeholders.
module com.e1c.g5rt.server.templates {
    exports com.e1c.g5rt.server.templates;
}
