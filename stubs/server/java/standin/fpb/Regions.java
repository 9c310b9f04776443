// Stand-in platform server: the region tree.
package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The platform's region tree as the monitoring, statistics and device parts see it: the regions of
 * seed/patrol.json, the units (enterprises) in them, and the regions and units added from the app.
 * A node may be closed to device configuration (not available).
 */
public final class Regions {

    static final String ROOT = "root000000";

    /** One node: a region, or a unit (enterprise) inside a region. */
    public static final class Node {
        public final String id;
        public final String name;
        public final String parent;
        public final boolean unit;
        final boolean available;

        Node(String id, String name, String parent, boolean unit, boolean available) {
            this.id = id;
            this.name = name;
            this.parent = parent;
            this.unit = unit;
            this.available = available;
        }
    }

    private final Map<String, Node> nodes = new LinkedHashMap<>();

    /** Regions and units of the patrol seed; the ids listed are closed to configuration. */
    Regions(List<String> closed) {
        JsonObject patrol = StandInServer.seed("patrol");
        for (JsonElement e : patrol.has("regions") ? patrol.getAsJsonArray("regions") : new com.google.gson.JsonArray()) {
            JsonObject r = e.getAsJsonObject();
            String id = r.get("id").getAsString();
            nodes.put(id, new Node(id, r.get("name").getAsString(), r.get("parent").getAsString(), false, !closed.contains(id)));
        }
        for (JsonElement e : patrol.has("enterprises") ? patrol.getAsJsonArray("enterprises") : new com.google.gson.JsonArray()) {
            JsonObject r = e.getAsJsonObject();
            String id = r.get("indexCode").getAsString();
            nodes.put(id, new Node(id, r.get("name").getAsString(), r.get("region").getAsString(), true, !closed.contains(id)));
        }
    }

    public synchronized Node node(String id) {
        return id == null ? null : nodes.get(id);
    }

    public String name(String id) {
        Node n = node(id);
        return n == null ? null : n.name;
    }

    /** Names from the top region down, joined by "/", e.g. "一号园区/一号园区A栋". */
    public synchronized String path(String id) {
        List<String> names = new ArrayList<>();
        for (Node n = nodes.get(id); n != null; n = nodes.get(n.parent)) {
            names.add(0, n.name);
        }
        return String.join("/", names);
    }

    /** Whether the node is the wanted one or below it; no wanted region (or the root) takes all. */
    public synchronized boolean within(String id, String wanted) {
        if (wanted == null || wanted.isEmpty() || ROOT.equals(wanted)) {
            return true;
        }
        for (Node n = nodes.get(id); n != null; n = nodes.get(n.parent)) {
            if (wanted.equals(n.id)) {
                return true;
            }
        }
        return false;
    }

    /** The regions (not units) right below a node. */
    public synchronized List<Node> children(String parent) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (!n.unit && n.parent.equals(parent)) {
                out.add(n);
            }
        }
        return out;
    }

    public synchronized List<Node> units() {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (n.unit) {
                out.add(n);
            }
        }
        return out;
    }

    synchronized Node add(String id, String name, String parent, boolean unit) {
        Node n = new Node(id, name, parent, unit, true);
        nodes.put(id, n);
        return n;
    }
}
