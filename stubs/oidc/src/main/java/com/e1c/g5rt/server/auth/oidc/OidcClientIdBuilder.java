// Stand-in for the platform's OIDC module: builds client id values.
package com.e1c.g5rt.server.auth.oidc;

import com.e1c.g5rt.appengine.core.variant.shared.identity.IIdentity;
import java.util.UUID;

/** Builds an OidcClientId value. */
public final class OidcClientIdBuilder {
    private final IIdentity identity;
    private UUID userId;
    private UUID userListId;
    private String name;

    private OidcClientIdBuilder(IIdentity identity) {
        this.identity = identity;
    }

    public static OidcClientIdBuilder forIdentity(IIdentity identity) {
        return new OidcClientIdBuilder(identity);
    }

    public OidcClientIdBuilder userId(UUID v) { userId = v; return this; }

    public OidcClientIdBuilder userListId(UUID v) { userListId = v; return this; }

    public OidcClientIdBuilder name(String v) { name = v; return this; }

    public OidcClientId build() {
        return new Value(identity, userId, userListId, name);
    }

    private record Value(IIdentity identity, UUID userId, UUID userListId, String name) implements OidcClientId {
        @Override
        public boolean isExternal() {
            return false;
        }
    }
}
