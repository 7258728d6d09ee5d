// Stand-in for the platform's user manager API: users, lists and their capabilities, kept in memory.
module com.e1c.g5rt.usermanager.api {
    requires transitive org.threeten.bp;
    exports com.e1c.g5rt.usermanager.api;
}
