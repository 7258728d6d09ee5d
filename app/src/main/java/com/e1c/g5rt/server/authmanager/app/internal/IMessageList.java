/*
 * Declares localizable error messages for authorization code registration, code exchange and login
 * failures. Each method returns one message whose Russian text comes from its annotation, and
 * callers hand method references such as Messages::error_illegal_authorization_code to exceptions.
 */
package com.e1c.g5rt.server.authmanager.app.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    /**
     * Shared instance generated by LocalizableFactory from the annotated methods.
     */
    public static final IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Регистрируемый код авторизации уже существует.")
    public String error_duplicate_authorization_code();

    @RuString("Некорректный код авторизации.")
    public String error_illegal_authorization_code();

    @RuString("Код авторизации, указанный в запросе, выдан другому клиенту.")
    public String error_authorization_code_was_issued_to_different_client();

    @RuString("Адрес перенаправления не совпадает с адресом в изначальном запросе на аутентификацию.")
    public String error_redirect_uri_not_matches_to_original_request();

    @RuString("Неверное имя пользователя или пароль.")
    public String error_invalid_login_or_password();
}
