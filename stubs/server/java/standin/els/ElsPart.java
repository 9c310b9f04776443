// Stand-in platform server: the event and picture services.
package standin.els;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;

/**
 * The event service (component els, context /els) and the picture service (uis, context /uis) as
 * the event center calls them: event logs (paged, filtered by rule, level, handling status,
 * remark text, source name and time, limited to the rules the user subscribes to), one event's
 * detail, the levels and the user's rules, handling and remarks (kept, seen by the next request),
 * ready URLs of linked pictures and the pictures themselves (plain PNGs in the seed's colour), and
 * face pictures in Base64. seed/els.json holds the levels, rules, events and pictures.
 */
public final class ElsPart implements Part {

    static final String NOT_LOGGED_IN = "0x00072001";
    static final String BAD_PARAM = "0x00072002";
    static final String NOT_FOUND = "0x00072003";
    static final String NO_PRIVILEGE = "0x00072004";

    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    private static final String PLAIN = "yyyy-MM-dd HH:mm:ss";

    private static final class Rule {
        String id;
        String name;
        List<String> users = new ArrayList<>();
    }

    private static final class Event {
        String id;
        Rule rule;
        int level;
        long start;
        long end;
        String remark;
        int handleStatus;
        JsonArray sources;
        JsonArray linkages;
    }

    private final List<Map<String, Object>> levels = new ArrayList<>();
    private final Map<String, Rule> rules = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    /** Picture URL to its colour (RRGGBB) and the service that keeps it. */
    private final Map<String, String[]> pictures = new ConcurrentHashMap<>();
    /** Ticket of a handed-out picture URL to the picture URL it opens. */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    @Override
    public String name() {
        return "els";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        load(seed);
        for (String version : new String[]{"v1", "v2", "v3"}) {
            String logs = "/els/api/" + version + "/eventLogs";
            server.route("GET", logs, req -> eventLogs(req, version));
            server.route("GET", logs + "/{id}", req -> eventLogDetail(req, version));
        }
        server.route("GET", "/els/api/v2/eventLevels", this::eventLevels);
        server.route("GET", "/els/api/v1/eventRules", this::eventRules);
        server.route("POST", "/els/api/v1/eventLogs/{id}/remark", this::remark);
        server.route("POST", "/els/api/v3/eventLogs/{id}/handleMessage", this::handleMessage);
        server.route("GET", "/els/api/v2/resource/imageUrl", this::imageUrl);
        server.route("GET", "/els/api/v1/resource/image", this::image);
        server.route("POST", "/uis/api/uis/v1/picture/base64", this::facePicture);
    }

    private void load(JsonObject seed) {
        for (JsonElement e : array(seed, "levels")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("key", o.get("key").getAsInt());
            level.put("value", o.get("value").getAsString());
            level.put("color", o.get("color").getAsString());
            levels.add(level);
        }
        for (JsonElement e : array(seed, "rules")) {
            JsonObject o = e.getAsJsonObject();
            Rule rule = new Rule();
            rule.id = o.get("eventRuleId").getAsString();
            rule.name = o.get("ruleName").getAsString();
            for (JsonElement u : array(o, "users")) {
                rule.users.add(u.getAsString());
            }
            rules.put(rule.id, rule);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "events")) {
            JsonObject o = e.getAsJsonObject();
            Event event = new Event();
            event.id = o.get("id").getAsString();
            event.rule = rules.get(o.get("eventRuleId").getAsString());
            event.level = o.get("eventLevel").getAsInt();
            event.start = now - o.get("minutesAgo").getAsLong() * 60_000L;
            event.end = o.has("lastsMinutes") ? event.start + o.get("lastsMinutes").getAsLong() * 60_000L : 0;
            event.remark = o.has("remark") ? o.get("remark").getAsString() : "";
            event.handleStatus = o.has("handleStatus") ? o.get("handleStatus").getAsInt() : 0;
            event.sources = array(o, "sources");
            event.linkages = array(o, "linkages");
            events.add(event);
        }
        events.sort(Comparator.comparingLong((Event ev) -> ev.start).reversed());
        for (Map.Entry<String, JsonElement> e : (seed.has("pictures") ? seed.getAsJsonObject("pictures")
                : new JsonObject()).entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            pictures.put(e.getKey(), new String[]{o.get("color").getAsString(),
                    o.has("serviceIndexCode") ? o.get("serviceIndexCode").getAsString() : ""});
        }
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static boolean sees(String userId, Event event) {
        return event.rule != null && event.rule.users.contains(userId);
    }

    // <editor-fold desc="event logs">
    private Object eventLogs(Req req, String version) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        int pageNo = req.queryInt("pageNo", 1);
        int pageSize = req.queryInt("pageSize", 20);
        if (pageNo < 1 || pageSize < 1) {
            return Resp.error(BAD_PARAM, "bad page", null);
        }
        long from = parseTime(req.query("startTime"), Long.MIN_VALUE);
        long to = parseTime(req.query("endTime"), Long.MAX_VALUE);
        String ruleId = req.query("eventRuleId");
        String levelText = req.query("eventLevels");
        String remark = lower(req.query("remark"));
        String resName = lower(req.query("resName"));
        String statusText = "v3".equals(version) ? req.query("handleStatus") : null;
        List<Event> found = new ArrayList<>();
        for (Event event : events) {
            if (!sees(userId, event) || event.start < from || event.start > to) {
                continue;
            }
            if (ruleId != null && !ruleId.isEmpty() && !ruleId.equals(event.rule.id)) {
                continue;
            }
            if (levelText != null && !levelText.isEmpty() && !containsNumber(levelText, event.level)) {
                continue;
            }
            if (statusText != null && !statusText.isEmpty() && Integer.parseInt(statusText) != event.handleStatus) {
                continue;
            }
            if (!remark.isEmpty() && !lower(event.remark).contains(remark)) {
                continue;
            }
            if (!resName.isEmpty() && !sourceNamed(event, resName)) {
                continue;
            }
            found.add(event);
        }
        List<Object> list = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            list.add(describe(found.get(i), version, false));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("total", found.size());
        data.put("list", list);
        return Resp.ok(data);
    }

    private Object eventLogDetail(Req req, String version) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        Event event = event(req.path("id"));
        if (event == null) {
            return Resp.error(NOT_FOUND, "event log not found", null);
        }
        if (!sees(userId, event)) {
            return Resp.error(NO_PRIVILEGE, "no privilege for the event rule", null);
        }
        return Resp.ok(describe(event, version, true));
    }

    private Map<String, Object> describe(Event event, String version, boolean withLinkages) {
        String format = "v3".equals(version) ? ISO : PLAIN;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", event.id);
        item.put("eventRuleId", event.rule.id);
        item.put("ruleName", event.rule.name);
        item.put("eventLevel", event.level);
        Map<String, Object> level = level(event.level);
        item.put("eventLevelValue", level == null ? null : level.get("value"));
        item.put("eventLevelColor", level == null ? null : level.get("color"));
        item.put("startTime", format(event.start, format));
        item.put("endTime", event.end == 0 ? "" : format(event.end, format));
        item.put("remark", event.remark);
        if ("v3".equals(version)) {
            item.put("handleStatus", event.handleStatus);
        }
        List<Object> sources = new ArrayList<>();
        for (JsonElement e : event.sources) {
            JsonObject source = e.getAsJsonObject().deepCopy();
            // the platform sends the face data as JSON text
            if (source.has("faceData") && !source.get("faceData").isJsonPrimitive()) {
                source.addProperty("faceData", source.get("faceData").toString());
            }
            sources.add(source);
        }
        item.put("eventLogSrcList", sources);
        if (withLinkages) {
            List<Object> linkages = new ArrayList<>();
            for (JsonElement e : event.linkages) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> linkage = new LinkedHashMap<>();
                linkage.put("linkageType", o.get("linkageType").getAsString());
                // the values are a JSON array as text
                linkage.put("linkageValue", o.get("linkageValue").toString());
                linkages.add(linkage);
            }
            item.put("eventLogLinkageList", linkages);
        }
        return item;
    }
    // </editor-fold>

    // <editor-fold desc="levels, rules, handling">
    private Object eventLevels(Req req) {
        if (req.userId() == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", levels);
        return Resp.ok(data);
    }

    private Object eventRules(Req req) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        String asked = req.query("userIndexCode");
        if (asked != null && !asked.isEmpty() && !asked.equals(userId)) {
            return Resp.error(NO_PRIVILEGE, "another user's rules", null);
        }
        List<Object> list = new ArrayList<>();
        for (Rule rule : rules.values()) {
            if (rule.users.contains(userId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("eventRuleId", rule.id);
                item.put("ruleName", rule.name);
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Resp.ok(data);
    }

    private Object remark(Req req) throws IOException {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        Event event = event(req.path("id"));
        if (event == null) {
            return Resp.error(NOT_FOUND, "event log not found", null);
        }
        if (!sees(userId, event)) {
            return Resp.error(NO_PRIVILEGE, "no privilege for the event rule", null);
        }
        JsonObject body = req.jsonObject();
        if (!body.has("remark") || body.get("remark").isJsonNull()) {
            return Resp.error(BAD_PARAM, "remark missing", null);
        }
        synchronized (this) {
            event.remark = body.get("remark").getAsString();
        }
        return Resp.ok(handled(event));
    }

    private Object handleMessage(Req req) throws IOException {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        Event event = event(req.path("id"));
        if (event == null) {
            return Resp.error(NOT_FOUND, "event log not found", null);
        }
        if (!sees(userId, event)) {
            return Resp.error(NO_PRIVILEGE, "no privilege for the event rule", null);
        }
        JsonObject body = req.jsonObject();
        if (!body.has("handleStatus") || body.get("handleStatus").getAsInt() != 1) {
            return Resp.error(BAD_PARAM, "handleStatus must be 1", null);
        }
        if (!body.has("startTime") || parseTime(body.get("startTime").getAsString(), -1) != event.start) {
            return Resp.error(BAD_PARAM, "startTime does not match the event", null);
        }
        if (event.handleStatus == -1) {
            return Resp.error(BAD_PARAM, "the event's rule needs no handling", null);
        }
        synchronized (this) {
            event.handleStatus = 1;
            event.remark = body.has("remark") && !body.get("remark").isJsonNull() ? body.get("remark").getAsString() : "";
        }
        return Resp.ok(handled(event));
    }

    private static Map<String, Object> handled(Event event) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("eventLogId", event.id);
        data.put("remark", event.remark);
        data.put("handleStatus", event.handleStatus);
        return data;
    }
    // </editor-fold>

    // <editor-fold desc="pictures">
    private Object imageUrl(Req req) throws IOException {
        if (req.userId() == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        String picUrl = req.query("picUrl");
        String[] picture = picUrl == null ? null : pictures.get(picUrl);
        if (picture == null || !picture[1].equals(req.query("serviceIndexCode"))) {
            return Resp.error(NOT_FOUND, "picture not found", null);
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, picUrl);
        return Resp.ok(req.baseUrl() + "/els/api/v1/resource/image?picUrl=" + URLEncoder.encode(picUrl, StandardCharsets.UTF_8)
                + "&serviceIndexCode=" + URLEncoder.encode(picture[1], StandardCharsets.UTF_8) + "&ticket=" + ticket);
    }

    /** A picture: opened by the ticket of a handed-out URL, or with a signed-in token (old clients). */
    private Object image(Req req) throws IOException {
        String picUrl = req.query("picUrl");
        String ticket = req.query("ticket");
        boolean allowed = ticket != null ? picUrl != null && picUrl.equals(tickets.get(ticket)) : req.userId() != null;
        if (!allowed) {
            return Resp.status(401, "no ticket or token");
        }
        String[] picture = pictures.get(picUrl);
        if (picture == null || !picture[1].equals(req.query("serviceIndexCode"))) {
            return Resp.status(404, "picture not found");
        }
        return Resp.bytes("image/png", png(picture[0], 160, 120));
    }

    private Object facePicture(Req req) throws IOException {
        if (req.userId() == null) {
            return Resp.error(NOT_LOGGED_IN, "token invalid", null);
        }
        JsonObject body = req.jsonObject();
        String url = body.has("url") && !body.get("url").isJsonNull() ? body.get("url").getAsString() : null;
        String[] picture = url == null ? null : pictures.get(url);
        if (picture == null) {
            return Resp.error(NOT_FOUND, "picture not found", null);
        }
        return Resp.ok(Base64.getEncoder().encodeToString(png(picture[0], 90, 120)));
    }

    private static byte[] png(String rgb, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int color = new Color(Integer.parseInt(rgb, 16)).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
    // </editor-fold>

    private Event event(String id) {
        for (Event event : events) {
            if (event.id.equals(id)) {
                return event;
            }
        }
        return null;
    }

    private Map<String, Object> level(int key) {
        for (Map<String, Object> level : levels) {
            if (((Integer) level.get("key")) == key) {
                return level;
            }
        }
        return null;
    }

    private static boolean containsNumber(String list, int number) {
        for (String part : list.split(",")) {
            if (part.trim().equals(String.valueOf(number))) {
                return true;
            }
        }
        return false;
    }

    private static boolean sourceNamed(Event event, String name) {
        for (JsonElement e : event.sources) {
            JsonObject source = e.getAsJsonObject();
            if (source.has("resName") && lower(source.get("resName").getAsString()).contains(name)) {
                return true;
            }
        }
        return false;
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(time);
    }

    /** ISO with offset (and millis or not), or the plain local form; fallback when empty or unparsable. */
    private static long parseTime(String text, long fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        for (String pattern : new String[]{ISO, "yyyy-MM-dd'T'HH:mm:ssXXX", PLAIN}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
                // next form
            }
        }
        return fallback;
    }
}
