// Stand-in for the platform module com.e1c.g5rt.bytes: the app requires it but uses none of its types.
module com.e1c.g5rt.bytes {
}
