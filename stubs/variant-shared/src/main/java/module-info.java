// Stand-in for the platform's shared identities: identities.
module com.e1c.g5rt.appengine.core.variant.shared {
    exports com.e1c.g5rt.appengine.core.variant.shared.identity;
}
