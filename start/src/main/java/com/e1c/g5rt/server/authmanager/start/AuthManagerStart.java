/*
 * Runs the authentication manager end to end on one machine. It starts a GreenMail SMTP server on
 * a free local port and an SmsGatewayStub, then boots a Spring context whose properties point the
 * user list's gateways at both of them. Both must already be running before boot, because their
 * port and url become the properties that StartConfiguration reads. The program then creates a
 * client application, runs an authorization-code login for the configured user and prints the
 * token's subject. Last, it sends that user an e-mail confirmation code and prints each message
 * the SMTP server received.
 */
package com.e1c.g5rt.server.authmanager.start;

import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_ID;
import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_LIST_ID;
import static com.e1c.g5rt.server.authmanager.start.StartConfiguration.USER_NAME;

import com.e1c.g5rt.appengine.core.variant.shared.identity.Identity;
import com.e1c.g5rt.server.auth.oidc.GrantType;
import com.e1c.g5rt.server.auth.oidc.OidcClientId;
import com.e1c.g5rt.server.auth.oidc.OidcClientIdBuilder;
import com.e1c.g5rt.server.auth.oidc.OidcSubjects;
import com.e1c.g5rt.server.auth.oidc.OidcTokenId;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationFacade;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationRequest;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationManagement;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientRequest;
import com.e1c.g5rt.server.authmanager.app.api.confirmation.AccountConfirmationApi;
import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.server.authmanager.domain.activation.ActivationType;
import com.e1c.g5rt.server.authmanager.domain.client.ClientCredentials;
import com.e1c.g5rt.server.authmanager.domain.confirmation.ConfirmationCode;
import com.e1c.g5rt.stubs.smsgateway.SmsGatewayStub;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * Starts the SMTP and SMS stand-ins, boots the context, runs an authorization-code login and sends an
 * e-mail activation code.
 */
public final class AuthManagerStart {

    /**
     * Only static entry points exist, so no instances are made.
     */
    private AuthManagerStart() {
    }

    /**
     * Boots the context with the user list's gateways pointing at the given SMTP port and SMS url.
     */
    public static AnnotationConfigApplicationContext boot(final int smtpPort, final String smsUrl) {
        final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // The map source is added first so its two values take precedence over any other property
        // source. StartConfiguration reads them through @Value when it builds the user manager.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("host",
                Map.of("authmanager.smtp.port", smtpPort, "authmanager.sms.url", smsUrl)));
        context.register(StartConfiguration.class);
        // The configuration has to be registered before refresh, which is the step that creates
        // the beans.
        context.refresh();
        return context;
    }

    public static void main(final String[] args) throws Exception {
        // Port 0 lets the operating system choose a free port, which is read back below through
        // getSmtp().getPort().
        final GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        // Try-with-resources closes these in reverse order, the context first and then the SMS
        // stub. The SMTP server is not one of these resources, so the finally block stops it.
        try (SmsGatewayStub sms = SmsGatewayStub.start();
                AnnotationConfigApplicationContext context = boot(smtp.getSmtp().getPort(), sms.url())) {
            final ClientCredentials client = context.getBean(ClientApplicationManagement.class).createClient();
            final AuthenticationFacade authentication = context.getBean(AuthenticationFacade.class);
            // The request carries the new client's own id and secret with the authorization-code
            // grant, so the later code exchange is checked against that client.
            final AuthenticationRequest request = authentication.createRequest(new ClientRequest(
                    "https://authmanager.localhost", client.clientId(), client.clientSecret(),
                    "https://app.localhost/callback", GrantType.AUTHORIZATION_CODE));
            // The identity is built from the same user and user-list ids that the configuration
            // registers, so it names the user held by the in-memory user manager.
            final OidcClientId user = OidcClientIdBuilder.forIdentity(new Identity(USER_ID.toString(), "user"))
                    .userId(USER_ID).userListId(USER_LIST_ID).name(USER_NAME).build();
            // startAuthentication must run before finishAuthentication, because finishing
            // exchanges the code that the start produced.
            authentication.startAuthentication(request, () -> user);
            final OidcTokenId token = authentication.finishAuthentication(request);
            System.out.println("Token subject: " + OidcSubjects.subjectOf(token.clientId()));

            // The call returns an operation that verify then runs for the key made from the
            // configured ids. With EMAIL, delivery goes through the SMTP gateway to GreenMail,
            // which is why the loop below finds the mail.
            context.getBean(AccountConfirmationApi.class)
                    .sendConfirmation(ActivationType.EMAIL, ConfirmationCode.generate())
                    .verify(UserKey.of(USER_ID, USER_LIST_ID));
            for (final MimeMessage mail : smtp.getReceivedMessages()) {
                // Only the first recipient of each message is printed.
                System.out.println("Mail to " + mail.getAllRecipients()[0] + ": " + mail.getSubject());
                System.out.println(mail.getContent());
            }
        } finally {
            smtp.stop();
        }
    }
}
