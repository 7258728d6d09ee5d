package com.e1c.g5rt.server.authmanager.app.internal.confirmation.sms;

import com.e1c.g5rt.server.authmanager.app.AuthManagerTemplates;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.templates.TemplateVariable;
import com.e1c.g5rt.usermanager.api.IUser;

import java.util.Arrays;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Provides text to be sent to user in SMS message.
 */
@Component("AuthManager.SmsConfirmationTextProvider")
final class SmsConfirmationTextProvider {
    /**
     * Keys must match the placeholder names used in the SMS templates.
     */
    private static final String ACCOUNT_NAME_KEY = "ACCOUNT_NAME";
    private static final String ACTIVATION_CODE_KEY = "ACTIVATION_CODE";
    private static final String ACTIVATION_CODE_NUMBER_KEY = "ACTIVATION_CODE_NUMBER";

    @Autowired
    private AuthManagerTemplates templates;

    /**
     * Renders sms message with confirmation code.
     * @param user A user to customize message text.
     * @param confirmationCode Code to be sent with sms.
     * @param codeNumber Ordinal number of confirmation message.
     * @return Rendered text for SMS message.
     */
    String renderText(
            final IUser user,
            final ConfirmationCode confirmationCode,
            final int codeNumber) {
        // The personal data capability decides whether the login may be included in the SMS.
        if (user.userList().capabilities().includePersonalDataInMessages()) {
            return templates.template("account-activation-sms.txt").render(Arrays.asList(
                new TemplateVariable(SmsConfirmationTextProvider.ACTIVATION_CODE_KEY, confirmationCode.value()),
                new TemplateVariable(
                    SmsConfirmationTextProvider.ACTIVATION_CODE_NUMBER_KEY, String.valueOf(codeNumber)),
                new TemplateVariable(
                        SmsConfirmationTextProvider.ACCOUNT_NAME_KEY,
                        user.localAccount().login())
            ));
        } else {
            // Unlike the email variant, the nonpersonal SMS template receives only the code.
            // Neither the login nor the message number is passed, so this text cannot show which
            // attempt it belongs to.
            return templates.template("account-nonpersonal-activation-sms.txt").render(Collections.singletonList(
                new TemplateVariable(
                    SmsConfirmationTextProvider.ACTIVATION_CODE_KEY, confirmationCode.value())
            ));
        }
    }
}
