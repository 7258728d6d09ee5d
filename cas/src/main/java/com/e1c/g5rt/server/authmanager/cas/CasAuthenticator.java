package com.e1c.g5rt.server.authmanager.cas;

/** The configuration of a CAS server for one user list. */
public record CasAuthenticator(String serverUrl, String domainName, String responseTimeout) {
}
