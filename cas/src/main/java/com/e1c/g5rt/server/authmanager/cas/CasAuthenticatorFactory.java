package com.e1c.g5rt.server.authmanager.cas;

import java.util.UUID;

/** Makes the CAS authenticator of a user list's CAS service. */
public interface CasAuthenticatorFactory {
    CasAuthenticator createAuthenticator(UUID userListId, String serviceIdentifier);
}
