// Stand-in for the platform's crypto utils: JDK digests and PBKDF2.
module com.e1c.g5rt.utils.crypto {
    exports com.e1c.g5rt.utils.crypto;
}
