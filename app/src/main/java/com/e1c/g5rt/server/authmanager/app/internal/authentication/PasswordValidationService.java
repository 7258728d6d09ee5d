package com.e1c.g5rt.server.authmanager.app.internal.authentication;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.server.authmanager.app.api.authentication.PasswordValidator;
import com.e1c.g5rt.server.authmanager.domain.login.PasswordCheckResult;
import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserManagerUserFacade;
import com.e1c.g5rt.utils.common.time.ITimeService;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.time.Duration;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Checks passwords with temporary lockout and persists each success or failure on the user.
 */
@Component("AuthManager.PasswordValidationService")
final class PasswordValidationService implements PasswordValidator {

    // region Dependencies
    private final ITimeService timeService;
    private final IUserManagerUserFacade userManager;

    @Autowired
    private PasswordValidationService(
            ITimeService timeService,
            IUserManagerUserFacade userManager) {
        this.timeService = timeService;
        this.userManager = userManager;
    }
    // endregion

    // region API

    /**
     * Checks the password of the given user.
     *
     * @param user user whose password should be checked, or {@code null} if the user is unknown
     * @return A validation result
     */
    @Override
    public PasswordCheckResult checkPassword(@Nullable IUser user, String password) {
        // Если пользователь не найден (user == null),
        // то необходимо потратить время примерно равному проверке пароля.
        // Это нужно чтобы исключить timing atack со стороны "недоброжелателя".
        if (user == null) {
            // The hash is discarded; only the time spent matters.
            PasswordHash.compute(password, Salt.generate(), HashingAlgorithm.DEFAULT);
            return PasswordCheckResult.unknownUser();
        }

        final IPasswordAuthentication account = user.localAccount().passwordAuthentication();
        // While locked, the password is not checked and no attempt is recorded. The result carries
        // the remaining lock time.
        if (isLockedOut(account)) {
            return PasswordCheckResult.failure(
                    null,
                    Duration.ofMillis(Objects.requireNonNull(remainingLockDuration(account)).toMillis())
            );
        }
        // Если пароль указан неверно, то это тоже считается как неудачная попытка аутентификации,
        // добавляем информацию об этом
        if (account.validatePassword(password)) {
            // Success also resets PIN attempts and is saved before returning.
            account.registerAuthSuccess();
            // сброс счётчика неудачных попыток ввода пина
            user.localAccount().resetPinAttempts();
            this.userManager.updateUser(user);
            return PasswordCheckResult.success();
        } else {
            // The failure is saved before choosing between the two results below.
            account.registerAuthFail(timeService.now());
            this.userManager.updateUser(user);
        }

        // With attempts left the result gives their count. Otherwise it gives the remaining lock
        // time.
        if (account.attemptsRemain() > 0) {
            return PasswordCheckResult.failure(account.attemptsRemain(), null);
        } else {
            return PasswordCheckResult.failure(
                    null,
                    Duration.ofMillis(Objects.requireNonNull(
                            remainingLockDuration(account)).toMillis())
            );
        }
    }

    // endregion

    // region Implementation

    private boolean isLockedOut(IPasswordAuthentication account) {
        // Locked only while less than the lock duration has passed since lockInstant. Example: a
        // 15-minute lock is still active after 10 minutes but has ended at 15.
        if (!account.isTemporaryLocked()) {
            return false;
        }

        org.threeten.bp.Duration defaultLockDur = account.defaultLockInstant();
        org.threeten.bp.Duration lockDur = org.threeten.bp.Duration.between(
                account.lockInstant(),
                this.timeService.now());

        return lockDur.compareTo(defaultLockDur) < 0;
    }

    /**
     * Null when not locked. Callers wrap the result in requireNonNull, so they must only call it
     * for a locked account.
     */
    private @Nullable org.threeten.bp.Duration remainingLockDuration(IPasswordAuthentication account) {
        if (!account.isTemporaryLocked()) {
            return null;
        }

        // lockInstant plus lock duration minus now. Example: locked at 10:00 for 15 minutes, at
        // 10:05 this gives 10 minutes.
        return org.threeten.bp.Duration.between(
                this.timeService.now(),
                account.lockInstant().plus(account.defaultLockInstant()));
    }
    // endregion
}
