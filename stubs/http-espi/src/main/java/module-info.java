// Stand-in for the platform module com.e1c.g5rt.appengine.core.http.espi: the app requires it but uses none of its types.
module com.e1c.g5rt.appengine.core.http.espi {
}
