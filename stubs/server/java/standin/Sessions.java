// Stand-in platform server: the sessions shared by its parts.
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Platform sessions shared by all parts. A sign-in opens a session (its id is the CTGT the client
 * keeps); the session hands out client tokens, which every later request carries in its "token"
 * header. Logout closes the session and its tokens.
 */
public final class Sessions {

    public static final class Session {
        public final String ctgt;
        public final String userId;
        public volatile long lastKeepAlive;
        public volatile boolean open = true;

        Session(String ctgt, String userId) {
            this.ctgt = ctgt;
            this.userId = userId;
            this.lastKeepAlive = System.currentTimeMillis();
        }
    }

    private final Map<String, Session> byCtgt = new ConcurrentHashMap<>();
    private final Map<String, Session> byToken = new ConcurrentHashMap<>();

    public Session open(String userId) {
        Session session = new Session("TGT-" + UUID.randomUUID(), userId);
        byCtgt.put(session.ctgt, session);
        return session;
    }

    /** The open session with this CTGT, or null. */
    public Session byCtgt(String ctgt) {
        Session session = ctgt == null ? null : byCtgt.get(ctgt);
        return session != null && session.open ? session : null;
    }

    public String issueToken(Session session) {
        String token = "ST-" + UUID.randomUUID();
        byToken.put(token, session);
        return token;
    }

    /** The open session a client token belongs to, or null. */
    public Session byToken(String token) {
        Session session = token == null ? null : byToken.get(token);
        return session != null && session.open ? session : null;
    }

    public void close(Session session) {
        session.open = false;
        byCtgt.remove(session.ctgt);
        byToken.values().removeIf(s -> s == session);
    }
}
