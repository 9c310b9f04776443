// Stand-in platform server: the fire platform's alarms and hidden dangers.
package standin.fpb;

import static standin.fpb.OfficePart.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;
import standin.upm.UpmPart;

/**
 * Alarm and hidden-danger service of the fire platform (under /fire-fpbs/app/v1/), as the alarm
 * module (fpbphone) calls it: alarm counts, the latest and the filtered, paged alarm list, an
 * alarm's detail with its push levels, linked cameras and contacts, handling an alarm (with
 * photos) and silencing its device; the hidden-danger counts, lists and details, handling a
 * danger, and turning it into a work order for a maintainer. Data comes from seed/fpb.json; its
 * times are minutes before the server's start. The region tree is the patrol part's.
 */
public final class FpbPart implements Part {

    public static final String NOT_FOUND = "0x17b20001";
    public static final String ALREADY_HANDLED = "0x17b20002";
    public static final String CANNOT_SILENCE = "0x17b20003";
    public static final String BAD_PARAM = "0x17b20004";
    static final String ROOT = "root000000";
    static final String ALARM_TIME = "yyyy/MM/dd HH:mm:ss";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** An alarm; handleState 0 pending, 1 handled. */
    public static final class Alarm {
        public final String id;
        final JsonObject device;
        final int system;
        final int alarmType;
        final int alarmLevel;
        final Date time;
        final int alarmNum;
        public volatile int handleState;
        public volatile int handleResult;
        public volatile String handleOpinion;
        volatile String operator;
        volatile Date handleTime;
        final List<String> pictures = Collections.synchronizedList(new ArrayList<>());

        Alarm(String id, JsonObject device, int system, int alarmType, int alarmLevel, Date time, int alarmNum) {
            this.id = id;
            this.device = device;
            this.system = system;
            this.alarmType = alarmType;
            this.alarmLevel = alarmLevel;
            this.time = time;
            this.alarmNum = alarmNum;
        }
    }

    /** A hidden danger; failureType 0 from an alarm, 1 patrol, 2 one-key report; state 1 repaired, 2 not, 5 in repair. */
    public static final class Fault {
        public final String id;
        final JsonObject seed;
        final int failureType;
        final Date reportTime;
        public volatile int state;
        volatile int handleResult;
        volatile int dealResult;
        public volatile String dealRemark;
        volatile String dealUserName;
        volatile Date dealTime;
        final List<String> dealPictures = Collections.synchronizedList(new ArrayList<>());
        public volatile Map<String, Object> workOrder;

        Fault(String id, JsonObject seed, int failureType, Date reportTime, int state) {
            this.id = id;
            this.seed = seed;
            this.failureType = failureType;
            this.reportTime = reportTime;
            this.state = state;
        }
    }

    private final Map<String, JsonObject> regions = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Alarm> alarms = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Fault> faults = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Devices that were silenced, with who did it. */
    public final Map<String, String> silenced = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private JsonObject seed;
    private StandInServer server;

    @Override
    public String name() {
        return "fpb";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "regions")) {
            regions.put(str(e, "id"), e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "devices")) {
            devices.put(str(e, "indexCode"), e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "alarms")) {
            JsonObject a = e.getAsJsonObject();
            Alarm alarm = new Alarm(str(a, "id"), devices.get(str(a, "device")), num(a, "system", 0),
                    num(a, "alarmType", 1), num(a, "alarmLevel", 1), minutesAgo(now, a), num(a, "alarmNum", 1));
            if (a.has("handled")) {
                JsonObject h = a.getAsJsonObject("handled");
                alarm.handleState = 1;
                alarm.handleResult = num(h, "handleResult", 2);
                alarm.handleOpinion = str(h, "handleOpinion");
                alarm.operator = str(h, "operator");
                alarm.handleTime = minutesAgo(now, h);
            }
            alarms.put(alarm.id, alarm);
        }
        for (JsonElement e : array(seed, "faults")) {
            JsonObject f = e.getAsJsonObject();
            Fault fault = new Fault(str(f, "id"), f, num(f, "failureType", 0), minutesAgo(now, f), num(f, "state", 2));
            if (f.has("dealt")) {
                JsonObject d = f.getAsJsonObject("dealt");
                fault.handleResult = num(d, "handleResult", 0);
                fault.dealResult = num(d, "dealResult", 0);
                fault.dealRemark = str(d, "dealRemark");
                fault.dealUserName = str(d, "dealUserName");
                fault.dealTime = minutesAgo(now, d);
            }
            if (f.has("workOrder")) {
                JsonObject w = f.getAsJsonObject("workOrder");
                fault.workOrder = workOrder(fault, str(w, "userId"), str(w, "jobNumber"), null);
            }
            faults.put(fault.id, fault);
        }

        String app = "/fire-fpbs/app/v1/";
        server.route("GET", app + "getTodayAlarmCount", this::todayAlarmCount);
        server.route("GET", app + "getUnprocessedAlarmCount", this::unprocessedAlarmCount);
        server.route("GET", app + "query/unHandledAlarms", this::unhandledAlarms);
        server.route("GET", app + "statistic/unhandledAlarm", this::unhandledBySystem);
        server.route("GET", app + "query/alarmHistory", this::alarmHistory);
        server.route("GET", app + "query/alarmDetail", this::alarmDetail);
        server.route("GET", app + "preview", req -> cameras(req));
        server.route("GET", app + "playback", req -> cameras(req));
        server.route("POST", app + "handleAlarm", this::handleAlarm);
        server.route("POST", app + "deviceMute", this::deviceMute);
        server.route("GET", app + "query/personList", this::personList);
        server.route("GET", app + "getHiddenTroubleCount", this::hiddenTroubleCount);
        server.route("POST", app + "getHistoryFaults", req -> faultPage(req, true));
        server.route("POST", app + "findFailurePage", req -> faultPage(req, false));
        server.route("GET", app + "getProcessFault", req -> faultDetail(req, req.query("failureId")));
        server.route("GET", app + "failureDetail", req -> faultDetail(req, req.query("failureId")));
        server.route("GET", app + "getDicDataByMainCode", this::dictionary);
        server.route("GET", app + "queryWorkOrderByAlarmId", this::workOrderOf);
        server.route("POST", app + "saveProcessFault", req -> handleFault(req, "handleResult"));
        server.route("POST", app + "saveFaultHandleInfo", req -> handleFault(req, "dealResult"));
        server.route("POST", app + "saveFaultWorkOrder", this::saveWorkOrder);
        server.route("POST", app + "saveWorkOrder", this::saveWorkOrder);
        server.route("GET", app + "userGroups/{groupId}", this::userGroup);
        server.route("GET", app + "fpbFile/{id}", req -> {
            byte[] data = files.get(req.path("id"));
            return data == null ? Resp.status(404, "no file") : Resp.bytes("image/jpeg", data);
        });
    }

    /**
     * A device reports an alarm now: it is stored (pending) and announced to the connected
     * clients through the platform's message service, as ALARM_PUSH for the fpbphone client.
     */
    public Alarm raiseAlarm(String deviceIndexCode, int system, int alarmType, int alarmLevel) throws Exception {
        return raiseAlarm(deviceIndexCode, system, alarmType, alarmLevel, 0);
    }

    /** The same for an alarm that happened minutesAgo and is delivered only now. */
    public Alarm raiseAlarm(String deviceIndexCode, int system, int alarmType, int alarmLevel, int minutesAgo) throws Exception {
        JsonObject device = devices.get(deviceIndexCode);
        if (device == null) {
            throw new IllegalArgumentException("no device " + deviceIndexCode);
        }
        Alarm alarm = new Alarm("al" + ids.incrementAndGet(), device, system, alarmType, alarmLevel,
                new Date(System.currentTimeMillis() - minutesAgo * 60000L), 1);
        alarms.put(alarm.id, alarm);
        JsonObject content = new JsonObject();
        content.addProperty("id", alarm.id);
        content.addProperty("regionName", regionName(str(device, "region")));
        content.addProperty("sourceName", str(device, "sourceName"));
        content.addProperty("alarmType", alarmType);
        content.addProperty("alarmTime", fmt(ALARM_TIME, alarm.time));
        JsonObject ext = new JsonObject();
        ext.addProperty("serviceType", "ALARM_PUSH");
        ext.add("content", content);
        JsonObject message = new JsonObject();
        JsonArray clients = new JsonArray();
        clients.add("fpbphone");
        message.add("clients", clients);
        message.add("ext", ext);
        HttpURLConnection publish = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/mps/api/v1/publish").openConnection();
        publish.setRequestMethod("POST");
        publish.setDoOutput(true);
        try (OutputStream out = publish.getOutputStream()) {
            out.write(message.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (publish.getResponseCode() != 200) {
            throw new IllegalStateException("message service answered " + publish.getResponseCode());
        }
        publish.disconnect();
        return alarm;
    }

    /** An alarm by id (for tests), or null. */
    public Alarm alarm(String id) {
        return alarms.get(id);
    }

    /** A hidden danger by id (for tests), or null. */
    public Fault fault(String id) {
        return faults.get(id);
    }

    /** The number of stored photos (for tests). */
    public int fileCount() {
        return files.size();
    }

    // ---------------------------------------------------------------- alarm counts and lists

    private Object todayAlarmCount(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Date start = todayStart();
        return Resp.ok((int) alarmList().stream().filter(a -> !a.time.before(start)).count());
    }

    private Object unprocessedAlarmCount(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        return Resp.ok((int) alarmList().stream().filter(a -> a.handleState != 1).count());
    }

    private Object unhandledAlarms(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        List<Object> rows = new ArrayList<>();
        for (Alarm a : sorted(alarmList(), 1)) {
            if (a.handleState != 1) {
                rows.add(alarmRow(a));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unhandledAlarms", page(rows, req.queryInt("pageNo", 1), req.queryInt("pageSize", 10)).get("rows"));
        return Resp.ok(data);
    }

    private Object unhandledBySystem(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Alarm a : alarmList()) {
            counts.merge(a.system, a.handleState != 1 ? 1 : 0, Integer::sum);
        }
        List<Object> data = new ArrayList<>();
        counts.forEach((code, count) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("code", code);
            row.put("count", count);
            data.add(row);
        });
        return Resp.ok(data);
    }

    /**
     * Filters: system (-1 all), handleState (-1 all, 1 handled, otherwise pending), alarmLevel
     * (-1 all), regionIndexCode (with its sub-regions), alarmStartTime and alarmEndTime
     * ("yyyy-MM-dd HH:mm:ss"), isToday; sortType 2 oldest first, otherwise newest first.
     */
    private Object alarmHistory(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        int system = req.queryInt("system", -1);
        int handleState = req.queryInt("handleState", -1);
        int level = req.queryInt("alarmLevel", -1);
        String region = req.query("regionIndexCode");
        Date from = parse(TIME, req.query("alarmStartTime"));
        Date to = parse(TIME, req.query("alarmEndTime"));
        if ("true".equals(req.query("isToday"))) {
            Date today = todayStart();
            from = from == null || from.before(today) ? today : from;
        }
        List<Object> rows = new ArrayList<>();
        for (Alarm a : sorted(alarmList(), req.queryInt("sortType", 1))) {
            if ((system == -1 || a.system == system)
                    && (handleState == -1 || (handleState == 1) == (a.handleState == 1))
                    && (level == -1 || a.alarmLevel == level)
                    && inRegion(str(a.device, "region"), region)
                    && (from == null || !a.time.before(from))
                    && (to == null || !a.time.after(to))) {
                rows.add(alarmRow(a));
            }
        }
        Map<String, Object> page = page(rows, req.queryInt("pageNo", 1), req.queryInt("pageSize", 10));
        page.put("list", page.remove("rows"));
        return Resp.ok(page);
    }

    private Map<String, Object> alarmRow(Alarm a) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", a.id);
        row.put("sourceName", str(a.device, "sourceName"));
        row.put("alarmTime", fmt(ALARM_TIME, a.time));
        row.put("alarmLevel", a.alarmLevel);
        row.put("handleState", a.handleState);
        row.put("system", String.valueOf(a.system));
        return row;
    }

    // ---------------------------------------------------------------- one alarm

    private Object alarmDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Alarm a = alarms.get(req.query("alarmId"));
        if (a == null) {
            return Resp.error(NOT_FOUND, "alarm not found", null);
        }
        String region = str(a.device, "region");
        JsonObject contact = contacts(region);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", a.id);
        d.put("indexCode", str(a.device, "indexCode"));
        d.put("sourceName", str(a.device, "sourceName"));
        d.put("sourceType", str(a.device, "sourceType"));
        d.put("resourceSerialNumber", str(a.device, "serial"));
        d.put("address", str(a.device, "address"));
        d.put("regionIndexCode", region);
        d.put("regionName", regionName(region));
        d.put("system", String.valueOf(a.system));
        d.put("alarmType", a.alarmType);
        d.put("alarmLevel", a.alarmLevel);
        d.put("alarmTime", fmt(ALARM_TIME, a.time));
        d.put("alarmNum", a.alarmNum);
        d.put("isCascade", num(a.device, "isCascade", 0));
        d.put("canSilence", num(a.device, "canSilence", 0) == 1 && !silenced.containsKey(str(a.device, "indexCode")) ? 1 : 0);
        d.put("handleState", a.handleState);
        d.put("fireManager", contact == null ? null : str(contact, "fireManager"));
        d.put("fireManagerPhone", contact == null ? null : str(contact, "fireManagerPhone"));
        d.put("fireRoomPhone", contact == null ? null : str(contact, "fireRoomPhone"));
        Map<String, Object> handle = new LinkedHashMap<>();
        JsonArray levels = array(seed, "pushLevels");
        String[] keys = {"levelOneUsers", "levelTwoUsers", "levelThreeUsers", "levelFourUsers", "levelFiveUsers"};
        for (int i = 0; i < levels.size() && i < keys.length; i++) {
            handle.put(keys[i], levels.get(i));
        }
        handle.put("maxHandleLevel", levels.size());
        // pushing climbs one level for every ten minutes the alarm stays pending
        long minutes = (System.currentTimeMillis() - a.time.getTime()) / 60000;
        handle.put("handleLevel", (int) Math.min(levels.size(), 1 + minutes / 10));
        if (a.handleState == 1) {
            handle.put("handleOpinion", a.handleOpinion);
            handle.put("handleTime", fmt(TIME, a.handleTime));
            handle.put("operator", a.operator);
            handle.put("handleResult", a.handleResult);
        }
        d.put("handleInfoVO", handle);
        List<Object> pictures = new ArrayList<>();
        synchronized (a.pictures) {
            for (String url : a.pictures) {
                pictures.add(Collections.singletonMap("path", url));
            }
        }
        d.put("alarmPicInfoVO", pictures);
        return Resp.ok(d);
    }

    private Object cameras(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Alarm a = alarms.get(req.query("id"));
        if (a == null) {
            return Resp.error(NOT_FOUND, "alarm not found", null);
        }
        JsonObject cameras = seed.has("cameras") ? seed.getAsJsonObject("cameras") : new JsonObject();
        JsonElement list = cameras.get(str(a.device, "indexCode"));
        return Resp.ok(list == null ? new JsonArray() : list);
    }

    /** Multipart: alarmId, handleResult, handleOpinion (URL-encoded), files. */
    private Object handleAlarm(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName != null) {
                urls.add(store(req, part.data));
            } else {
                fields.put(part.name, part.text());
            }
        }
        Alarm a = alarms.get(fields.get("alarmId"));
        if (a == null) {
            return Resp.error(NOT_FOUND, "alarm not found", null);
        }
        if (a.handleState == 1) {
            return Resp.error(ALREADY_HANDLED, "alarm already handled", null);
        }
        String result = fields.get("handleResult");
        if (result == null || !(result.equals("1") || result.equals("2"))) {
            return Resp.error(BAD_PARAM, "handleResult must be 1 or 2", null);
        }
        a.handleResult = Integer.parseInt(result);
        a.handleOpinion = decode(fields.getOrDefault("handleOpinion", ""));
        a.operator = personName(user);
        a.handleTime = new Date();
        a.pictures.addAll(urls);
        a.handleState = 1;
        return Resp.ok(null);
    }

    /** JSON: deviceType, indexCode. */
    private Object deviceMute(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        JsonObject device = devices.get(strOr(body, "indexCode", ""));
        if (device == null) {
            return Resp.error(NOT_FOUND, "device not found", null);
        }
        if (num(device, "canSilence", 0) != 1) {
            return Resp.error(CANNOT_SILENCE, "device cannot be silenced", null);
        }
        silenced.put(str(device, "indexCode"), user);
        return Resp.ok(null);
    }

    /** regionIndexCodeId with type 1 (a region) or 2 (a unit). */
    private Object personList(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject contact = contacts(req.query("regionIndexCodeId"));
        return Resp.ok(contact == null ? new JsonObject() : contact);
    }

    // ---------------------------------------------------------------- hidden dangers

    private Object hiddenTroubleCount(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Date start = todayStart();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unprocessedHiddenTrouble", (int) faultList().stream().filter(f -> f.state != 1).count());
        data.put("todayHiddenTrouble", (int) faultList().stream().filter(f -> !f.reportTime.before(start)).count());
        return Resp.ok(data);
    }

    /**
     * Alarm dangers (getHistoryFaults) or those of body failureType (findFailurePage), filtered by
     * state (any of the listed, all when empty), regionIndexCode, reportStartTime/reportEndTime;
     * sortType 2 oldest first.
     */
    private Object faultPage(Req req, boolean alarmFaults) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        int type = alarmFaults ? 0 : num(body, "failureType", 1);
        List<Integer> states = new ArrayList<>();
        if (body.has("state") && body.get("state").isJsonArray()) {
            body.getAsJsonArray("state").forEach(e -> states.add(e.getAsInt()));
        }
        String region = strOr(body, "regionIndexCode", null);
        Date from = parse(TIME, strOr(body, "reportStartTime", null));
        Date to = parse(TIME, strOr(body, "reportEndTime", null));
        List<Fault> matched = new ArrayList<>();
        for (Fault f : faultList()) {
            if (f.failureType == type && (states.isEmpty() || states.contains(f.state))
                    && inRegion(faultRegion(f), region)
                    && (from == null || !f.reportTime.before(from)) && (to == null || !f.reportTime.after(to))) {
                matched.add(f);
            }
        }
        Comparator<Fault> byTime = Comparator.comparing(f -> f.reportTime);
        matched.sort(num(body, "sortType", 1) == 2 ? byTime : byTime.reversed());
        List<Object> rows = new ArrayList<>();
        for (Fault f : matched) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", f.id);
            row.put("failureName", str(f.seed, "faultName"));
            row.put("reportTime", fmt(TIME, f.reportTime));
            row.put("state", f.state);
            row.put("entId", str(f.seed, "entId"));
            rows.add(row);
        }
        return Resp.ok(page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    private Object faultDetail(Req req, String id) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Fault f = faults.get(id);
        if (f == null) {
            return Resp.error(NOT_FOUND, "hidden danger not found", null);
        }
        String region = faultRegion(f);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", f.id);
        d.put("failureType", f.failureType);
        d.put("faultName", f.failureType == 0 ? str(f.seed, "faultName") : null);
        d.put("failureName", str(f.seed, "faultName"));
        d.put("regionIndexCode", region);
        d.put("regionIndexName", regionName(region));
        d.put("reportTime", fmt(TIME, f.reportTime));
        d.put("ownSystem", str(f.seed, "ownSystem"));
        d.put("faultType", str(f.seed, "faultType"));
        d.put("reportUserName", personName(str(f.seed, "reportUserName")));
        d.put("failureDescription", str(f.seed, "failureDescription"));
        d.put("failureLocation", str(f.seed, "failureLocation"));
        d.put("realPictureUrls", new ArrayList<>());
        d.put("state", f.state);
        d.put("dealRemark", f.dealRemark);
        d.put("dealTime", fmt(TIME, f.dealTime));
        d.put("dealUserName", f.dealUserName);
        d.put("handleResult", f.handleResult);
        d.put("dealResult", f.dealResult);
        List<Object> pictures = new ArrayList<>();
        synchronized (f.dealPictures) {
            for (String url : f.dealPictures) {
                pictures.add(Collections.singletonMap("path", url));
            }
        }
        d.put("faultPicInfo", pictures);
        return Resp.ok(d);
    }

    private Object dictionary(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        return Resp.ok(req.queryInt("mainCode", 0) == 10200 ? array(seed, "faultTypes") : new JsonArray());
    }

    private Object workOrderOf(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Fault f = faults.get(req.query("alarmId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasWorkOrder", f != null && f.workOrder != null);
        data.put("workOrderVO", f == null ? null : f.workOrder);
        return Resp.ok(data);
    }

    /**
     * Multipart: faultId, the result under resultField (1 false report, 2 confirmed),
     * handleDescription (URL-encoded), files. The danger is then repaired (state 1).
     */
    private Object handleFault(Req req, String resultField) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        readMultipart(req, fields, urls);
        Fault f = faults.get(fields.get("faultId"));
        if (f == null) {
            return Resp.error(NOT_FOUND, "hidden danger not found", null);
        }
        if (f.state != 2) {
            return Resp.error(ALREADY_HANDLED, "hidden danger already handled", null);
        }
        String result = fields.get(resultField);
        if (result == null || !(result.equals("1") || result.equals("2"))) {
            return Resp.error(BAD_PARAM, resultField + " must be 1 or 2", null);
        }
        if (resultField.equals("handleResult")) {
            f.handleResult = Integer.parseInt(result);
        } else {
            f.dealResult = Integer.parseInt(result);
        }
        f.dealRemark = decode(fields.getOrDefault("handleDescription", ""));
        f.dealUserName = personName(user);
        f.dealTime = new Date();
        f.dealPictures.addAll(urls);
        f.state = 1;
        return Resp.ok(null);
    }

    /**
     * Multipart: faultId, handleResult, handleDescription, userId (the maintainer), files. The
     * danger goes to repair (state 5) under a new work order for that maintainer.
     */
    private Object saveWorkOrder(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        readMultipart(req, fields, urls);
        Fault f = faults.get(fields.get("faultId"));
        if (f == null) {
            return Resp.error(NOT_FOUND, "hidden danger not found", null);
        }
        if (f.state != 2) {
            return Resp.error(ALREADY_HANDLED, "hidden danger already handled", null);
        }
        String maintainer = decode(fields.getOrDefault("userId", ""));
        if (!isMaintainer(maintainer)) {
            return Resp.error(BAD_PARAM, "unknown maintainer", null);
        }
        f.handleResult = parseInt(fields.get("handleResult"), 2);
        f.dealRemark = decode(fields.getOrDefault("handleDescription", ""));
        f.dealUserName = personName(user);
        f.dealTime = new Date();
        f.dealPictures.addAll(urls);
        f.workOrder = workOrder(f, maintainer, String.format("WO-%04d", ids.incrementAndGet()), f.dealRemark);
        f.state = 5;
        return Resp.ok(null);
    }

    private Map<String, Object> workOrder(Fault f, String userId, String jobNumber, String description) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("workOrderId", "wo-" + f.id);
        w.put("jobNumber", jobNumber);
        w.put("faultId", f.id);
        w.put("faultName", str(f.seed, "faultName"));
        w.put("faultType", f.failureType);
        w.put("regionIndexCode", faultRegion(f));
        w.put("userId", userId);
        w.put("handleDescription", description);
        w.put("workOrderStatus", 0);
        w.put("createTime", fmt(TIME, new Date()));
        return w;
    }

    private Object userGroup(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject groups = seed.has("userGroups") ? seed.getAsJsonObject("userGroups") : new JsonObject();
        JsonArray users = groups.has(req.path("groupId")) ? groups.getAsJsonArray(req.path("groupId")) : new JsonArray();
        String name = req.query("name");
        JsonArray out = new JsonArray();
        for (JsonElement u : users) {
            if (name == null || name.isEmpty() || str(u, "name").contains(name)) {
                out.add(u);
            }
        }
        return Resp.ok(out);
    }

    // ---------------------------------------------------------------- helpers

    private boolean isMaintainer(String id) {
        JsonObject groups = seed.has("userGroups") ? seed.getAsJsonObject("userGroups") : new JsonObject();
        for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
            for (JsonElement u : group.getValue().getAsJsonArray()) {
                if (id.equals(str(u, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void readMultipart(Req req, Map<String, String> fields, List<String> urls) throws Exception {
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName != null) {
                urls.add(store(req, part.data));
            } else {
                fields.put(part.name, part.text());
            }
        }
    }

    private List<Alarm> alarmList() {
        synchronized (alarms) {
            return new ArrayList<>(alarms.values());
        }
    }

    private List<Fault> faultList() {
        synchronized (faults) {
            return new ArrayList<>(faults.values());
        }
    }

    private static List<Alarm> sorted(List<Alarm> list, int sortType) {
        Comparator<Alarm> byTime = Comparator.comparing(a -> a.time);
        list.sort(sortType == 2 ? byTime : byTime.reversed());
        return list;
    }

    private String faultRegion(Fault f) {
        String device = str(f.seed, "device");
        return device != null ? str(devices.get(device), "region") : str(f.seed, "region");
    }

    private JsonObject contacts(String regionOrUnit) {
        JsonObject all = seed.has("contacts") ? seed.getAsJsonObject("contacts") : new JsonObject();
        return regionOrUnit != null && all.has(regionOrUnit) ? all.getAsJsonObject(regionOrUnit) : null;
    }

    private boolean inRegion(String region, String wanted) {
        if (wanted == null || wanted.isEmpty() || ROOT.equals(wanted)) {
            return true;
        }
        for (String r = region; r != null && !ROOT.equals(r); r = str(regions.get(r), "parent")) {
            if (wanted.equals(r)) {
                return true;
            }
        }
        return false;
    }

    private String regionName(String id) {
        return str(regions.get(id), "name");
    }

    private String personName(String userName) {
        UpmPart upm = server.part(UpmPart.class);
        UpmPart.User user = upm == null || userName == null ? null : upm.user(userName);
        return user == null ? userName : user.personName;
    }

    private String store(Req req, byte[] data) {
        String id = "p" + ids.incrementAndGet();
        files.put(id, data);
        return req.baseUrl() + "/fire-fpbs/app/v1/fpbFile/" + id;
    }

    private static Date todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date minutesAgo(long now, JsonObject o) {
        return new Date(now - num(o, "minutesAgo", 0) * 60000L);
    }

    private static Date parse(String pattern, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static String fmt(String pattern, Date date) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    private static JsonArray array(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonElement e, String key) {
        return e == null ? null : strOr(e.getAsJsonObject(), key, null);
    }

    private static String strOr(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static int num(JsonObject o, String key, int fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }
}
