// Stand-in platform server: the HTTP server and its routes.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the platform server the app talks to (sign-in, session and service directory, and
 * the business APIs of the modules). It keeps its data in memory, loaded from the seed files under
 * seed/ on the class path, and computes every answer from the request and that store.
 *
 * <p>Each part of the app adds one {@link Part} (its handler class, which registers its routes) and
 * one seed file seed/&lt;part name&gt;.json, and one line in {@link Parts}.
 *
 * <p>Run: {@code mvn -q test-compile exec:java -Dexec.mainClass=standin.StandInServer [-Dexec.args="8080"]}
 */
public final class StandInServer {

    /** Handles one request; returns a {@link Resp}, or any object that is written as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Part> parts = new ConcurrentHashMap<>();
    private final Sessions sessions;

    static {
        // The app tries https first and falls back to http; a TLS hello never completes a request
        // line, so drop a request that is not read within a second instead of waiting for it.
        System.setProperty("sun.net.httpserver.maxReqTime", "1");
        System.setProperty("sun.net.httpserver.timerMillis", "250");
    }

    private StandInServer(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::dispatch);
        sessions = new Sessions();
        for (Part part : Parts.all()) {
            parts.put(part.getClass(), part);
            part.install(this, seed(part.name()));
        }
    }

    /** Starts a server on host:port (port 0 picks a free one). */
    public static StandInServer start(String host, int port) throws IOException {
        StandInServer server = new StandInServer(host, port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        StandInServer server = start(host, port);
        System.out.println("Stand-in server on host " + host + " port " + server.port()
                + " (type these on the login screen)");
        // the feedback row mails to the login host on the settings module's SMTP port (3025)
        new com.icegreen.greenmail.util.GreenMail(new com.icegreen.greenmail.util.ServerSetup(3025, host, "smtp")).start();
        System.out.println("Feedback mail (SMTP) on host " + host + " port 3025");
        // the request threads are daemons: keep the JVM alive
        Object forever = new Object();
        synchronized (forever) {
            try {
                forever.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The logins and tokens shared by all parts. */
    public Sessions sessions() {
        return sessions;
    }

    /** Another part's store, e.g. for a part that reads the users. */
    @SuppressWarnings("unchecked")
    public <T extends Part> T part(Class<T> type) {
        return (T) parts.get(type);
    }

    /**
     * Registers a handler. The path starts with "/" and may hold {name} segments, read with
     * {@link Req#path(String)}; "**" as the last segment matches any rest.
     */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** seed/&lt;name&gt;.json from the class path, or an empty object. */
    public static JsonObject seed(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/seed/" + name + ".json");
        if (in == null) {
            return new JsonObject();
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Resp resp;
        try {
            String path = exchange.getRequestURI().getPath();
            Route match = null;
            Map<String, String> vars = null;
            for (Route route : routes) {
                vars = route.match(exchange.getRequestMethod(), path);
                if (vars != null) {
                    match = route;
                    break;
                }
            }
            if (match == null) {
                resp = Resp.status(404, "no route for " + exchange.getRequestMethod() + " " + path);
            } else {
                Req req = new Req(this, exchange, vars);
                // read now: until its body is read a request counts against maxReqTime above
                req.body();
                Object out = match.handler.handle(req);
                resp = out instanceof Resp ? (Resp) out : Resp.json(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", resp.contentType);
        exchange.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/", -1);
            this.handler = handler;
        }

        Map<String, String> match(String reqMethod, String path) {
            if (!method.equalsIgnoreCase(reqMethod)) {
                return null;
            }
            String[] parts = path.split("/", -1);
            Map<String, String> vars = new java.util.HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].equals("**") && i == segments.length - 1) {
                    vars.put("**", String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length)));
                    return vars;
                }
                if (i >= parts.length) {
                    return null;
                }
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return parts.length == segments.length ? vars : null;
        }
    }
}
