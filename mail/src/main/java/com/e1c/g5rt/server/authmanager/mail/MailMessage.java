package com.e1c.g5rt.server.authmanager.mail;

/** A mail to one recipient: an HTML body or a plain text. */
public class MailMessage {
    private String subject, recipient, body, text;

    public String getSubject() { return subject; }
    public void setSubject(String v) { subject = v; }

    public String getRecipient() { return recipient; }
    public void setRecipient(String v) { recipient = v; }

    public String getBody() { return body; }
    public void setBody(String v) { body = v; }

    public String getText() { return text; }
    public void setText(String v) { text = v; }
}
