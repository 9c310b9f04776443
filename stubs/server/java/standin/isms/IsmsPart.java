// Stand-in platform server: the video platform's services and media gateway.
package standin.isms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;

/**
 * The video platform's services as the isms libraries call them: regions, cameras and devices
 * with the user's privileges (vms, irds, isupm), stream URLs for preview, playback and talk
 * (vnsc), PTZ commands through the device access service (dac, das001), presets, captured
 * pictures and the platform time (vms), and the media gateway that the stream client opens
 * (/media/). Data comes from seed/isms.json: regions, devices, cameras (with their daily record
 * schedule and capture interval) and each user's regions and privileges. The platform's licence
 * for mobile clients, which the app probes with a camera search for {@link #LICENCE_PROBE}, is
 * always used up here: every probe, and every camera list and search, is answered with
 * {@link #LICENCE_LIMIT}.
 */
public final class IsmsPart implements Part {

    /** No or closed session. */
    public static final String NOT_SIGNED_IN = "0x2002";
    /** The resource does not exist. */
    public static final String NOT_FOUND = "0x01b00004";
    /** The user lacks the privilege. */
    public static final String NO_PRIVILEGE = "0x01b00005";
    /** A parameter is missing or wrong. */
    public static final String BAD_PARAM = "0x01b00002";
    /** No recording in the span asked for. */
    public static final String NO_RECORD = "0x01b00010";
    /** The camera or device is offline, so the gateway cannot fetch its stream. */
    public static final int STREAM_FAIL = 64028673;
    /** The platform's licence for mobile clients is used up. */
    public static final int LICENCE_LIMIT = 467459;
    /** The name the app searches cameras for to probe the licence for mobile clients. */
    static final String LICENCE_PROBE = "iSecureCenterAPP";
    /** The audio coding the gateway offers for talk (G.711). */
    static final int TALK_ENCODE_TYPE = 49154;
    static final String DAS_INDEX_CODE = "das001";
    static final String ROOT_PARENT = "-1";

    static final class Region {
        final String indexCode;
        final String name;
        final String parent;
        final int sort;

        Region(JsonObject seed) {
            indexCode = seed.get("indexCode").getAsString();
            name = seed.get("name").getAsString();
            parent = seed.get("parent").getAsString();
            sort = seed.has("sort") ? seed.get("sort").getAsInt() : 0;
        }
    }

    static final class Camera {
        final JsonObject seed;
        final String indexCode;
        final String name;
        final String region;
        final String talk;
        final int online;
        final String recLocations;
        final int captureMinutes;
        final List<int[]> record = new ArrayList<>();

        Camera(JsonObject seed) {
            this.seed = seed;
            indexCode = seed.get("indexCode").getAsString();
            name = seed.get("name").getAsString();
            region = seed.get("regionIndexCode").getAsString();
            talk = str(seed, "talk", null);
            online = seed.has("online") ? seed.get("online").getAsInt() : 1;
            recLocations = str(seed, "recLocations", "");
            captureMinutes = seed.has("captureMinutes") ? seed.get("captureMinutes").getAsInt() : 0;
            if (seed.has("record")) {
                for (JsonElement span : seed.getAsJsonArray("record")) {
                    JsonArray pair = span.getAsJsonArray();
                    record.add(new int[]{minutes(pair.get(0).getAsString()), minutes(pair.get(1).getAsString())});
                }
            }
        }

        boolean ptz() {
            String type = str(seed, "cameraType", "0");
            return "2".equals(type) || "3".equals(type);
        }

        boolean records(int recordStyle) {
            for (String location : recLocations.split("_")) {
                if (location.trim().equals(String.valueOf(recordStyle))) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class User {
        final List<String> regions = new ArrayList<>();
        final List<String> privileges = new ArrayList<>();
    }

    private final Map<String, Region> regions = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** Presets by camera: index to name. */
    private final Map<String, TreeMap<Integer, String>> presets = new ConcurrentHashMap<>();
    /** How many licence probes came in. */
    public final AtomicInteger licenceProbes = new AtomicInteger();

    @Override
    public String name() {
        return "isms";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        for (JsonElement e : array(seed, "regions")) {
            Region region = new Region(e.getAsJsonObject());
            regions.put(region.indexCode, region);
        }
        for (JsonElement e : array(seed, "devices")) {
            devices.put(e.getAsJsonObject().get("indexCode").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "cameras")) {
            Camera camera = new Camera(e.getAsJsonObject());
            cameras.put(camera.indexCode, camera);
            TreeMap<Integer, String> points = new TreeMap<>();
            for (JsonElement p : array(camera.seed, "presets")) {
                points.put(p.getAsJsonArray().get(0).getAsInt(), p.getAsJsonArray().get(1).getAsString());
            }
            presets.put(camera.indexCode, points);
        }
        if (seed.has("users")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").entrySet()) {
                User user = new User();
                for (JsonElement r : array(e.getValue().getAsJsonObject(), "regions")) {
                    user.regions.add(r.getAsString());
                }
                for (JsonElement p : array(e.getValue().getAsJsonObject(), "privileges")) {
                    user.privileges.add(p.getAsString());
                }
                users.put(e.getKey(), user);
            }
        }

        String vms = "/vms/api/vms/v1/";
        server.route("GET", vms + "regions/root", this::vmsRootRegions);
        server.route("POST", vms + "regions/subRegions", this::vmsSubRegions);
        server.route("POST", vms + "cameras/search", this::cameraSearch);
        server.route("POST", vms + "cameras/record/search", this::cameraSearch);
        server.route("POST", vms + "cameras/searchByName", this::cameraSearch);
        server.route("GET", vms + "cameras/searchByName", this::cameraSearch);
        server.route("GET", vms + "presets", this::presetList);
        server.route("POST", vms + "presets/update", this::presetUpdate);
        server.route("POST", vms + "presets/delete", this::presetDelete);
        server.route("POST", vms + "capture/cameras", this::cameraSearch);
        server.route("POST", vms + "capture/pictures", this::capturePictures);
        server.route("GET", vms + "capture/image/{camera}/{time}", this::captureImage);
        server.route("GET", vms + "platform/time", this::platformTime);

        String vnsc = "/vnsc/api/vnsc/v1/";
        server.route("POST", vnsc + "preview/params", this::previewParams);
        server.route("POST", vnsc + "playback/params", this::playbackParams);
        server.route("POST", vnsc + "talk/params", this::talkParams);

        String upm = "/isupm/api/privilegeService/v1/";
        server.route("GET", upm + "resources/privileges", this::resourcePrivileges);
        server.route("POST", upm + "regions", this::privilegeRegions);
        server.route("POST", upm + "regions/check", this::checkRegions);

        String irds = "/irds/api/irds/v1/";
        server.route("POST", irds + "region/subRegions", this::irdsSubRegions);
        server.route("POST", irds + "region/regionInfo", this::irdsRegionInfo);
        server.route("POST", irds + "region/search", this::irdsRegionSearch);
        server.route("POST", irds + "device/search", this::irdsDeviceSearch);
        server.route("POST", irds + "resource/resourcesByIndexCodes", this::irdsResources);

        server.route("GET", "/dac/dms/v2/das", this::dasService);
        server.route("GET", "/dac/dms/v1/das", this::dasService);
        server.route("POST", "/" + DAS_INDEX_CODE + "/daf", this::daf);

        server.route("GET", "/media/live/{camera}/{stream}", this::mediaLive);
        server.route("GET", "/media/playback/{camera}/{style}", this::mediaPlayback);
        server.route("GET", "/media/talk/{talk}", this::mediaTalk);
    }

    // <editor-fold desc="users, regions and privileges">

    private User user(String userId) {
        User user = userId == null ? null : users.get(userId);
        return user == null ? new User() : user;
    }

    /** A region the user may see: one of the user's regions or below one. */
    private boolean visible(User user, String regionCode) {
        String code = regionCode;
        while (code != null && regions.containsKey(code)) {
            if (user.regions.contains(code)) {
                return true;
            }
            code = regions.get(code).parent;
        }
        return false;
    }

    private boolean can(User user, Camera camera, String privilege) {
        return visible(user, camera.region) && (privilege == null || privilege.isEmpty()
                || user.privileges.contains(privilege));
    }

    /** "@root@...@code@". */
    private String regionPath(String code) {
        StringBuilder path = new StringBuilder("@");
        List<String> chain = new ArrayList<>();
        for (String c = code; c != null && regions.containsKey(c); c = regions.get(c).parent) {
            chain.add(0, c);
        }
        for (String c : chain) {
            path.append(c).append('@');
        }
        return path.toString();
    }

    private String pathName(String code) {
        StringBuilder name = new StringBuilder();
        for (String c : regionPath(code).split("@")) {
            if (!c.isEmpty()) {
                name.append(name.length() == 0 ? "" : "/").append(regions.get(c).name);
            }
        }
        return name.toString();
    }

    private List<Region> childRegions(String parent, User user) {
        List<Region> list = new ArrayList<>();
        for (Region region : regions.values()) {
            if (region.parent.equals(parent) && visible(user, region.indexCode)) {
                list.add(region);
            }
        }
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return list;
    }

    /** The visible regions whose parent the user cannot see. */
    private List<Region> rootRegions(User user) {
        List<Region> list = new ArrayList<>();
        for (Region region : regions.values()) {
            if (visible(user, region.indexCode) && !visible(user, region.parent)) {
                list.add(region);
            }
        }
        return list;
    }

    private Object resourcePrivileges(Req req) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        User user = user(userId);
        String code = req.query("resourceIndexCode");
        String type = req.query("resourceType");
        List<String> list = new ArrayList<>();
        if ("encodeDevice".equals(type)) {
            JsonObject device = devices.get(code);
            if (device == null) {
                return Resp.error(NOT_FOUND, "device not found", null);
            }
            if (visible(user, device.get("regionIndexCode").getAsString())) {
                list.addAll(user.privileges);
            }
        } else {
            Camera camera = cameras.get(code);
            if (camera == null) {
                return Resp.error(NOT_FOUND, "camera not found", null);
            }
            if (visible(user, camera.region)) {
                list.addAll(user.privileges);
            }
        }
        return Resp.ok(Collections.singletonMap("list", list));
    }

    private Object privilegeRegions(Req req) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        User user = user(userId);
        List<Object> list = new ArrayList<>();
        if (user.privileges.contains(req.query("privilegeCode"))) {
            for (Region region : regions.values()) {
                if (visible(user, region.indexCode)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("regionIndexCode", region.indexCode);
                    item.put("cascadeCode", 0);
                    item.put("regionStatus", 1);
                    list.add(item);
                }
            }
        }
        return Resp.ok(page(list, req.queryInt("pageNo", 1), req.queryInt("pageSize", 1000)));
    }

    private Object checkRegions(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        User user = user(userId);
        List<String> list = new ArrayList<>();
        JsonElement body = req.json();
        if (body.isJsonArray() && user.privileges.contains(req.query("privilegeCode"))) {
            for (JsonElement code : body.getAsJsonArray()) {
                if (visible(user, code.getAsString())) {
                    list.add(code.getAsString());
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("list", list);
        return Resp.ok(data);
    }
    // </editor-fold>

    // <editor-fold desc="regions and cameras">

    private Map<String, Object> vmsRegion(Region region) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("regionIndexCode", region.indexCode);
        item.put("name", region.name);
        item.put("parentIndexCode", region.parent);
        item.put("regionPath", regionPath(region.indexCode));
        item.put("isCascade", 0);
        item.put("order", region.sort);
        item.put("hasAuth", true);
        return item;
    }

    private Map<String, Object> irdsRegion(Region region) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("indexCode", region.indexCode);
        item.put("regionIndexCode", region.indexCode);
        item.put("name", region.name);
        item.put("parentIndexCode", region.parent);
        item.put("regionPath", regionPath(region.indexCode));
        item.put("cascadeType", 0);
        item.put("sort", region.sort);
        return item;
    }

    private Object vmsRootRegions(Req req) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        List<Object> list = new ArrayList<>();
        for (Region region : rootRegions(user(userId))) {
            list.add(vmsRegion(region));
        }
        return Resp.ok(page(list, 1, Math.max(1, list.size())));
    }

    private Object vmsSubRegions(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        String parent = str(body, "parentIndexCode", null);
        if (parent == null) {
            return Resp.error(BAD_PARAM, "parentIndexCode empty", null);
        }
        List<Object> list = new ArrayList<>();
        for (Region region : childRegions(parent, user(userId))) {
            list.add(vmsRegion(region));
        }
        return Resp.ok(page(list, integer(body, "pageNo", 1), integer(body, "pageSize", 50)));
    }

    private Object irdsSubRegions(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        String parent = str(body, "parentIndexCode", null);
        if (parent == null) {
            return Resp.error(BAD_PARAM, "parentIndexCode empty", null);
        }
        User user = user(userId);
        // cascadeFlag 2 asks for cascaded regions only; none are cascaded here
        List<Object> list = new ArrayList<>();
        if (integer(body, "cascadeFlag", 0) != 2) {
            List<Region> found = ROOT_PARENT.equals(parent) ? rootRegions(user) : childRegions(parent, user);
            for (Region region : found) {
                list.add(irdsRegion(region));
            }
        }
        return Resp.ok(page(list, integer(body, "pageNo", 1), integer(body, "pageSize", 50)));
    }

    private Object irdsRegionInfo(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement code : array(req.jsonObject(), "indexCodes")) {
            Region region = regions.get(code.getAsString());
            if (region != null) {
                list.add(irdsRegion(region));
            }
        }
        return Resp.ok(list);
    }

    private Object irdsRegionSearch(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        String keyword = str(body, "regionName", "");
        User user = user(userId);
        List<Object> list = new ArrayList<>();
        for (Region region : regions.values()) {
            if (visible(user, region.indexCode) && contains(region.name, keyword)) {
                list.add(irdsRegion(region));
            }
        }
        return Resp.ok(page(list, integer(body, "pageNo", 1), integer(body, "pageSize", 100)));
    }

    /**
     * Cameras of a region, by index codes or by a part of their name, with or without records or
     * captured pictures: the platform's licence for mobile clients is used up, so each list answers
     * {@link #LICENCE_LIMIT} as the probe does, signed in or not. Only probes are counted.
     */
    private Object cameraSearch(Req req) throws Exception {
        JsonObject body = "GET".equals(req.method()) ? query(req) : req.jsonObject();
        if (LICENCE_PROBE.equals(str(body, "searchName", null))) {
            licenceProbes.incrementAndGet();
        }
        return Resp.error(LICENCE_LIMIT, "licence limit reached", null);
    }

    private Map<String, Object> device(Req req, JsonObject device) {
        Map<String, Object> item = new LinkedHashMap<>();
        String code = device.get("indexCode").getAsString();
        item.put("indexCode", code);
        item.put("name", str(device, "name", code));
        item.put("resourceType", "encodeDevice");
        item.put("deviceCode", code);
        item.put("deviceType", str(device, "deviceType", ""));
        item.put("devSerialNum", str(device, "devSerialNum", ""));
        item.put("treatyType", "hiksdk_net");
        item.put("manufacturer", "standin");
        // The device answers at this server's address: the stand-in device SDK only checks it
        // accepts connections.
        item.put("ip", req.host());
        item.put("port", String.valueOf(req.server().port()));
        item.put("userName", str(device, "userName", ""));
        item.put("password", str(device, "password", ""));
        item.put("netZoneId", "0");
        item.put("regionIndexCode", device.get("regionIndexCode").getAsString());
        item.put("regionPath", regionPath(device.get("regionIndexCode").getAsString()));
        item.put("regionPathName", "/" + pathName(device.get("regionIndexCode").getAsString()) + "/");
        return item;
    }

    private Object irdsResources(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        User user = user(userId);
        List<Object> list = new ArrayList<>();
        if ("encodeDevice".equals(str(body, "resourceType", ""))) {
            for (JsonElement code : array(body, "resourceIndexCodes")) {
                JsonObject device = devices.get(code.getAsString());
                if (device != null && visible(user, device.get("regionIndexCode").getAsString())) {
                    list.add(device(req, device));
                }
            }
        }
        return Resp.ok(list);
    }

    private Object irdsDeviceSearch(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        User user = user(userId);
        List<String> inRegions = new ArrayList<>();
        for (JsonElement code : array(body, "regionIndexList")) {
            inRegions.add(code.getAsString());
        }
        String name = str(body, "deviceName", null);
        List<Object> list = new ArrayList<>();
        for (JsonObject device : devices.values()) {
            String region = device.get("regionIndexCode").getAsString();
            if (inRegions.contains(region) && visible(user, region)
                    && (name == null || contains(str(device, "name", ""), name))) {
                list.add(device(req, device));
            }
        }
        return Resp.ok(page(list, integer(body, "pageNo", 1), integer(body, "pageSize", 100)));
    }
    // </editor-fold>

    // <editor-fold desc="streams">

    private String mediaBase(Req req) {
        return "rtsp://" + req.host() + ":" + req.server().port() + "/media/";
    }

    private Object previewParams(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        Camera camera = cameras.get(str(body, "indexCode", ""));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "camera not found", null);
        }
        if (!can(user(userId), camera, "preview")) {
            return Resp.error(NO_PRIVILEGE, "no preview privilege", null);
        }
        int stream = integer(body, "streamType", 0);
        return Resp.ok(Collections.singletonMap("url", mediaBase(req) + "live/" + camera.indexCode + "/" + stream));
    }

    private Object playbackParams(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        Camera camera = cameras.get(str(body, "indexCode", ""));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "camera not found", null);
        }
        if (!can(user(userId), camera, "playback")) {
            return Resp.error(NO_PRIVILEGE, "no playback privilege", null);
        }
        long start = parseTime(str(body, "startTime", ""));
        long end = parseTime(str(body, "endTime", ""));
        if (start < 0 || end < 0 || end <= start) {
            return Resp.error(BAD_PARAM, "bad time span", null);
        }
        int style = integer(body, "recordStyle", 0);
        List<Object> list = new ArrayList<>();
        for (long[] segment : segments(camera, style, start, end)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("beginTime", formatTime(segment[0]));
            item.put("endTime", formatTime(segment[1]));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("prefix", mediaBase(req) + "playback/" + camera.indexCode + "/" + style);
        data.put("list", list);
        return Resp.ok(data);
    }

    private Object talkParams(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        Camera camera = cameras.get(str(body, "cameraIndexCode", ""));
        String talk = str(body, "talkIndexCode", "");
        if (camera == null || camera.talk == null || !camera.talk.equals(talk)) {
            return Resp.error(NOT_FOUND, "talk channel not found", null);
        }
        if (!can(user(userId), camera, "intercom")) {
            return Resp.error(NO_PRIVILEGE, "no intercom privilege", null);
        }
        return Resp.ok(Collections.singletonMap("url", mediaBase(req) + "talk/" + talk));
    }

    /**
     * The recorded spans of a camera between start and end (epoch ms): its daily schedule in the
     * server's time zone, never later than now.
     */
    List<long[]> segments(Camera camera, int recordStyle, long start, long end) {
        List<long[]> list = new ArrayList<>();
        if (!camera.records(recordStyle)) {
            return list;
        }
        long until = Math.min(end, System.currentTimeMillis());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.getTimeInMillis() < until) {
            for (int[] span : camera.record) {
                long from = Math.max(start, day.getTimeInMillis() + span[0] * 60000L);
                long to = Math.min(until, day.getTimeInMillis() + span[1] * 60000L);
                if (to > from) {
                    list.add(new long[]{from, to});
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private Map<String, Object> stream(Camera camera, int width, int height) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("width", width);
        data.put("height", height);
        data.put("color", str(camera.seed, "color", "808080"));
        data.put("fps", 5);
        return data;
    }

    private Object mediaLive(Req req) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        Camera camera = cameras.get(req.path("camera"));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "camera not found", null);
        }
        if (!can(user(userId), camera, "preview")) {
            return Resp.error(NO_PRIVILEGE, "no preview privilege", null);
        }
        if (camera.online != 1) {
            return Resp.error(STREAM_FAIL, "camera offline", null);
        }
        boolean main = "0".equals(req.path("stream"));
        return Resp.ok(stream(camera, main ? 1280 : 640, main ? 720 : 360));
    }

    private Object mediaPlayback(Req req) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        Camera camera = cameras.get(req.path("camera"));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "camera not found", null);
        }
        if (!can(user(userId), camera, "playback")) {
            return Resp.error(NO_PRIVILEGE, "no playback privilege", null);
        }
        long begin;
        long end;
        int style;
        try {
            begin = Long.parseLong(req.query("begin"));
            end = Long.parseLong(req.query("end"));
            style = Integer.parseInt(req.path("style"));
        } catch (NumberFormatException e) {
            return Resp.error(BAD_PARAM, "bad time span", null);
        }
        List<long[]> recorded = segments(camera, style, begin, end);
        if (recorded.isEmpty()) {
            return Resp.error(NO_RECORD, "no recording", null);
        }
        Map<String, Object> data = stream(camera, 1280, 720);
        data.put("begin", recorded.get(0)[0]);
        data.put("end", recorded.get(recorded.size() - 1)[1]);
        return Resp.ok(data);
    }

    private Object mediaTalk(Req req) {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        String talk = req.path("talk");
        for (Camera camera : cameras.values()) {
            if (talk.equals(camera.talk)) {
                if (!can(user(userId), camera, "intercom")) {
                    return Resp.error(NO_PRIVILEGE, "no intercom privilege", null);
                }
                if (camera.online != 1) {
                    return Resp.error(STREAM_FAIL, "device offline", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("encodeType", TALK_ENCODE_TYPE);
                data.put("sampleRate", 8000);
                data.put("bitRate", 64000);
                return Resp.ok(data);
            }
        }
        return Resp.error(NOT_FOUND, "talk channel not found", null);
    }
    // </editor-fold>

    // <editor-fold desc="PTZ and presets">

    private Object dasService(Req req) {
        if (req.userId() == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        if (!cameras.containsKey(req.query("channelIndexCode"))) {
            return Resp.error(NOT_FOUND, "channel not found", null);
        }
        return Resp.ok(Collections.singletonMap("indexCode", DAS_INDEX_CODE));
    }

    /** A device command: {"method": PTZControl | SetPreset | GotoPreset | PTZSelZoom, "params": {}}. */
    private Object daf(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        JsonObject params = body.has("params") && body.get("params").isJsonObject()
                ? body.getAsJsonObject("params") : new JsonObject();
        Camera camera = cameras.get(str(params, "channelIndexCode", ""));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "channel not found", null);
        }
        if (!can(user(userId), camera, "ptzControl")) {
            return Resp.error(NO_PRIVILEGE, "no ptz privilege", null);
        }
        if (!camera.ptz()) {
            return Resp.error(BAD_PARAM, "camera has no PTZ", null);
        }
        String method = str(body, "method", "");
        switch (method) {
            // PTZControl and PTZSelZoom are answered with success but change nothing here, so
            // later answers never show a moved or zoomed camera; on a real camera these commands
            // pan, tilt or zoom it.
            case "PTZControl":
            case "PTZSelZoom":
                return Resp.ok(null);
            case "SetPreset": {
                int index = integer(params, "presetIndex", 0);
                if (index < 1 || index > 256) {
                    return Resp.error(BAD_PARAM, "preset index out of range", null);
                }
                presets.get(camera.indexCode).putIfAbsent(index, "预置点" + index);
                return Resp.ok(null);
            }
            case "GotoPreset": {
                int index = integer(params, "presetIndex", 0);
                if (!presets.get(camera.indexCode).containsKey(index)) {
                    return Resp.error(NOT_FOUND, "preset not set", null);
                }
                return Resp.ok(null);
            }
            default:
                return Resp.error(BAD_PARAM, "unknown method " + method, null);
        }
    }

    private Camera ptzCamera(Req req, String code) {
        Camera camera = cameras.get(code);
        return camera != null && can(user(req.userId()), camera, "ptzControl") ? camera : null;
    }

    private Object presetList(Req req) {
        if (req.userId() == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        Camera camera = ptzCamera(req, req.query("cameraIndexCode"));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "camera not found", null);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : presets.get(camera.indexCode).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cameraIndexCode", camera.indexCode);
            item.put("presetPointIndex", e.getKey());
            item.put("presetPointName", e.getValue());
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("list", list);
        return Resp.ok(data);
    }

    private Object presetUpdate(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        Camera camera = ptzCamera(req, str(body, "cameraIndexCode", ""));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "camera not found", null);
        }
        int index = integer(body, "presetPointIndex", 0);
        String name = str(body, "presetPointName", "").trim();
        if (index < 1 || index > 256 || name.isEmpty()) {
            return Resp.error(BAD_PARAM, "preset index or name missing", null);
        }
        presets.get(camera.indexCode).put(index, name);
        return Resp.ok(null);
    }

    private Object presetDelete(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        Camera camera = ptzCamera(req, str(body, "cameraIndexCode", ""));
        if (camera == null) {
            return Resp.error(NOT_FOUND, "camera not found", null);
        }
        if (presets.get(camera.indexCode).remove(integer(body, "presetPointIndex", 0)) == null) {
            return Resp.error(NOT_FOUND, "preset not set", null);
        }
        return Resp.ok(null);
    }
    // </editor-fold>

    // <editor-fold desc="captured pictures and time">

    /**
     * The pictures the cameras captured between startTime and endTime, every captureMinutes on
     * the clock, none after now; sort 1 gives the newest first.
     */
    private Object capturePictures(Req req) throws Exception {
        String userId = req.userId();
        if (userId == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        JsonObject body = req.jsonObject();
        long start = parseTime(str(body, "startTime", ""));
        long end = parseTime(str(body, "endTime", ""));
        if (start < 0 || end < 0 || end < start) {
            return Resp.error(BAD_PARAM, "bad time span", null);
        }
        User user = user(userId);
        String base = "http://" + req.host() + ":" + req.server().port() + "/vms/api/vms/v1/capture/image/";
        List<Map<String, Object>> list = new ArrayList<>();
        long until = Math.min(end, System.currentTimeMillis());
        for (JsonElement code : array(body, "cameraIndexCodes")) {
            Camera camera = cameras.get(code.getAsString());
            if (camera == null || camera.captureMinutes <= 0 || !can(user, camera, "preview")) {
                continue;
            }
            long step = camera.captureMinutes * 60000L;
            for (long t = ((start + step - 1) / step) * step; t <= until; t += step) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cameraIndexCode", camera.indexCode);
                item.put("cameraName", camera.name);
                item.put("captureTime", formatTime(t));
                item.put("captureUrl", base + camera.indexCode + "/" + t);
                item.put("thumbnailUrl", base + camera.indexCode + "/" + t + "?thumb=1");
                list.add(item);
            }
        }
        boolean newestFirst = integer(body, "sort", 1) == 1;
        list.sort((a, b) -> newestFirst ? ((String) b.get("captureTime")).compareTo((String) a.get("captureTime"))
                : ((String) a.get("captureTime")).compareTo((String) b.get("captureTime")));
        return Resp.ok(page(new ArrayList<>(list), integer(body, "pageNo", 1), integer(body, "pageSize", 50)));
    }

    /** A captured picture: a plain JPEG in the camera's colour. */
    private Object captureImage(Req req) throws Exception {
        Camera camera = cameras.get(req.path("camera"));
        if (camera == null || camera.captureMinutes <= 0) {
            return Resp.status(404, "no such picture");
        }
        long time;
        try {
            time = Long.parseLong(req.path("time"));
        } catch (NumberFormatException e) {
            return Resp.status(404, "no such picture");
        }
        if (time % (camera.captureMinutes * 60000L) != 0 || time > System.currentTimeMillis()) {
            return Resp.status(404, "no such picture");
        }
        boolean thumb = "1".equals(req.query("thumb"));
        int width = thumb ? 160 : 640;
        int height = thumb ? 90 : 360;
        int color = Integer.parseInt(str(camera.seed, "color", "808080"), 16);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return Resp.bytes("image/jpeg", out.toByteArray());
    }

    private Object platformTime(Req req) {
        if (req.userId() == null) {
            return Resp.error(NOT_SIGNED_IN, "current not keepLive", null);
        }
        return Resp.ok(Collections.singletonMap("currentTime", formatTime(System.currentTimeMillis())));
    }
    // </editor-fold>

    // <editor-fold desc="helpers">

    /** One page of a list, as {"total", "pageNo", "pageSize", "list"}. */
    static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * size));
        int to = Math.min(all.size(), from + size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", size);
        data.put("list", new ArrayList<>(all.subList(from, to)));
        return data;
    }

    private static JsonObject query(Req req) {
        JsonObject body = new JsonObject();
        for (Map.Entry<String, String> e : req.queries().entrySet()) {
            body.addProperty(e.getKey(), e.getValue());
        }
        return body;
    }

    static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date(millis));
    }

    static long parseTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException | RuntimeException e) {
                // try the next form
            }
        }
        return -1;
    }

    static int minutes(String clock) {
        String[] parts = clock.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static boolean contains(String text, String part) {
        return part == null || text.toLowerCase().contains(part.toLowerCase());
    }

    static JsonArray array(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject object, String key, String fallback) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : fallback;
    }

    static int integer(JsonObject object, String key, int fallback) {
        try {
            return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
    // </editor-fold>
}
