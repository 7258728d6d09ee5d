package com.e1c.g5rt.server.authmanager.domain.auth;

/** The external service a user authenticated through. */
public record ServiceAuthInfo(String serviceType, String serviceId, boolean isSecondFactorChecked) {
}
