package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_LIST_ID;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.stubs.smsgateway.SmsGatewayStub;
import com.e1c.g5rt.usermanager.api.InMemoryUserManager;
import com.e1c.g5rt.usermanager.api.LocalAccount;
import com.e1c.g5rt.usermanager.api.User;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import java.util.UUID;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * One context booted by the start for the whole test run, with the SMTP and SMS stand-ins it sends to.
 */
final class TestHost {
    static final GreenMail SMTP = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    static final SmsGatewayStub SMS = SmsGatewayStub.start();
    static final AnnotationConfigApplicationContext CONTEXT;

    static {
        SMTP.start();
        CONTEXT = AuthManagerStart.boot(SMTP.getSmtp().getPort(), SMS.url());
    }

    private TestHost() {
    }

    static <T> T bean(final Class<T> type) {
        return CONTEXT.getBean(type);
    }

    /**
     * A new user of the start's user list, so that counters and limits start afresh.
     */
    static User newUser(final String telephone) {
        final InMemoryUserManager users = bean(InMemoryUserManager.class);
        final String login = "user-" + UUID.randomUUID();
        final User user = new User(UUID.randomUUID(), login, users.findById(USER_LIST_ID).orElseThrow(),
                new LocalAccount(login, "password-1", "1234", login + "@localhost", telephone));
        users.updateUser(user);
        return user;
    }

    /**
     * The body of the last mail received for the address.
     */
    static String mailTo(final String address) throws Exception {
        return lastMailTo(address).getContent().toString();
    }

    static MimeMessage lastMailTo(final String address) throws Exception {
        MimeMessage last = null;
        for (final MimeMessage mail : SMTP.getReceivedMessages()) {
            if (mail.getRecipients(Message.RecipientType.TO)[0].toString().equals(address)) {
                last = mail;
            }
        }
        return last;
    }

    /**
     * The text of the last SMS the gateway took for the phone.
     */
    static String smsTo(final String phone) {
        return SMS.messages().stream().filter(sms -> sms.phone().equals(phone))
                .reduce((first, second) -> second).orElseThrow().text();
    }

    static UserKey keyOf(final User user) {
        return UserKey.of(user.id(), USER_LIST_ID);
    }
}
