// Stand-in for the platform's HTTP server: finds linked sessions.
package com.e1c.g5rt.server.http.server.linkedsessions;

import java.util.Map;
import org.springframework.web.server.WebSession;

/** Gives a session's group of linked sessions by id. */
public interface LinkedSessions {
    Map<String, WebSession> sessionsLinkedTo(String sessionId);
}
