// Stand-in platform server: the fire platform's device configuration.
package standin.fpb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;

/**
 * Device configuration of the fire platform (fpms, under /fpms/app/), as the alarm module
 * (fpbphone) calls it: the dictionaries a device is described with, the configured devices
 * (searched, paged, added, edited, deleted) and their sensors (channels), and the region tree for
 * configuration with the regions and units added from the app. Data comes from
 * seed/fpb-device.json.
 */
public final class DevicePart implements Part {

    public static final String NOT_FOUND = "0x17b22001";
    public static final String BAD_PARAM = "0x17b22002";
    public static final String DUPLICATE = "0x17b22003";
    public static final String NO_PERMISSION = "0x17b22004";

    private Regions regions;
    private JsonObject seed;
    /** Devices and sensors by id, as last saved (the fields of the save bodies). */
    private final Map<String, JsonObject> devices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, JsonObject> channels = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicInteger ids = new AtomicInteger(100);

    @Override
    public String name() {
        return "fpb-device";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        this.seed = seed;
        List<String> closed = new ArrayList<>();
        for (JsonElement e : MonitorPart.array(seed, "closedRegions")) {
            closed.add(e.getAsString());
        }
        regions = new Regions(closed);
        for (JsonElement e : MonitorPart.array(seed, "devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.add("regionIndexCode", d.remove("region"));
            devices.put(MonitorPart.str(d, "id"), d);
        }
        for (JsonElement e : MonitorPart.array(seed, "channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            channels.put(MonitorPart.str(c, "id"), c);
        }

        server.route("GET", "/fire-fpbs/app/v1/query/config/regionTree", req -> signedIn(req, this::regionTree));
        server.route("POST", "/fire-fpbs/app/v1/addRegionEnterprise", req -> signedIn(req, this::addRegion));
        String device = "/fpms/app/device/v1/";
        server.route("GET", device + "list", req -> signedIn(req, r -> dictionary("deviceTypes", null, 0)));
        server.route("GET", device + "queryManufacturer", req -> signedIn(req, r ->
                dictionary("manufacturers", "deviceTypes", r.queryInt("deviceType", 0))));
        server.route("GET", device + "queryCommuncation", req -> signedIn(req, r ->
                dictionary("communications", "manufacturers", r.queryInt("manufacturer", 0))));
        server.route("GET", device + "querySelectType", req -> signedIn(req, r ->
                dictionary("selectTypes", "communications", r.queryInt("communicationType", 0))));
        server.route("GET", device + "relation/list", req -> signedIn(req, this::modelType));
        server.route("POST", device + "queryDeviceInfoPage", req -> signedIn(req, this::devicePage));
        server.route("GET", device + "findDeviceInfo", req -> signedIn(req, this::deviceDetail));
        server.route("POST", device + "saveDeviceInfo", req -> signedIn(req, this::saveDevice));
        server.route("GET", device + "deleteDeviceInfo", req -> signedIn(req, this::deleteDevice));
        String channel = "/fpms/app/channel/v1/";
        server.route("GET", channel + "leaf/tree", req -> signedIn(req, r -> sensorTypes(String.valueOf(r.queryInt("preDictCode", 0)))));
        server.route("POST", channel + "queryChannelInfoPage", req -> signedIn(req, this::channelPage));
        server.route("GET", channel + "findChannelInfo", req -> signedIn(req, this::channelDetail));
        server.route("POST", channel + "saveChannelInfo", req -> signedIn(req, this::saveChannel));
        server.route("GET", channel + "deleteChannelInfo", req -> signedIn(req, this::deleteChannel));
    }

    /** The region tree, its added regions and units included. */
    public Regions regions() {
        return regions;
    }

    /** A configured device by its code (for tests), or null. */
    public JsonObject device(String deviceIndexCode) {
        synchronized (devices) {
            for (JsonObject d : devices.values()) {
                if (deviceIndexCode.equals(MonitorPart.str(d, "deviceIndexCode"))) {
                    return d;
                }
            }
        }
        return null;
    }

    private interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static Object signedIn(Req req, Handler handler) throws Exception {
        if (req.session() == null) {
            return Resp.unauthorized();
        }
        Object out = handler.handle(req);
        return out instanceof Map && ((Map<?, ?>) out).containsKey("code") ? out : Resp.ok(out);
    }

    // ---------------------------------------------------------------- regions and units

    /** One level of the tree below pid (the top level for none), with leaf and available flags. */
    private Object regionTree(Req req) {
        String pid = req.query("pid");
        List<Object> rows = new ArrayList<>();
        for (Regions.Node n : regions.children(pid == null || pid.isEmpty() ? Regions.ROOT : pid)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", n.id);
            row.put("name", n.name);
            row.put("leaf", regions.children(n.id).isEmpty());
            row.put("available", n.available);
            rows.add(row);
        }
        return OfficePart.page(rows, req.queryInt("pageNo", 1), req.queryInt("pageSize", 1000));
    }

    /**
     * A region named regionName under parentIndexCode; with entName also a unit in it, of entType,
     * entProperty and extendInfo.
     */
    private Object addRegion(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        Regions.Node parent = regions.node(MonitorPart.strOr(body, "parentIndexCode", Regions.ROOT));
        String name = MonitorPart.strOr(body, "regionName", "").trim();
        if (parent == null || parent.unit) {
            return Resp.error(NOT_FOUND, "parent region not found", null);
        }
        if (!parent.available) {
            return Resp.error(NO_PERMISSION, "no permission on the region", null);
        }
        if (name.isEmpty()) {
            return Resp.error(BAD_PARAM, "regionName is required", null);
        }
        for (Regions.Node sibling : regions.children(parent.id)) {
            if (sibling.name.equals(name)) {
                return Resp.error(DUPLICATE, "a region of that name exists", null);
            }
        }
        String entName = MonitorPart.strOr(body, "entName", "");
        if (!entName.isEmpty() && (MonitorPart.num(body, "entType", 0) == 0 || MonitorPart.num(body, "entProperty", 0) == 0
                || MonitorPart.strOr(body, "extendInfo", "").isEmpty())) {
            return Resp.error(BAD_PARAM, "a unit needs its type, property and use", null);
        }
        Regions.Node region = regions.add("r" + ids.incrementAndGet(), name, parent.id, false);
        if (!entName.isEmpty()) {
            regions.add("e" + ids.incrementAndGet(), entName, region.id, true);
        }
        return null;
    }

    // ---------------------------------------------------------------- dictionaries

    /** A dictionary, or the entries of it that list the value under the key. */
    private Object dictionary(String name, String key, int value) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : MonitorPart.array(seed, name)) {
            JsonObject entry = e.getAsJsonObject();
            boolean listed = key == null;
            for (JsonElement v : MonitorPart.array(entry, key == null ? "" : key)) {
                listed |= v.getAsInt() == value;
            }
            if (listed) {
                out.add(dict(MonitorPart.num(entry, "dictCode", 0), MonitorPart.str(entry, "dictName")));
            }
        }
        return out;
    }

    private static Map<String, Object> dict(int code, String name) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("dictCode", code);
        d.put("dictName", name);
        d.put("dictValue", String.valueOf(code));
        return d;
    }

    /** The device type of a host model (relationType 100013), none for an unknown model. */
    private Object modelType(Req req) {
        JsonObject models = seed.has("models") ? seed.getAsJsonObject("models") : new JsonObject();
        String model = req.query("deviceModel");
        List<Object> out = new ArrayList<>();
        if (model != null && models.has(model)) {
            int type = models.get(model).getAsInt();
            for (JsonElement e : MonitorPart.array(seed, "deviceTypes")) {
                if (MonitorPart.num(e.getAsJsonObject(), "dictCode", 0) == type) {
                    out.add(dict(type, MonitorPart.str(e.getAsJsonObject(), "dictName")));
                }
            }
        }
        return out;
    }

    private JsonArray sensorTypes(String deviceType) {
        JsonObject all = seed.has("sensorTypes") ? seed.getAsJsonObject("sensorTypes") : new JsonObject();
        return all.has(deviceType) ? all.getAsJsonArray(deviceType) : new JsonArray();
    }

    /** The sensor class (its dictionary code) that a sensor type belongs to, or 0. */
    private int sensorClass(JsonObject channel) {
        JsonObject device = device(MonitorPart.strOr(channel, "deviceIndexCode", ""));
        String type = "dict" + MonitorPart.num(channel, "channelType", 0);
        for (JsonElement c : sensorTypes(String.valueOf(MonitorPart.num(device, "deviceType", 0)))) {
            for (JsonElement leaf : MonitorPart.array(c.getAsJsonObject(), "children")) {
                if (type.equals(MonitorPart.str(leaf.getAsJsonObject(), "id"))) {
                    return Integer.parseInt(MonitorPart.str(c.getAsJsonObject(), "id").substring(4));
                }
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- devices

    /** deviceType (any of), deviceName or deviceIndexCode (either contained); newest first. */
    private Object devicePage(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        List<Integer> types = new ArrayList<>();
        for (JsonElement t : MonitorPart.array(body, "deviceType")) {
            types.add(t.getAsInt());
        }
        String name = MonitorPart.strOr(body, "deviceName", "");
        String code = MonitorPart.strOr(body, "deviceIndexCode", "");
        List<Object> rows = new ArrayList<>();
        List<JsonObject> all;
        synchronized (devices) {
            all = new ArrayList<>(devices.values());
        }
        Collections.reverse(all);
        for (JsonObject d : all) {
            boolean named = name.isEmpty() && code.isEmpty()
                    || !name.isEmpty() && MonitorPart.str(d, "deviceName").contains(name)
                    || !code.isEmpty() && MonitorPart.str(d, "deviceIndexCode").contains(code);
            if (named && (types.isEmpty() || types.contains(MonitorPart.num(d, "deviceType", 0)))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", MonitorPart.str(d, "id"));
                row.put("deviceIndexCode", MonitorPart.str(d, "deviceIndexCode"));
                row.put("deviceName", MonitorPart.str(d, "deviceName"));
                row.put("deviceType", MonitorPart.num(d, "deviceType", 0));
                rows.add(row);
            }
        }
        return OfficePart.page(rows, MonitorPart.num(body, "page", 1), MonitorPart.num(body, "pageSize", 10));
    }

    private Object deviceDetail(Req req) {
        JsonObject d = devices.get(req.query("deviceId"));
        if (d == null) {
            return Resp.error(NOT_FOUND, "device not found", null);
        }
        JsonObject out = d.deepCopy();
        out.addProperty("regionName", regions.name(MonitorPart.str(d, "regionIndexCode")));
        out.addProperty("channelCount", sensorsOf(MonitorPart.str(d, "deviceIndexCode")).size());
        if (!out.has("mbsResourceDTO")) {
            out.add("mbsResourceDTO", null);
        }
        return out;
    }

    /**
     * Adds (no id) or edits a device. Its name, code, type, manufacturer, communication type and an
     * open region are required; the code is unique. Editing keeps the code, type and
     * communication type.
     */
    private Object saveDevice(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        String id = MonitorPart.strOr(body, "id", "");
        JsonObject old = id.isEmpty() ? null : devices.get(id);
        if (!id.isEmpty() && old == null) {
            return Resp.error(NOT_FOUND, "device not found", null);
        }
        String code = MonitorPart.strOr(body, "deviceIndexCode", "").trim();
        if (MonitorPart.strOr(body, "deviceName", "").trim().isEmpty() || code.isEmpty()
                || MonitorPart.num(body, "deviceType", 0) == 0 || MonitorPart.num(body, "manufacturer", 0) == 0
                || MonitorPart.num(body, "communicationType", 0) == 0) {
            return Resp.error(BAD_PARAM, "name, code, type, manufacturer and communication type are required", null);
        }
        Regions.Node region = regions.node(MonitorPart.strOr(body, "regionIndexCode", ""));
        if (region == null || region.unit || !region.available) {
            return Resp.error(NO_PERMISSION, "the region cannot take devices", null);
        }
        JsonObject other = device(code);
        if (other != null && other != old) {
            return Resp.error(DUPLICATE, "a device with that code exists", null);
        }
        JsonObject d = body.deepCopy();
        if (old != null) {
            for (String fixed : new String[] {"deviceIndexCode", "deviceType", "communicationType"}) {
                d.add(fixed, old.get(fixed));
            }
        } else {
            id = "dv" + ids.incrementAndGet();
        }
        d.addProperty("id", id);
        devices.put(id, d);
        return null;
    }

    private Object deleteDevice(Req req) {
        JsonObject d = devices.remove(req.query("deviceId"));
        if (d == null) {
            return Resp.error(NOT_FOUND, "device not found", null);
        }
        for (JsonObject c : sensorsOf(MonitorPart.str(d, "deviceIndexCode"))) {
            channels.remove(MonitorPart.str(c, "id"));
        }
        return null;
    }

    // ---------------------------------------------------------------- sensors

    private List<JsonObject> sensorsOf(String deviceIndexCode) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (channels) {
            for (JsonObject c : channels.values()) {
                if (deviceIndexCode.equals(MonitorPart.str(c, "deviceIndexCode"))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** The sensors of one device (deviceId is its code). */
    private Object channelPage(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : sensorsOf(MonitorPart.strOr(body, "deviceId", ""))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", MonitorPart.str(c, "id"));
            row.put("channelIndexCode", MonitorPart.str(c, "channelIndexCode"));
            row.put("channelName", MonitorPart.str(c, "channelName"));
            row.put("channelParentType", sensorClass(c));
            rows.add(row);
        }
        return OfficePart.page(rows, MonitorPart.num(body, "page", 1), MonitorPart.num(body, "pageSize", 10));
    }

    private Object channelDetail(Req req) {
        JsonObject c = channels.get(req.query("channelId"));
        if (c == null) {
            return Resp.error(NOT_FOUND, "sensor not found", null);
        }
        JsonObject out = c.deepCopy();
        String region = MonitorPart.str(device(MonitorPart.str(c, "deviceIndexCode")), "regionIndexCode");
        out.addProperty("regionIndexCode", region);
        out.addProperty("regionName", regions.name(region));
        return out;
    }

    /**
     * Adds (no id) or edits a sensor of a configured device that takes sensors. Its name, code
     * (unique) and a sensor type of that device are required; a minimum must stay below the
     * maximum.
     */
    private Object saveChannel(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        String id = MonitorPart.strOr(body, "id", "");
        JsonObject old = id.isEmpty() ? null : channels.get(id);
        if (!id.isEmpty() && old == null) {
            return Resp.error(NOT_FOUND, "sensor not found", null);
        }
        String deviceCode = old != null ? MonitorPart.str(old, "deviceIndexCode") : MonitorPart.strOr(body, "deviceIndexCode", "");
        if (device(deviceCode) == null) {
            return Resp.error(NOT_FOUND, "device not found", null);
        }
        String code = MonitorPart.strOr(body, "channelIndexCode", "").trim();
        if (MonitorPart.strOr(body, "channelName", "").trim().isEmpty() || code.isEmpty()) {
            return Resp.error(BAD_PARAM, "name and code are required", null);
        }
        JsonObject c = body.deepCopy();
        c.addProperty("deviceIndexCode", deviceCode);
        if (sensorClass(c) == 0) {
            return Resp.error(BAD_PARAM, "the device takes no sensor of that type", null);
        }
        String min = MonitorPart.strOr(c, "minValue", "");
        String max = MonitorPart.strOr(c, "maxValue", "");
        if (!min.isEmpty() && !max.isEmpty() && Double.parseDouble(min) >= Double.parseDouble(max)) {
            return Resp.error(BAD_PARAM, "the minimum must be below the maximum", null);
        }
        synchronized (channels) {
            for (JsonObject other : channels.values()) {
                if (other != old && code.equals(MonitorPart.str(other, "channelIndexCode"))) {
                    return Resp.error(DUPLICATE, "a sensor with that code exists", null);
                }
            }
        }
        c.remove("regionIndexCode");
        if (old == null) {
            id = "cn" + ids.incrementAndGet();
        }
        c.addProperty("id", id);
        channels.put(id, c);
        return null;
    }

    private Object deleteChannel(Req req) {
        return channels.remove(req.query("id")) == null ? Resp.error(NOT_FOUND, "sensor not found", null) : null;
    }
}
