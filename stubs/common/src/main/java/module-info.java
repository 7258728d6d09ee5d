// Stand-in for the platform's common utils: argument checks and a clock.
module com.e1c.g5rt.utils.common {
    requires transitive org.threeten.bp;

    exports com.e1c.g5rt.utils.common;
    exports com.e1c.g5rt.utils.common.time;
}
