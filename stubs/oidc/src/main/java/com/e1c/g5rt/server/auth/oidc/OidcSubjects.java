// Stand-in for the platform's OIDC module: client ids as JWT subjects.
package com.e1c.g5rt.server.auth.oidc;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.e1c.g5rt.appengine.core.variant.shared.identity.Identity;
import java.net.*;
import java.util.*;
import java.util.stream.*;

/** Writes a client id as type:id:userId:userListId:name, each URL-encoded, and reads it back. */
public final class OidcSubjects {

    public static String subjectOf(OidcClientId c) {
        return Stream.of(c.identity().type(), c.identity().id(), c.userId(), c.userListId(), c.name())
                .map(part -> URLEncoder.encode(Objects.toString(part, ""), UTF_8))
                .collect(Collectors.joining(":"));
    }

    public static OidcClientId clientIdOf(String subject) {
        String[] p = subject.split(":", -1);
        return OidcClientIdBuilder.forIdentity(new Identity(decode(p[1]), decode(p[0])))
                .userId(p[2].isEmpty() ? null : UUID.fromString(p[2]))
                .userListId(p[3].isEmpty() ? null : UUID.fromString(p[3]))
                .name(decode(p[4]))
                .build();
    }

    private static String decode(String part) {
        return part.isEmpty() ? null : URLDecoder.decode(part, UTF_8);
    }
}
