// Stand-in platform server: session and service directory.
package standin.hicore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.Sessions;
import standin.StandInServer;

/**
 * The platform's session and service directory, as the app's HiCoreServerClient calls it (under
 * /hicore/api/v1/): client tokens for a signed-in session (CTGT), keep-alive, logout, the product
 * list, and the address of each service by component id and service type. Every service is served
 * by this server, so each answer points at the address the client used to reach it; seed/hicore.json
 * adds per-component versions, extra ports and configs.
 */
public final class HiCorePart implements Part {

    /** The envelope code when the session is unknown, closed or never kept alive. */
    public static final String NOT_ALIVE = "0x2002";

    private JsonObject seed;
    private Sessions sessions;

    @Override
    public String name() {
        return "hicore";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        this.seed = seed;
        this.sessions = server.sessions();
        String base = "/hicore/api/v1/";
        server.route("POST", base + "clientToken", this::clientToken);
        server.route("POST", base + "keepAlive", this::keepAlive);
        server.route("POST", base + "logout", this::logout);
        server.route("GET", base + "products", this::products);
        server.route("GET", base + "service", this::service);
        server.route("GET", base + "proxyedAddresses", this::proxyedAddresses);
    }

    private Sessions.Session byCtgt(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        return sessions.byCtgt(body.has("CTGT") ? body.get("CTGT").getAsString() : null);
    }

    private Object clientToken(Req req) throws Exception {
        Sessions.Session session = byCtgt(req);
        if (session == null) {
            return Resp.error(NOT_ALIVE, "current not keepLive", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", sessions.issueToken(session));
        return Resp.ok(data);
    }

    private Object keepAlive(Req req) throws Exception {
        Sessions.Session session = byCtgt(req);
        if (session == null) {
            return Resp.error(NOT_ALIVE, "current not keepLive", null);
        }
        session.lastKeepAlive = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("interval", seed.has("keepAliveSeconds") ? seed.get("keepAliveSeconds").getAsInt() : 30);
        return Resp.ok(data);
    }

    private Object logout(Req req) throws Exception {
        Sessions.Session session = byCtgt(req);
        if (session == null) {
            return Resp.error(NOT_ALIVE, "current not keepLive", null);
        }
        sessions.close(session);
        return Resp.ok(null);
    }

    private Object products(Req req) {
        if (req.session() == null) {
            return Resp.error(NOT_ALIVE, "current not keepLive", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", seed.has("products") ? seed.get("products") : new ArrayList<>());
        return Resp.ok(data);
    }

    private Object service(Req req) {
        if (req.session() == null) {
            return Resp.error(NOT_ALIVE, "current not keepLive", null);
        }
        String componentId = req.query("componentId");
        if (componentId == null || componentId.isEmpty()) {
            return Resp.error("0x2001", "componentId empty", null);
        }
        return Resp.ok(describe(req, componentId, req.query("serviceType"), "/" + componentId));
    }

    private Object proxyedAddresses(Req req) {
        if (req.session() == null) {
            return Resp.error(NOT_ALIVE, "current not keepLive", null);
        }
        String indexCode = req.query("serviceIndexCode");
        String componentId = req.query("componentId");
        String id = indexCode != null && !indexCode.isEmpty() ? indexCode : componentId;
        List<Object> list = new ArrayList<>();
        if (id != null && !id.isEmpty()) {
            list.add(describe(req, id, req.query("serviceType"), "/" + id));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Resp.ok(data);
    }

    /** One service: this server's address under each port key, with the seed's version and configs. */
    private Map<String, Object> describe(Req req, String componentId, String serviceType, String context) {
        JsonObject services = seed.has("services") ? seed.getAsJsonObject("services") : new JsonObject();
        JsonObject own = services.has(componentId) ? services.getAsJsonObject(componentId) : new JsonObject();
        Map<String, String> ports = new LinkedHashMap<>();
        ports.put("webPort", "http");
        ports.put("port", "http");
        ports.put("httpPort", "http");
        if (own.has("ports")) {
            for (Map.Entry<String, JsonElement> e : own.getAsJsonObject("ports").entrySet()) {
                ports.put(e.getKey(), e.getValue().getAsString());
            }
        }
        List<Object> addresses = new ArrayList<>();
        for (Map.Entry<String, String> e : ports.entrySet()) {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("key", e.getKey());
            address.put("netProtocol", e.getValue());
            address.put("ip", req.host());
            address.put("domainName", null);
            standin.core.CorePart core = req.server().part(standin.core.CorePart.class);
            address.put("port", "websocketPort".equals(e.getKey()) && core != null ? core.mpsPort() : req.server().port());
            address.put("context", context);
            addresses.add(address);
        }
        List<Object> configs = new ArrayList<>();
        if (own.has("configs")) {
            for (Map.Entry<String, JsonElement> e : own.getAsJsonObject("configs").entrySet()) {
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("key", e.getKey());
                config.put("value", e.getValue().getAsString());
                configs.add(config);
            }
        }
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("componentId", componentId);
        service.put("serviceType", serviceType);
        service.put("componentVersion", own.has("componentVersion") ? own.get("componentVersion").getAsString()
                : seed.has("defaultVersion") ? seed.get("defaultVersion").getAsString() : "1.0.0");
        service.put("serviceAddresses", addresses);
        service.put("serviceConfigs", configs);
        return service;
    }
}
