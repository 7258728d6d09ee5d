package com.e1c.g5rt.server.authmanager.domain.configuration;

/** A customization of the authentication pages, stored as it is. */
public final class AuthenticationCustomization {
}
