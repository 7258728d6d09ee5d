package com.e1c.g5rt.server.authmanager.app.internal.authentication;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthGrantStore;
import com.e1c.g5rt.server.authmanager.app.internal.IMessageList;
import com.e1c.g5rt.server.authmanager.domain.auth.AuthGrant;
import com.e1c.g5rt.utils.crypto.CryptoUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.stereotype.Component;

/**
 * Authorization grant storage backed by ConcurrentHashMap.
 * <p/>
 * Grants are kept under the SHA-256 digest of their code
 * until they are consumed.
 *
 */
@Component("AuthManager.AuthGrantRegistry")
final class AuthGrantRegistry implements AuthGrantStore {

    /**
     * Keys are Base64 SHA-256 digests of codes, never raw codes. Grants live only in memory.
     */
    private final ConcurrentMap<String, AuthGrant> grants;

    public AuthGrantRegistry() {
        grants = new ConcurrentHashMap<>();
    }

    // API

    @Override
    public void register(String code, AuthGrant grant) {
        // Same hashing as in consume, so both sides derive the same key.
        code = CryptoUtils.getSHA256DigestInBase64(code);
        // putIfAbsent makes the check and the insert one atomic step; an existing grant is kept,
        // not overwritten.
        if (grants.putIfAbsent(code, grant) != null) {
            throw new AuthException(IMessageList.Messages::error_duplicate_authorization_code);
        }
    }

    /**
     * Returns null for unknown or already consumed codes.
     */
    @Override
    public @Nullable AuthGrant consume(String code) {
        code = CryptoUtils.getSHA256DigestInBase64(code);
        // removal is atomic, so a code can be consumed only once
        return grants.remove(code);
    }
}
