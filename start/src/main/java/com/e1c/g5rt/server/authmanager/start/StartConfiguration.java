package com.e1c.g5rt.server.authmanager.start;

import com.e1c.g5rt.server.http.server.linkedsessions.InMemoryLinkedSessions;
import com.e1c.g5rt.usermanager.api.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.AccountServiceKey;
import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.InMemoryUserManager;
import com.e1c.g5rt.usermanager.api.LocalAccount;
import com.e1c.g5rt.usermanager.api.SmsGateway;
import com.e1c.g5rt.usermanager.api.SmtpGateway;
import com.e1c.g5rt.usermanager.api.User;
import com.e1c.g5rt.usermanager.api.UserActivation;
import com.e1c.g5rt.usermanager.api.UserActivationType;
import com.e1c.g5rt.usermanager.api.UserList;
import com.e1c.g5rt.usermanager.api.UserListCapabilities;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * The host's part of the context: scans the authmanager's modules and supplies the user manager and
 * the linked sessions, with one user list that sends through the SMTP and SMS stand-ins.
 */
@Configuration("AuthManager.StartConfiguration")
@ComponentScan("com.e1c.g5rt.server.authmanager")
public class StartConfiguration {

    /**
     * These fixed ids are shared with the start program and the tests so that both can address the
     * registered user.
     */
    public static final UUID USER_LIST_ID = UUID.fromString("6f1c2a52-0b7e-4d3a-9c61-2f8e0d4b7a10");
    public static final UUID USER_ID = UUID.fromString("0d9b7e34-5a21-4c8f-b3e6-7c1a9f2e4d58");
    public static final String USER_NAME = "Ivan Petrov";
    /**
     * The user list's CAS account service is registered under this id.
     */
    public static final String CAS_SERVICE_ID = "cas";

    @Bean("AuthManager.UserManager")
    InMemoryUserManager userManager(@Value("${authmanager.smtp.port}") int smtpPort,
            @Value("${authmanager.sms.url}") String smsUrl) {
        // Both activation types are enabled, and the SMTP gateway is pointed at the local host on
        // the given port with a sender address and display name.
        final UserList userList = new UserList(USER_LIST_ID, new UserListCapabilities(
                List.of(new UserActivation(true, UserActivationType.EMAIL),
                        new UserActivation(true, UserActivationType.SMS)),
                new SmsGateway(smsUrl, "authmanager"),
                new SmtpGateway("127.0.0.1", smtpPort, "authmanager@localhost", "Authentication manager",
                        false, false, null, null),
                true));
        userList.addAccountService(new AccountServiceKey(AccountServiceType.CAS, CAS_SERVICE_ID),
                new AccountServiceCapabilities(true, Map.of(
                        "cas-server-url", "https://cas.localhost/cas",
                        "cas-domain-name", "localhost",
                        "cas-response-timeout", "5000"), true));
        // The account's second and third values are the password and PIN that the credential tests
        // check against. They are followed by the e-mail address and the phone number.
        final User user = new User(USER_ID, USER_NAME, userList,
                new LocalAccount("ivan", "password-1", "1234", "ivan@localhost", "+79990000001"));
        // The token-login test authenticates with this token name and secret.
        user.addAccessToken("ivan-token", "token-secret");

        final InMemoryUserManager userManager = new InMemoryUserManager();
        userManager.addUserList(userList);
        userManager.updateUser(user);
        return userManager;
    }

    /**
     * One shared registry of linked web sessions. Tests link sessions into it, and
     * invalidateOtherSessions ends the linked ones.
     */
    @Bean("AuthManager.LinkedSessions")
    InMemoryLinkedSessions linkedSessions() {
        return new InMemoryLinkedSessions();
    }
}
