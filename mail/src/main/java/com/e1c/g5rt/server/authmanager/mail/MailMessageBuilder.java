/*
 * Holds one MailMessage together with the SMTP server, port, security flags, login and sender that
 * MailSender reads to deliver it. The nested Builder sets these in any order, and build copies
 * them into the immutable record.
 */
package com.e1c.g5rt.server.authmanager.mail;

/** A mail with the SMTP server and sender to send it through. */
public record MailMessageBuilder(String server, int port, String senderAddress, String senderName,
        boolean allowStartTls, boolean useSsl, String user, String password, MailMessage message) {
    public static Builder builder() {
        return new Builder();
    }

    /** Builds a {@link MailMessageBuilder}. */
    public static final class Builder {
        /**
         * build does not check anything. Unset fields stay null, and port and the flags default to
         * 0 and false. A null user makes MailSender turn off SMTP authentication.
         */
        private String server, senderAddress, senderName, user, password;
        private int port;
        private boolean allowStartTls, useSsl;
        private MailMessage message;

        public Builder server(String v) { server = v; return this; }
        public Builder port(int v) { port = v; return this; }
        public Builder senderAddress(String v) { senderAddress = v; return this; }
        public Builder senderName(String v) { senderName = v; return this; }
        public Builder allowStartTls(boolean v) { allowStartTls = v; return this; }
        public Builder useSsl(boolean v) { useSsl = v; return this; }
        public Builder user(String v) { user = v; return this; }
        public Builder password(String v) { password = v; return this; }
        public Builder message(MailMessage v) { message = v; return this; }

        public MailMessageBuilder build() {
            return new MailMessageBuilder(server, port, senderAddress, senderName, allowStartTls, useSsl, user,
                    password, message);
        }
    }
}
