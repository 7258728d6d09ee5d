// Stand-in for the platform's annotations: nullness markers.
module com.e1c.annotations {
    exports com.e1c.annotations;
}
