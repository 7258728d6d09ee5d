// Stand-in for e1c annotations: nullness markers.
module com.e1c.annotations {
    exports com.e1c.annotations;
}
