package com.e1c.g5rt.server.authmanager.domain.activation;

/** The channel an activation code goes through. */
public enum ActivationType {
    SMS, EMAIL
}
