/**
 * Exports the single CAS package and needs only the annotations module.
 */
module com.e1c.g5rt.server.authmanager.cas {
    requires com.e1c.annotations;

    exports com.e1c.g5rt.server.authmanager.cas;
}
