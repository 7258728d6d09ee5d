/*
 * Sends one SMS by URL-encoding the message's application id, phone and text into a form and
 * POSTing it with the JDK HTTP client to the url the message itself carries. The reply status
 * picks the outcome: 200 wraps the response body in an SmsConfirmationResult, 400 throws
 * InvalidNumberException, and any other status throws SmsException with true as its flag.
 * Transport failures and interruption also throw SmsException, with the flag false.
 */
package com.e1c.g5rt.server.authmanager.sms;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.springframework.stereotype.Component;

/** Posts SMS messages to the gateway as a form. */
@Component("AuthManager.SmsSender")
public class SmsSender {
    /**
     * Built once per bean and reused by every send.
     */
    private final HttpClient client = HttpClient.newHttpClient();

    public SmsConfirmationResult send(SmsMessage message) {
        String form = "applicationId=" + encode(message.applicationId()) + "&phone=" + encode(message.phone())
                + "&text=" + encode(message.text());
        HttpRequest request = HttpRequest.newBuilder(URI.create(message.url()))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form))
                .build();
        HttpResponse<String> response;
        try {
            response = client.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new SmsException("SMS gateway is unreachable", false, e);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for callers further up to see.
            Thread.currentThread().interrupt();
            throw new SmsException("SMS sending interrupted", false, e);
        }
        switch (response.statusCode()) {
            case 200:
                return new SmsConfirmationResult(response.body());
            case 400:
                throw new InvalidNumberException("Invalid phone number");
            default:
                throw new SmsException("SMS gateway answered " + response.statusCode(), true);
        }
    }

    /**
     * Each value is encoded on its own, so an '&' or '=' inside the text cannot split the form;
     * URLEncoder also turns spaces into '+'.
     */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
