package com.e1c.g5rt.server.authmanager.mail;

/** A plain text mail to one recipient. */
public class MailMessage {
    private String subject, recipient, body;

    public String getSubject() { return subject; }
    public void setSubject(String v) { subject = v; }

    public String getRecipient() { return recipient; }
    public void setRecipient(String v) { recipient = v; }

    public String getBody() { return body; }
    public void setBody(String v) { body = v; }
}
