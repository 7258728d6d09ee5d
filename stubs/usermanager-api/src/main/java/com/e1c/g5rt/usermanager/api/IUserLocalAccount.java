// Stand-in for the platform's user manager API: a user's own account.
package com.e1c.g5rt.usermanager.api;

/** A user's own account; telephone and email may be null. */
public interface IUserLocalAccount {
    IPasswordAuthentication passwordAuthentication();
    void resetPinAttempts();
    int pinAttemptRemains();
    boolean validatePinCode(String pinCode);
    void decreasePinAttempts();
    String telephone();
    String email();
    boolean isTelephoneConfirmed();
    boolean isEmailConfirmed();
    void confirmEmail();
    void confirmTelephone();
    void activate();
    String login();
}
