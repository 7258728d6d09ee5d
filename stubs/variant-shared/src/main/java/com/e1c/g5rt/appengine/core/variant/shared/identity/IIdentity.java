// Stand-in for the platform's shared identities: an identity.
package com.e1c.g5rt.appengine.core.variant.shared.identity;

/** An id of some type. */
public interface IIdentity {
    String id();

    String type();
}
