// Stand-in platform server: client versions and the message service.
package standin.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Part;
import standin.Resp;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The hi framework's platform services:
 * <ul>
 * <li>client versions (HiVersion): the latest version of a client app for a platform, from the
 * versions seeded in seed/core.json; the highest one wins;</li>
 * <li>the message service (HiMessagePushManager): its socket (see {@link MpsSocket}), and
 * POST /mps/api/v1/publish, with which the platform's services send a message (a JSON object) to
 * every connected client.</li>
 * </ul>
 */
public final class CorePart implements Part {

    private final List<JsonObject> versions = new ArrayList<>();

    private MpsSocket mps;

    /** The message service's socket port, which the platform directory gives as its websocketPort. */
    public int mpsPort() {
        return mps.port();
    }

    /** Sends the message to every connected client; returns how many got it. */
    public int publish(JsonObject message) {
        return mps.publish(message.toString());
    }

    @Override
    public String name() {
        return "core";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        try {
            mps = new MpsSocket();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("message service socket", e);
        }
        server.route("POST", "/mps/api/v1/publish", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sent", publish(req.jsonObject()));
            return Resp.ok(data);
        });
        if (seed.has("clientVersions")) {
            for (JsonElement e : seed.getAsJsonArray("clientVersions")) {
                versions.add(e.getAsJsonObject());
            }
        }
        server.route("GET", "/hiversion/api/v1/latestVersion", req -> {
            JsonObject best = null;
            for (JsonObject v : versions) {
                if (v.get("clientId").getAsString().equals(req.query("clientId"))
                        && v.get("platform").getAsString().equals(req.query("platform"))
                        && (best == null || compare(v.get("version").getAsString(), best.get("version").getAsString()) > 0)) {
                    best = v;
                }
            }
            if (best == null) {
                return Resp.error("0x2004", "no version of this client", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", best.get("version").getAsString());
            data.put("downloadUrl", best.get("downloadUrl").getAsString());
            return Resp.ok(data);
        });
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
