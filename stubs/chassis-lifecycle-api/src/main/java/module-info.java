// Stand-in for the platform module com.e1c.chassis.app.lifecycle.api: the app requires it but uses none of its types.
module com.e1c.chassis.app.lifecycle.api {
}
