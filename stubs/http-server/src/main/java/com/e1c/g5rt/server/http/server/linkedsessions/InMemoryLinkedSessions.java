// Stand-in for the platform's HTTP server: linked session groups in memory.
package com.e1c.g5rt.server.http.server.linkedsessions;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.springframework.web.server.WebSession;

/** Keeps each session id mapped to its group. */
public final class InMemoryLinkedSessions implements LinkedSessions {
    private final Map<String, Map<String, WebSession>> groups = new ConcurrentHashMap<>();

    public void link(WebSession... sessions) {
        Map<String, WebSession> group = new HashMap<>();
        for (WebSession s : sessions) {
            group.put(s.getId(), s);
        }
        group.keySet().forEach(id -> groups.put(id, group));
    }

    @Override
    public Map<String, WebSession> sessionsLinkedTo(String sessionId) {
        return new HashMap<>(groups.getOrDefault(sessionId, Map.of()));
    }
}
