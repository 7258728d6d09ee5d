// Stand-in for the platform's OIDC module: whom a token is for.
package com.e1c.g5rt.server.auth.oidc;

import com.e1c.g5rt.appengine.core.variant.shared.identity.IIdentity;
import java.util.UUID;

/** A token's subject. */
public interface OidcClientId {
    UUID userId();

    UUID userListId();

    IIdentity identity();

    String name();

    boolean isExternal();
}
