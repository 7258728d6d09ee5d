/*
 * Checks three host services through beans of the single context that TestHost boots for the whole
 * run: the CAS authenticator factory, the customization repository and the external identity
 * service. Every bean is looked up by type with bean(), so anything a test changes stays for later
 * tests. One example is the disabled CAS service added to the start's user list. Reactive results
 * are read synchronously with block().
 */
package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_LIST_ID;
import static com.e1c.g5rt.server.authmanager.start.TestHost.bean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.server.authmanager.app.api.cas.CasNotEnabledException;
import com.e1c.g5rt.server.authmanager.app.api.customization.CustomizationRepository;
import com.e1c.g5rt.server.authmanager.app.internal.useridentity.UserIdentityService;
import com.e1c.g5rt.server.authmanager.cas.CasAuthenticator;
import com.e1c.g5rt.server.authmanager.cas.CasAuthenticatorFactory;
import com.e1c.g5rt.server.authmanager.domain.configuration.AuthenticationCustomization;
import com.e1c.g5rt.usermanager.api.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.AccountServiceKey;
import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.InMemoryUserManager;
import com.e1c.g5rt.usermanager.api.User;
import com.e1c.g5rt.usermanager.api.UserList;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Jobs 7, 13 and 15: CAS authenticators, the customization hand-over and external identities.
 */
class HostServicesTest {
    /**
     * The service key under which the third test registers the external identity and then finds it
     * again in the user's accounts.
     */
    private static final AccountServiceKey CAS = new AccountServiceKey(AccountServiceType.CAS, "cas");

    /**
     * The factory resolves the named CAS account service of a user list. It either builds an
     * authenticator from that service or throws.
     */
    @Test
    void casAuthenticatorIsBuiltFromTheListsCapabilitiesOnlyWhenEnabled() {
        final CasAuthenticatorFactory factory = bean(CasAuthenticatorFactory.class);
        // The "cas" service that the start configures on its user list yields an authenticator
        // with these three values. They are compared with assertEquals, so equal values pass and
        // the same instance is not required.
        assertEquals(new CasAuthenticator("https://cas.localhost/cas", "localhost", "5000"),
                factory.createAuthenticator(USER_LIST_ID, "cas"));
        // A name with no account service in the list is refused with CasNotEnabledException rather
        // than an empty result.
        assertThrows(CasNotEnabledException.class, () -> factory.createAuthenticator(USER_LIST_ID, "missing"));

        ((UserList) bean(InMemoryUserManager.class).findById(USER_LIST_ID).orElseThrow()).addAccountService(
                new AccountServiceKey(AccountServiceType.CAS, "disabled"),
                new AccountServiceCapabilities(false, Map.of(), false));
        // This service exists in the list but carries capabilities built with false. It is still
        // refused, so being present alone does not enable it.
        assertThrows(CasNotEnabledException.class, () -> factory.createAuthenticator(USER_LIST_ID, "disabled"));
    }

    /**
     * save returns the generated id, and take hands the stored object back once and then removes
     * it.
     */
    @Test
    void customizationIsTakenOnceByItsId() {
        final CustomizationRepository customizations = bean(CustomizationRepository.class);
        final AuthenticationCustomization customization = new AuthenticationCustomization();
        // block() waits for the Mono that save returns and gives the id the customization was
        // filed under.
        final String id = customizations.save(customization).block();
        // assertSame proves that take returns the very instance saved.
        assertSame(customization, customizations.take(id).block());
        // The first take has already removed the entry, so the second Mono completes empty and
        // block() gives null.
        assertNull(customizations.take(id).block());
    }

    /**
     * findOrRegister walks the given user lists in order and creates the user in the first one
     * that accepts the identity.
     */
    @Test
    void externalIdentityIsRegisteredInTheFirstListThatAllowsIt() {
        final UserIdentityService identities = bean(UserIdentityService.class);
        // The random UUID comes first and names no list, so the user has to be created in
        // USER_LIST_ID, the second entry.
        final User user = (User) identities.findOrRegister(
                CAS, List.of(UUID.randomUUID(), USER_LIST_ID), "ext-account", "External User", "claim").orElseThrow();
        // The registered user is the same object the in-memory user manager now holds under the
        // list and the user's id.
        assertSame(user, bean(InMemoryUserManager.class).findById(USER_LIST_ID, user.id()).orElseThrow());
        // The accounts map keys the external account name to the service key it came from.
        assertEquals(CAS, user.accounts().get("ext-account"));
        // addClaim appends to the claims after the one passed at registration, and the order is
        // kept.
        identities.addClaim(CAS, user, "second");
        assertEquals(List.of("claim", "second"), user.claims());

        // A service named "missing" is not set up on the list. Here that gives an empty Optional,
        // whereas the CAS factory throws.
        assertTrue(identities.findOrRegister(new AccountServiceKey(AccountServiceType.CAS, "missing"),
                List.of(USER_LIST_ID), "account", "Nobody", null).isEmpty());
    }
}
