/*
 * Renders the body of an account activation email by filling one of two HTML templates from
 * AuthManagerTemplates. The choice depends only on whether the user's user list allows personal
 * data in messages. MailConfirmationService uses the returned text as the message body.
 */
package com.e1c.g5rt.server.authmanager.app.internal.confirmation.mail;

import com.e1c.g5rt.server.authmanager.app.AuthManagerTemplates;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.server.templates.TemplateVariable;
import com.e1c.g5rt.usermanager.api.IUser;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Returns text for confirmation email message.
 */
@Component("AuthManager.EmailConfirmationTextProvider")
final class EmailConfirmationTextProvider {

    /**
     * Keys of the template variables passed to render; the same keys are used by both email
     * branches.
     */
    private static final String SERVICE_ROOT_URL_KEY = "SERVICE_ROOT_URL";
    private static final String ACTIVATION_CODE_KEY = "ACTIVATION_CODE";
    private static final String ACTIVATION_CODE_NUMBER_KEY = "ACTIVATION_CODE_NUMBER";
    private static final String ACCOUNT_NAME_KEY = "ACCOUNT_NAME";

    /**
     * Source of the named templates; as an injected field it is set only after Spring has built
     * the component.
     */
    @Autowired
    private AuthManagerTemplates templates;

    /**
     * Returns text of email message.
     * @param user A user to customize message text.
     * @param confirmationCode Activation code used in confirmation message.
     * @param codeNumber Ordinal number of confirmation message.
     * @return Text of confirmation message.
     */
    public String renderText(
            final IUser user,
            final ConfirmationCode confirmationCode,
            final int codeNumber) {
        // Personal branch: for codeNumber 2 the template gets ACTIVATION_CODE_NUMBER "2", the code
        // value, and ACCOUNT_NAME set to the local account login.
        if (user.userList().capabilities().includePersonalDataInMessages()) {
            return templates.template("account-activation-email.html").render(Arrays.asList(
                    new TemplateVariable(EmailConfirmationTextProvider.SERVICE_ROOT_URL_KEY, ""),
                    new TemplateVariable(
                            EmailConfirmationTextProvider.ACTIVATION_CODE_NUMBER_KEY, String.valueOf(codeNumber)),
                    new TemplateVariable(
                            EmailConfirmationTextProvider.ACTIVATION_CODE_KEY, confirmationCode.value()),
                    new TemplateVariable(
                            EmailConfirmationTextProvider.ACCOUNT_NAME_KEY,
                            user.localAccount().login())
            ));
        } else {
            // The non-personal branch leaves out ACCOUNT_NAME, so the login never reaches this
            // template; the code and its number are still passed.
            return templates.template("account-nonpersonal-activation-email.html").render(Arrays.asList(
                    new TemplateVariable(EmailConfirmationTextProvider.SERVICE_ROOT_URL_KEY, ""),
                    new TemplateVariable(
                            EmailConfirmationTextProvider.ACTIVATION_CODE_NUMBER_KEY, String.valueOf(codeNumber)),
                    new TemplateVariable(
                            EmailConfirmationTextProvider.ACTIVATION_CODE_KEY, confirmationCode.value())
            ));
        }
    }
}
