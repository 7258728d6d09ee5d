package com.e1c.g5rt.server.authmanager.app.api.cas;

/** CAS is not enabled for the user list. */
public final class CasNotEnabledException extends RuntimeException {
}
