/*
 * Builds a CAS authenticator for one user list. The list is loaded by id, and its capabilities are
 * queried for a CAS account service with the caller's service identifier. An absent or disabled
 * service is refused. Otherwise the server URL, domain name and response timeout are read from the
 * service's additional capability map and passed to the builder.
 */
package com.e1c.g5rt.server.authmanager.app.internal.cas;

import com.e1c.g5rt.server.authmanager.app.api.cas.CasNotEnabledException;
import com.e1c.g5rt.server.authmanager.cas.CasAuthenticator;
import com.e1c.g5rt.server.authmanager.cas.CasAuthenticatorBuilder;
import com.e1c.g5rt.server.authmanager.cas.CasAuthenticatorFactory;
import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;

import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("AuthManager.CasAuthenticatorProvider")
final class CasAuthenticatorProvider implements CasAuthenticatorFactory {
    @Autowired
    private IUserManagerFacade userManagerFacade;

    @Override
    public CasAuthenticator createAuthenticator(UUID userListId, String serviceIdentifier) {
        // An unknown user list id makes orElseThrow throw NoSuchElementException before any CAS
        // check.
        IUserList userList = userManagerFacade.userListLocator().findById(userListId).orElseThrow();

        // The anonymous type exists only as a lookup key, pairing the fixed CAS type with the
        // caller's service identifier.
        IAccountServiceType accountService = new IAccountServiceType() {
            @Override
            public AccountServiceType serviceType() {
                return AccountServiceType.CAS;
            }

            @Override
            public String serviceId() {
                return serviceIdentifier;
            }
        };

        final IAccountServiceCapabilities accountServiceCapabilities = userList.accountServiceCapabilities(accountService);
        // A list with no such service (null) and a configured but disabled service are rejected
        // the same way.
        if (accountServiceCapabilities == null || !accountServiceCapabilities.isEnabled()) {
            throw new CasNotEnabledException();
        }

        final Map<String, String> capabilities = accountServiceCapabilities.additionalCapabilities();

        // Keys missing from the map come back from Map.get as null and reach the builder
        // unchanged; the timeout is passed as the raw string.
        return CasAuthenticatorBuilder.builder()
                .serverUrl(capabilities.get("cas-server-url"))
                .domainName(capabilities.get("cas-domain-name"))
                .responseTimeout(capabilities.get("cas-response-timeout"))
                .build();
    }
}
