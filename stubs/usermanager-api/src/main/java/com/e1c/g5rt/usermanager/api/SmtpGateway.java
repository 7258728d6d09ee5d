// Stand-in for the platform's user manager API: SMTP server settings.
package com.e1c.g5rt.usermanager.api;

/** SMTP server settings. */
public record SmtpGateway(String server, int port, String senderAddress, String senderName, boolean allowStartTls,
        boolean useSsl, String user, String password) implements ISmtpGateway {
}
