/*
 * Keeps issued token strings in memory, grouped into one concurrent set per OIDC client. Tokens
 * are added by client, then looked up or removed by a token id that pairs a client id with a token
 * string. A set that is emptied by removals stays in the map.
 */
package com.e1c.g5rt.server.authmanager.app.internal.authentication;

import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcTokenId;
import com.e1c.g5rt.server.authmanager.app.api.authentication.TokenStore;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.stereotype.Component;

@Component("AuthManager.TokenRegistry")
final class TokenRegistry implements TokenStore {
    private final ConcurrentMap<OidcClientId, Set<String>> tokens = new ConcurrentHashMap<>();

    @Override
    public void addToken(OidcClientId client, String token) {
        // computeIfAbsent creates the set atomically, so concurrent first adds for one client
        // share a single set.
        tokens.computeIfAbsent(client, key -> ConcurrentHashMap.newKeySet()).add(token);
    }

    @Override
    public boolean containsToken(OidcTokenId tokenId) {
        // An unknown client falls back to an immutable empty set, so it answers false without a
        // null check.
        final Set<String> set = tokens.getOrDefault(tokenId.clientId(), Set.of());
        return set.contains(tokenId.token());
    }

    @Override
    public boolean removeToken(OidcTokenId tokenId) {
        final Set<String> set = tokens.get(tokenId.clientId());
        // An unknown client gives false, as does a token missing from a known client's set.
        return (set == null) ? false : set.remove(tokenId.token());
    }
}
