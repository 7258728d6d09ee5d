// Stand-in for the platform's user manager API: password, PIN and contacts of a user.
package com.e1c.g5rt.usermanager.api;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.MessageDigest;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/** A user's own account: password with lockout, PIN attempts, contacts and their confirmation. */
public final class LocalAccount implements IUserLocalAccount, IPasswordAuthentication {
    private static final int PASSWORD_ATTEMPTS = 5, PIN_ATTEMPTS = 3;
    private static final Duration LOCK = Duration.ofMinutes(15);
    private final String login, password, pinCode, email, telephone;
    private int attempts = PASSWORD_ATTEMPTS, pinAttempts = PIN_ATTEMPTS;
    private boolean locked, emailConfirmed, telephoneConfirmed, active;
    private Instant lockInstant;


    public LocalAccount(String login, String password, String pinCode, String email, String telephone) {
        this.login = login;
        this.password = password;
        this.pinCode = pinCode;
        this.email = email;
        this.telephone = telephone;
    }

    static boolean same(String expected, String given) {
        return expected != null && given != null
                && MessageDigest.isEqual(expected.getBytes(UTF_8), given.getBytes(UTF_8));
    }

    public IPasswordAuthentication passwordAuthentication() { return this; }
    public synchronized boolean validatePassword(String password) { return same(this.password, password); }

    public synchronized void registerAuthSuccess() {
        attempts = PASSWORD_ATTEMPTS;
        locked = false;
    }

    public synchronized void registerAuthFail(Instant now) {
        if (locked && !now.isBefore(lockInstant.plus(LOCK))) {
            registerAuthSuccess();
        }
        attempts = Math.max(0, attempts - 1);
        if (attempts == 0) {
            locked = true;
            lockInstant = now;
        }
    }

    public synchronized int attemptsRemain() { return attempts; }
    public synchronized boolean isTemporaryLocked() { return locked; }
    public synchronized Instant lockInstant() { return lockInstant; }
    public Duration defaultLockInstant() { return LOCK; }
    public synchronized void resetPinAttempts() { pinAttempts = PIN_ATTEMPTS; }
    public synchronized int pinAttemptRemains() { return pinAttempts; }
    public synchronized boolean validatePinCode(String pinCode) { return same(this.pinCode, pinCode); }
    public synchronized void decreasePinAttempts() { pinAttempts = Math.max(0, pinAttempts - 1); }
    public String telephone() { return telephone; }
    public String email() { return email; }
    public synchronized boolean isTelephoneConfirmed() { return telephoneConfirmed; }
    public synchronized boolean isEmailConfirmed() { return emailConfirmed; }
    public synchronized void confirmEmail() { emailConfirmed = true; }
    public synchronized void confirmTelephone() { telephoneConfirmed = true; }
    public synchronized void activate() { active = true; }
    public synchronized boolean isActive() { return active; }
    public String login() { return login; }
}
