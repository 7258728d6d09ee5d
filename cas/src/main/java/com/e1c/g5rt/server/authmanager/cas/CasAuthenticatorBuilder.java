/*
 * Fluent builder for CasAuthenticator: get it only through builder(), set any of the three string
 * fields with chained setters, then call build.
 */
package com.e1c.g5rt.server.authmanager.cas;

/** Builds a {@link CasAuthenticator}. */
public final class CasAuthenticatorBuilder {
    private String serverUrl, domainName, responseTimeout;

    private CasAuthenticatorBuilder() {
    }

    public static CasAuthenticatorBuilder builder() {
        return new CasAuthenticatorBuilder();
    }

    public CasAuthenticatorBuilder serverUrl(String v) { serverUrl = v; return this; }
    public CasAuthenticatorBuilder domainName(String v) { domainName = v; return this; }
    public CasAuthenticatorBuilder responseTimeout(String v) { responseTimeout = v; return this; }

    public CasAuthenticator build() {
        // Unset fields go in as null; build does no checks and may be called again, making a new
        // record each time.
        return new CasAuthenticator(serverUrl, domainName, responseTimeout);
    }
}
