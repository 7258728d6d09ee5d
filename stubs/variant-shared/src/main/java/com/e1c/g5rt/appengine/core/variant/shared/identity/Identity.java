// Stand-in for the platform's shared identities: an identity value.
package com.e1c.g5rt.appengine.core.variant.shared.identity;

/** An identity value. */
public record Identity(String id, String type) implements IIdentity {
}
