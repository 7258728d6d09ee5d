/*
 * Declares localized failure texts for the SMS and email channels, each with a Russian default
 * given through RuString. The nested Messages subtype is what the exception classes in this
 * package create with LocalizableFactory and pass to their message functions.
 */
package com.e1c.g5rt.server.authmanager.app.api.confirmation;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.RuString;

/** Messages of confirmation failures. */
@Localizable
public interface IMessageList {

    @RuString("Сервис отправки SMS недоступен.")
    String sms_service_is_unavailable();

    @RuString("Сервис отправки электронной почты недоступен.")
    String email_service_is_unavailable();

    @RuString("Некорректный адрес электронной почты.")
    String email_is_mailformed();

    @RuString("Сервис отправки SMS недоступен из-за непредвиденной ошибки.")
    String sms_service_is_unexpected_unavailable();

    @RuString("SMS не доставлено: некорректный номер телефона.")
    String sms_message_to_phone_is_not_delivered_because_of_invalid_number();

    /** The localized messages, read through method references. */
    @Localizable
    interface Messages extends IMessageList {
    }
}
