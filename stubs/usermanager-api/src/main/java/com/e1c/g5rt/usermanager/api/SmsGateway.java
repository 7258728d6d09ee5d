// Stand-in for the platform's user manager API: SMS gateway settings.
package com.e1c.g5rt.usermanager.api;

/** SMS gateway settings. */
public record SmsGateway(String url, String applicationId) implements ISmsGateway {
}
