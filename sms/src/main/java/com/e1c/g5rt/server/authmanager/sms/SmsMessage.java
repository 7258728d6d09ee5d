/*
 * Holds the gateway URL, application id, phone number and text of one SMS. The nested Builder sets
 * these in any order, and build copies them as they are, leaving unset fields null.
 */
package com.e1c.g5rt.server.authmanager.sms;

/** An SMS and the gateway to send it through. */
public record SmsMessage(String url, String applicationId, String phone, String text) {
    public static Builder builder() {
        return new Builder();
    }

    /** Builds an {@link SmsMessage}. */
    public static final class Builder {
        private String url, applicationId, phone, text;

        public Builder url(String v) { url = v; return this; }
        public Builder applicationId(String v) { applicationId = v; return this; }
        public Builder phone(String v) { phone = v; return this; }
        public Builder text(String v) { text = v; return this; }

        public SmsMessage build() {
            return new SmsMessage(url, applicationId, phone, text);
        }
    }
}
