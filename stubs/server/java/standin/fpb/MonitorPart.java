// Stand-in platform server: the fire platform's real-time monitoring.
package standin.fpb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;

/**
 * Real-time monitoring of the fire platform, as the alarm module (fpbphone) calls it: the monitored
 * devices of a system with their values, channels and charging ports (filtered by region, unit,
 * device status and value status, paged), a device's or a channel's thirty-day trend, the status
 * history of a charging pile or port, and the linked-system devices. Data comes from
 * seed/fpb-monitor.json; a value is normal (state 1) inside its [min, max], a device abnormal when
 * one of its values is not. Trends are derived from each value: day 0 is the current value.
 */
public final class MonitorPart implements Part {

    public static final String NOT_FOUND = "0x17b21001";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final int TREND_DAYS = 30;

    /** A monitored device, or one of its channels (a sensor or a charging port). */
    static final class Resource {
        final JsonObject seed;
        final Resource owner;
        final List<Resource> channels = new ArrayList<>();

        Resource(JsonObject seed, Resource owner) {
            this.seed = seed;
            this.owner = owner;
        }

        String id() {
            return str(seed, "id");
        }

        List<JsonObject> values() {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement v : array(seed, "values")) {
                out.add(v.getAsJsonObject());
            }
            return out;
        }

        /** Its own values and those of its channels. */
        List<JsonObject> allValues() {
            List<JsonObject> out = values();
            for (Resource c : channels) {
                out.addAll(c.values());
            }
            return out;
        }

        boolean normal() {
            for (JsonObject v : allValues()) {
                if (state(v) != 1) {
                    return false;
                }
            }
            return true;
        }
    }

    private final Map<String, Resource> devices = new LinkedHashMap<>();
    private final Map<String, Resource> resources = new LinkedHashMap<>();
    private final List<JsonObject> linkDevices = new ArrayList<>();
    private final List<JsonObject> statusEvents = new ArrayList<>();
    private StandInServer server;
    private long start;

    @Override
    public String name() {
        return "fpb-monitor";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        this.server = server;
        this.start = System.currentTimeMillis();
        for (JsonElement e : array(seed, "points")) {
            Resource d = new Resource(e.getAsJsonObject(), null);
            devices.put(d.id(), d);
            resources.put(d.id(), d);
            for (JsonElement c : array(d.seed, "channels")) {
                Resource channel = new Resource(c.getAsJsonObject(), d);
                d.channels.add(channel);
                resources.put(channel.id(), channel);
            }
        }
        for (JsonElement e : array(seed, "linkDevices")) {
            linkDevices.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "statusEvents")) {
            statusEvents.add(e.getAsJsonObject());
        }

        String app = "/fire-fpbs/app/v1/";
        server.route("POST", app + "getRealMonitorInfoPage", this::monitorPage);
        server.route("POST", app + "getChargeSystemRealMonitor", this::chargingPage);
        server.route("GET", app + "getDeviceOneMonthTrend", req -> trend(req, Arrays.asList(str(req.query("deviceId"))),
                req.query("monitorMainType")));
        server.route("GET", app + "getChannelOneMonthTrend", req -> trend(req,
                Arrays.asList(str(req.query("channelIds")).split(",")), null));
        server.route("POST", app + "getHistoryMonitorDataTrend", this::valueTrend);
        server.route("POST", app + "appFindLinkageSensorPage", this::linkPage);
        server.route("POST", "/fire-fpbs/appDataMonitor/v1/findChargePileStatus", this::statusPage);
        server.route("POST", "/fire-fpbs/appDataMonitor/v1/findChargePortStatus", this::statusPage);
    }

    /** The monitored devices, for the statistics. */
    List<Resource> devices() {
        return new ArrayList<>(devices.values());
    }

    private Regions regions() {
        return server.part(DevicePart.class).regions();
    }

    // ---------------------------------------------------------------- lists

    /**
     * Both forms of the list: system, deviceStatus, monitorStatus (1 normal, -1 abnormal), entId,
     * regionIndexCode and containSub; or equipTypes, monitorException (1 normal, 0 not),
     * regionIndexCode and includeSubRegion (1). Rows carry the fields of both forms.
     */
    private Object monitorPage(Req req) throws Exception {
        if (req.session() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String system = strOr(body, "system", null);
        Integer status = intOr(body, "deviceStatus");
        Integer monitorStatus = intOr(body, "monitorStatus");
        Integer exception = intOr(body, "monitorException");
        String ent = strOr(body, "entId", null);
        String region = strOr(body, "regionIndexCode", null);
        boolean sub = body.has("containSub") ? bool(body, "containSub") : num(body, "includeSubRegion", 1) == 1;
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement t : array(body, "equipTypes")) {
            types.add(t.getAsString());
        }
        List<Object> rows = new ArrayList<>();
        for (Resource d : devices.values()) {
            JsonObject s = d.seed;
            if (system != null && !system.equals(str(s, "system"))
                    || status != null && status != num(s, "deviceStatus", 0)
                    || monitorStatus != null && (monitorStatus == 1) != d.normal()
                    || exception != null && (exception == 1) != (num(s, "deviceStatus", 0) == 1 && d.normal())
                    || ent != null && !ent.isEmpty() && !ent.equals(str(s, "ent"))
                    || !inRegion(str(s, "region"), region, sub)
                    || !types.isEmpty() && !types.contains(str(s, "deviceType"))) {
                continue;
            }
            rows.add(row(d));
        }
        return Resp.ok(OfficePart.page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    private boolean inRegion(String id, String wanted, boolean sub) {
        return sub ? regions().within(id, wanted) : wanted == null || wanted.isEmpty() || wanted.equals(id);
    }

    private Map<String, Object> row(Resource d) {
        JsonObject s = d.seed;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("resourceId", d.id());
        row.put("resourceName", str(s, "name"));
        row.put("indexCode", str(s, "indexCode"));
        row.put("companyName", regions().name(str(s, "ent")));
        row.put("deviceStatus", num(s, "deviceStatus", 0));
        row.put("ability", str(s, "ability"));
        row.put("signalLevel", s.has("signalLevel") ? s.get("signalLevel").getAsInt() : null);
        row.put("electricValue", str(s, "electricValue"));
        row.put("monitorTime", time(d));
        row.put("regionPath", regions().path(str(s, "region")));
        row.put("location", str(s, "location"));
        row.put("type", num(s, "type", 1));
        row.put("equipTypeCode", str(s, "deviceType"));
        List<Object> data = new ArrayList<>();
        for (JsonObject v : d.values()) {
            data.add(monitorData(d, null, v));
        }
        List<Object> channels = new ArrayList<>();
        for (Resource c : d.channels) {
            List<Object> values = new ArrayList<>();
            for (JsonObject v : c.values()) {
                values.add(monitorData(d, c, v));
            }
            data.addAll(values);
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("chanelName", str(c.seed, "name"));
            channel.put("headAbility", bool(c.seed, "head") ? "fpms.fpms.head.channel" : null);
            channel.put("monitorValues", values);
            channel.put("resourceTypes", c.seed.has("resourceTypes") ? c.seed.get("resourceTypes") : new JsonArray());
            channel.put("todayValue", c.seed.has("todayValue") ? c.seed.get("todayValue").getAsDouble() : null);
            channel.put("todayUnit", str(c.seed, "todayUnit"));
            channels.add(channel);
        }
        row.put("monitorData", data);
        row.put("channelMonitor", channels);
        // the older list reads these names
        row.put("equipId", d.id());
        row.put("equipIndexCode", str(s, "indexCode"));
        row.put("name", str(s, "name"));
        // as a device status: 1 normal, 3 abnormal, else the device's own
        int status = num(s, "deviceStatus", 0);
        row.put("monitorException", status == 1 && !d.normal() ? 3 : status);
        row.put("updateTime", time(d));
        List<Object> real = new ArrayList<>();
        for (JsonObject v : d.allValues()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("monitorType", str(v, "type"));
            r.put("monitorValue", str(v, "value"));
            r.put("valueUnit", str(v, "unit"));
            real.add(r);
        }
        row.put("realMonitorValues", real);
        return row;
    }

    /**
     * One value: type 1 of the device itself, type 2 of a channel (its resource is the channel). A
     * phase value goes under its main type (seed "main"), its own code as the resource type.
     */
    private Map<String, Object> monitorData(Resource d, Resource channel, JsonObject v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chanelName", channel == null ? null : str(channel.seed, "name"));
        m.put("companyName", regions().name(str(d.seed, "ent")));
        m.put("dataUnit", str(v, "unit"));
        m.put("dataValue", str(v, "value"));
        m.put("location", str(d.seed, "location"));
        m.put("monitorType", strOr(v, "main", str(v, "type")));
        m.put("monitorValueIndexCode", channel == null ? str(d.seed, "indexCode") : str(channel.seed, "serial"));
        m.put("regionPath", regions().path(str(d.seed, "region")));
        m.put("resourceId", channel == null ? d.id() : channel.id());
        m.put("resourceType", str(v, "type"));
        m.put("state", state(v));
        m.put("type", channel == null ? 1 : 2);
        return m;
    }

    /** Charging piles with their ports: deviceState (-1 all), monitorStatus, entId, regionIndexCode. */
    private Object chargingPage(Req req) throws Exception {
        if (req.session() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        int status = num(body, "deviceState", -1);
        Integer monitorStatus = intOr(body, "monitorStatus");
        String ent = strOr(body, "entId", null);
        String region = strOr(body, "regionIndexCode", null);
        List<Object> rows = new ArrayList<>();
        for (Resource d : devices.values()) {
            JsonObject s = d.seed;
            if (num(s, "system", 0) != 1010010
                    || status != -1 && status != num(s, "deviceStatus", 0)
                    || monitorStatus != null && (monitorStatus == 1) != d.normal()
                    || ent != null && !ent.isEmpty() && !ent.equals(str(s, "ent"))
                    || !regions().within(str(s, "region"), region)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("resourceIndexCode", d.id());
            row.put("resourceSerialNumber", str(s, "indexCode"));
            row.put("name", str(s, "name"));
            row.put("entName", regions().name(str(s, "ent")));
            row.put("handStatus", num(s, "deviceStatus", 0));
            row.put("ability", str(s, "ability"));
            row.put("signalLevel", s.has("signalLevel") ? s.get("signalLevel").getAsInt() : null);
            row.put("updateTime", time(d));
            row.put("regionPath", regions().path(str(s, "region")));
            row.put("location", str(s, "location"));
            List<Object> ports = new ArrayList<>();
            for (Resource c : d.channels) {
                JsonObject v = c.values().isEmpty() ? new JsonObject() : c.values().get(0);
                Map<String, Object> port = new LinkedHashMap<>();
                port.put("resourceIndexCode", c.id());
                port.put("resourceSerialNumber", str(c.seed, "serial"));
                port.put("channelName", str(c.seed, "name"));
                port.put("deviceName", str(s, "name"));
                port.put("channelState", c.normal() ? 1 : 2);
                port.put("workState", c.seed.has("workState") ? c.seed.get("workState").getAsInt() : null);
                port.put("dataValue", v.has("value") ? v.get("value").getAsDouble() : null);
                port.put("dataUnit", str(v, "unit"));
                port.put("exist", true);
                port.put("regionPath", regions().path(str(s, "region")));
                port.put("location", str(s, "location"));
                port.put("entName", regions().name(str(s, "ent")));
                ports.add(port);
            }
            row.put("chargePortList", ports);
            rows.add(row);
        }
        return Resp.ok(OfficePart.page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    /** Status changes of a pile (with its ports) or of one port, newest first. */
    private Object statusPage(Req req) throws Exception {
        if (req.session() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        Resource r = resources.get(strOr(body, "resourceIndexCode", ""));
        if (r == null) {
            return Resp.error(NOT_FOUND, "resource not found", null);
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject e : statusEvents) {
            Resource of = resources.get(str(e, "resource"));
            if (of != null && (of == r || of.owner == r)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("deviceState", num(e, "deviceState", 0));
                row.put("channelState", num(e, "channelState", 0));
                row.put("happenTime", fmt(new Date(start - num(e, "minutesAgo", 0) * 60000L)));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get("happenTime")).compareTo(String.valueOf(((Map<?, ?>) a).get("happenTime"))));
        return Resp.ok(OfficePart.page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    /** Linked-system devices: dictCode (0 all), operatingStatus (-1 all), regionIndexCode. */
    private Object linkPage(Req req) throws Exception {
        if (req.session() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        int system = num(body, "dictCode", 0);
        int status = num(body, "operatingStatus", -1);
        String region = strOr(body, "regionIndexCode", null);
        List<Object> rows = new ArrayList<>();
        for (JsonObject d : linkDevices) {
            if ((system == 0 || system == num(d, "system", 0))
                    && (status == -1 || status == num(d, "operatingStatus", 0))
                    && regions().within(str(d, "region"), region)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("resourceName", str(d, "name"));
                row.put("resourceSerialNumber", str(d, "serial"));
                row.put("typeName", str(d, "typeName"));
                row.put("location", regions().path(str(d, "region")) + " " + str(d, "location"));
                row.put("operatingStatus", num(d, "operatingStatus", 0));
                row.put("updateTime", fmt(new Date(start - num(d, "minutesAgo", 0) * 60000L)));
                rows.add(row);
            }
        }
        return Resp.ok(OfficePart.page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    // ---------------------------------------------------------------- trends

    /**
     * Thirty days of the values of the given devices or channels (a device without values of its
     * own stands for its channels), optionally only the values of one main type.
     */
    private Object trend(Req req, List<String> ids, String mainType) {
        if (req.session() == null) {
            return Resp.unauthorized();
        }
        List<JsonObject> values = new ArrayList<>();
        for (String id : ids) {
            Resource r = resources.get(id.trim());
            if (r == null) {
                return Resp.error(NOT_FOUND, "resource not found: " + id, null);
            }
            for (JsonObject v : r.values().isEmpty() ? r.allValues() : r.values()) {
                String type = str(v, "type");
                if (mainType == null || mainType.isEmpty() || strOr(v, "main", type).equals(mainType)) {
                    values.add(v);
                }
            }
        }
        List<String> types = new ArrayList<>();
        List<Object> current = new ArrayList<>();
        for (JsonObject v : values) {
            if (!types.contains(str(v, "type"))) {
                types.add(str(v, "type"));
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("monitorType", str(v, "type"));
                c.put("dataUnit", str(v, "unit"));
                c.put("currentValue", str(v, "value"));
                c.put("snrValue", v.has("snr") ? v.get("snr").getAsInt() : null);
                current.add(c);
            }
        }
        List<Object> trend = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int d = TREND_DAYS - 1; d >= 0; d--) {
            List<Object> details = new ArrayList<>();
            for (JsonObject v : values) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("monitorType", str(v, "type"));
                detail.put("historyValue", history(v, d));
                detail.put("dataUnit", str(v, "unit"));
                detail.put("snrValue", v.has("snr") ? v.get("snr").getAsInt() - d % 3 : null);
                detail.put("minValue", str(v, "min"));
                detail.put("maxValue", str(v, "max"));
                details.add(detail);
            }
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("date", day.format(new Date(start - d * 86_400_000L)));
            point.put("details", details);
            trend.add(point);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realMonitorValue", current);
        data.put("trendData", trend);
        data.put("monitorTypes", types);
        return Resp.ok(data);
    }

    /** The older trend of one value: equipId, monitorType. */
    private Object valueTrend(Req req) throws Exception {
        if (req.session() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        Resource r = resources.get(strOr(body, "equipId", ""));
        if (r == null) {
            return Resp.error(NOT_FOUND, "resource not found", null);
        }
        String type = strOr(body, "monitorType", "");
        JsonObject value = null;
        for (JsonObject v : r.allValues()) {
            if (type.equals(str(v, "type"))) {
                value = v;
            }
        }
        if (value == null) {
            return Resp.error(NOT_FOUND, "no such value", null);
        }
        List<Object> points = new ArrayList<>();
        for (int d = TREND_DAYS - 1; d >= 0; d--) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("monitorValue", history(value, d));
            p.put("monitorTime", fmt(new Date(start - d * 86_400_000L)));
            points.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("maxValue", str(value, "max"));
        data.put("minValue", str(value, "min"));
        data.put("valueUnit", str(value, "unit"));
        data.put("trendValues", points);
        return Resp.ok(data);
    }

    /** The value d days ago: the current one today, before that within 10% around it. */
    static String history(JsonObject v, int d) {
        double now = Double.parseDouble(str(v, "value"));
        double past = d == 0 ? now : now * (1 + 0.1 * Math.sin(d * 0.7 + str(v, "type").length()));
        return String.valueOf(Math.round(past * 100) / 100.0);
    }

    /** 1 inside [min, max] (or without limits), 2 outside. */
    static int state(JsonObject v) {
        double value = Double.parseDouble(str(v, "value"));
        boolean low = v.has("min") && value < Double.parseDouble(str(v, "min"));
        boolean high = v.has("max") && value > Double.parseDouble(str(v, "max"));
        return low || high ? 2 : 1;
    }

    private String time(Resource d) {
        return fmt(new Date(start - num(d.seed, "minutesAgo", 0) * 60000L));
    }

    private static String fmt(Date date) {
        return new SimpleDateFormat(TIME).format(date);
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static String str(JsonObject o, String key) {
        return strOr(o, key, null);
    }

    static String strOr(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    static int num(JsonObject o, String key, int fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    static Integer intOr(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }
}
