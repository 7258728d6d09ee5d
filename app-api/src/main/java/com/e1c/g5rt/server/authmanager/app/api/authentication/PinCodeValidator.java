/*
 * Declares a PIN check for a user that returns no value.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.usermanager.api.IUser;

/** Checks user PIN codes. */
public interface PinCodeValidator {
    void checkPinCode(IUser user, String pinCode);
}
