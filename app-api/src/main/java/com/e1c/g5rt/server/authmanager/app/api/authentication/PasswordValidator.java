/*
 * Declares a password check that accepts a null user and returns its outcome as a
 * PasswordCheckResult value.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.authmanager.domain.login.PasswordCheckResult;
import com.e1c.g5rt.usermanager.api.IUser;

/** Checks user passwords. */
public interface PasswordValidator {
    PasswordCheckResult checkPassword(@Nullable IUser user, String password);
}
