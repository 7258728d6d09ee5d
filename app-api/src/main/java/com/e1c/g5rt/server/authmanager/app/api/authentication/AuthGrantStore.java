package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.authmanager.domain.auth.AuthGrant;

/** Keeps authorization grants until their code is consumed. */
public interface AuthGrantStore {
    void register(String code, AuthGrant grant);

    @Nullable AuthGrant consume(String code);
}
