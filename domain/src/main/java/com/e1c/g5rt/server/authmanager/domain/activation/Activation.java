package com.e1c.g5rt.server.authmanager.domain.activation;

/** An activation channel with its contact and whether the contact still needs confirming. */
public record Activation(ActivationType type, String contact, boolean notConfirmed) {
    public static Activation of(ActivationType type, String contact, boolean notConfirmed) {
        return new Activation(type, contact, notConfirmed);
    }
}
