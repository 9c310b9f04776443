// Stand-in platform server: the patrol and inspection service.
package standin.patrol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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
 * Patrol and inspection service of the fire platform (under /fire-fpbs/), as the patrol module
 * (fppphone) calls it: patrol tasks and their points, point results with photos, card binding,
 * patrol messages, one-key fault reports, feedback, fire inspection tasks and self-inspection records, and the
 * region tree and units they refer to. Data comes from seed/patrol.json; task times are given there
 * as minutes from the server's start.
 */
public final class PatrolPart implements Part {

    public static final String POINT_NOT_IN_TASK = "0x17b19911";
    public static final String BAD_STATE = "0x17b19912";
    public static final String ALREADY_SUBMITTED = "0x17b19913";
    public static final String NOT_FOUND = "0x17b19914";
    public static final String BAD_PARAM = "0x17b19915";
    public static final String CARD_BOUND = "0x17b19916";
    public static final String NO_PERMISSION = "0x17b19917";
    static final String ROOT = "root000000";
    static final String MANAGE_KEY = "fpphone_manage";

    /** Task states: 1 ended, 2 not started, 3 patrolling. Point states: 1 done, 2 not done. */
    public static final class Task {
        public final String id;
        final String planName;
        public volatile String patrolUserId;
        final int planPeriod;
        final Date start;
        final Date end;
        public volatile int state;
        public volatile int resultState;
        public final Map<String, TaskPoint> points = Collections.synchronizedMap(new LinkedHashMap<>());

        Task(String id, String planName, String patrolUserId, int planPeriod, Date start, Date end, int state) {
            this.id = id;
            this.planName = planName;
            this.patrolUserId = patrolUserId;
            this.planPeriod = planPeriod;
            this.start = start;
            this.end = end;
            this.state = state;
        }

        public int finished() {
            synchronized (points) {
                return (int) points.values().stream().filter(p -> p.status == 1).count();
            }
        }
    }

    /** One point of one task and what was submitted for it. */
    public static final class TaskPoint {
        public final String pointId;
        public volatile int status = 2;
        public volatile int result;
        volatile String submitTime;
        volatile String submitter;
        public final Map<String, DeviceResult> devices = new LinkedHashMap<>();

        TaskPoint(String pointId) {
            this.pointId = pointId;
        }
    }

    public static final class DeviceResult {
        public final int status;
        public final String faultDescribe;
        public final List<String> picUrls;

        DeviceResult(int status, String faultDescribe, List<String> picUrls) {
            this.status = status;
            this.faultDescribe = faultDescribe;
            this.picUrls = picUrls;
        }
    }

    private final Map<String, JsonObject> regions = new LinkedHashMap<>();
    private final Map<String, JsonObject> enterprises = new LinkedHashMap<>();
    private final Map<String, String> persons = new LinkedHashMap<>();
    private final Map<String, JsonObject> points = new ConcurrentHashMap<>();
    private final List<String> pointOrder = new ArrayList<>();
    private final Map<String, Task> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());
    /** One-key fault reports as received. */
    public final List<Map<String, Object>> faultReports = Collections.synchronizedList(new ArrayList<>());
    /** Feedback as received. */
    public final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> selfExamines = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> inspections = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private StandInServer server;

    @Override
    public String name() {
        return "patrol";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        this.server = server;
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "regions")) {
            regions.put(str(e, "id"), e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "enterprises")) {
            enterprises.put(str(e, "indexCode"), e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "persons")) {
            persons.put(str(e, "userName"), str(e, "realName"));
        }
        for (JsonElement e : array(seed, "points")) {
            points.put(str(e, "id"), e.getAsJsonObject());
            pointOrder.add(str(e, "id"));
        }
        for (JsonElement e : array(seed, "tasks")) {
            JsonObject t = e.getAsJsonObject();
            Task task = new Task(str(t, "id"), str(t, "planName"), str(t, "patrolUserId"), t.get("planPeriod").getAsInt(),
                    new Date(now + t.get("startMinutes").getAsLong() * 60000), new Date(now + t.get("endMinutes").getAsLong() * 60000),
                    t.get("state").getAsInt());
            for (JsonElement p : t.getAsJsonArray("points")) {
                task.points.put(p.getAsString(), new TaskPoint(p.getAsString()));
            }
            tasks.put(task.id, task);
            if (task.state != 1) {
                message(task.patrolUserId, 1, task, now - 30 * 60000L);
            }
        }
        for (JsonElement e : array(seed, "selfExamines")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("reportTime", fmt("yyyy-MM-dd HH:mm:ss", new Date(now + r.remove("reportMinutes").getAsLong() * 60000)));
            selfExamines.add(r);
        }
        for (JsonElement e : array(seed, "inspections")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("taskStartTime", fmt("yyyy/MM/dd HH:mm:ss", new Date(now + r.remove("startMinutes").getAsLong() * 60000)));
            if (!r.has("hisVOList")) {
                r.add("hisVOList", new JsonArray());
            }
            inspections.put(str(r, "id"), r);
        }

        String app = "/fire-fpbs/patrolApp/v1/";
        server.route("POST", app + "getTaskList", this::taskList);
        server.route("POST", app + "updateTaskStatus", this::updateTaskStatus);
        server.route("POST", app + "updateTaskPatrolUser", this::updateTaskPatrolUser);
        server.route("GET", app + "getPatrolUserList", this::patrolUsers);
        server.route("POST", app + "getTaskPointList", this::taskPoints);
        server.route("POST", app + "getPointSimpleInfo", this::pointDetail);
        server.route("GET", app + "getScanPointInfo", this::scanPoint);
        server.route("POST", app + "savePatrolPointStatus", this::savePointStatus);
        server.route("POST", app + "bindingPointCard", this::bindCard);
        server.route("POST", app + "findAllPoint", this::allPoints);
        server.route("POST", app + "findAllPointPage", this::pointPage);
        server.route("POST", app + "getRegionInfo", this::regionInfo);
        server.route("POST", app + "uploadOneKeyReportFault", this::oneKeyReport);
        server.route("POST", app + "submitFeedback", this::feedback);
        server.route("POST", app + "getHisPushInfos", this::messages);
        server.route("GET", app + "file/{id}", req -> {
            byte[] data = files.get(req.path("id"));
            return data == null ? Resp.status(404, "no file") : Resp.bytes("image/jpeg", data);
        });
        String examine = "/fire-fpbs/appPostSelfExamine/v1/";
        server.route("POST", examine + "findSelfExaminePage", this::selfExaminePage);
        server.route("POST", examine + "findSelfExamineDetail", this::selfExamineDetail);
        server.route("POST", examine + "uploadSelfExamine", this::uploadSelfExamine);
        String inspection = "/fire-fpbs/appFireInspection/v1/";
        server.route("POST", inspection + "findInspectionTaskPage", this::inspectionPage);
        server.route("GET", inspection + "findInspectionTaskDetail", this::inspectionDetail);
        server.route("POST", inspection + "uploadInspectionTask", this::uploadInspection);
        String query = "/fire-fpbs/app/v1/";
        server.route("GET", query + "firePreventInspect/getAuthEnterpriseList", this::enterpriseList);
        server.route("GET", query + "query/regionTree", this::regionTree);
        server.route("GET", query + "query/config/regionTree", this::regionTree);
    }

    /** A task by id (for tests), or null. */
    public Task task(String id) {
        return tasks.get(id);
    }

    /** A fire inspection task as stored (for tests), or null. */
    public JsonObject inspection(String id) {
        return inspections.get(id);
    }

    /** The card number bound to a point (for tests), or null. */
    public String cardOf(String pointId) {
        JsonObject point = points.get(pointId);
        return point == null ? null : strOr(point, "sn", null);
    }

    // ---------------------------------------------------------------- tasks

    private Object taskList(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        boolean all = num(body, "admin", 2) == 1 && isManager(user);
        int status = num(body, "status", -1);
        List<String> people = new ArrayList<>();
        if (body.has("patrolUserIds") && body.get("patrolUserIds").isJsonArray()) {
            body.getAsJsonArray("patrolUserIds").forEach(e -> people.add(e.getAsString()));
        }
        boolean today = num(body, "todayTask", 2) == 1;
        Calendar dayStart = Calendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        Date from = dayStart.getTime();
        Date to = new Date(from.getTime() + 24L * 3600000);
        List<Object> rows = new ArrayList<>();
        synchronized (tasks) {
            for (Task task : tasks.values()) {
                if ((all || user.equals(task.patrolUserId))
                        && (status == -1 || task.state == status)
                        && (people.isEmpty() || people.contains(task.patrolUserId))
                        && (!today || (task.start.before(to) && task.end.after(from)))) {
                    rows.add(taskRow(task));
                }
            }
        }
        return Resp.ok(page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    private Map<String, Object> taskRow(Task task) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", task.id);
        row.put("planName", task.planName);
        row.put("patrolUserId", task.patrolUserId);
        row.put("patrolUserName", persons.get(task.patrolUserId));
        row.put("planPeriod", task.planPeriod);
        row.put("taskStartTime", fmt("yyyy-MM-dd HH:mm:ss", task.start));
        row.put("taskEndTime", fmt("yyyy-MM-dd HH:mm:ss", task.end));
        row.put("finishedPointCount", task.finished());
        row.put("totalPointCount", task.points.size());
        row.put("state", task.state);
        row.put("resultState", task.resultState);
        return row;
    }

    private Object updateTaskStatus(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        Task task = tasks.get(strOr(body, "taskId", ""));
        if (task == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        if (!user.equals(task.patrolUserId)) {
            return Resp.error(NO_PERMISSION, "not the patrol person of this task", null);
        }
        int status = num(body, "status", 0);
        synchronized (task) {
            if (status == 3 && task.state == 2) {
                task.state = 3;
            } else if (status == 1 && task.state == 3) {
                // the result first: a reader that sees the task ended sees its result
                task.resultState = task.finished() < task.points.size() ? 3 : new Date().after(task.end) ? 2 : 1;
                task.state = 1;
            } else {
                return Resp.error(BAD_STATE, "task state " + task.state + " cannot become " + status, null);
            }
        }
        return Resp.ok(null);
    }

    private Object updateTaskPatrolUser(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        if (!isManager(user)) {
            return Resp.error(NO_PERMISSION, "not a patrol manager", null);
        }
        JsonObject body = req.jsonObject();
        Task task = tasks.get(strOr(body, "taskId", ""));
        String next = strOr(body, "patrolUseId", null);
        if (task == null || next == null || !persons.containsKey(next)) {
            return Resp.error(task == null ? NOT_FOUND : BAD_PARAM, "task or person not found", null);
        }
        if (task.state != 2) {
            return Resp.error(BAD_STATE, "only a task not yet started can change hands", null);
        }
        String previous = task.patrolUserId;
        task.patrolUserId = next;
        long now = System.currentTimeMillis();
        if (!next.equals(previous)) {
            message(next, 1, task, now);
            Map<String, Object> note = newMessage(previous, 2, task, now);
            note.put("content", task.planName + "由" + persons.get(next) + "巡更");
            messages.add(note);
        }
        return Resp.ok(null);
    }

    private Object patrolUsers(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        List<Object> list = new ArrayList<>();
        persons.forEach((userName, realName) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userName", userName);
            row.put("realName", realName);
            list.add(row);
        });
        return Resp.ok(list);
    }

    // ---------------------------------------------------------------- points of a task

    private Object taskPoints(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        Task task = tasks.get(strOr(body, "id", ""));
        if (task == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        int status = num(body, "status", -1);
        List<Object> rows = new ArrayList<>();
        synchronized (task.points) {
            for (TaskPoint tp : task.points.values()) {
                if (status == -1 || tp.status == status) {
                    JsonObject point = points.get(tp.pointId);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("pointId", tp.pointId);
                    row.put("pointName", str(point, "name"));
                    row.put("regionIndexName", regionName(str(point, "region")));
                    row.put("cardNo", strOr(point, "sn", null));
                    row.put("status", tp.status);
                    row.put("result", tp.result);
                    rows.add(row);
                }
            }
        }
        return Resp.ok(rows);
    }

    private Object pointDetail(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        Task task = tasks.get(strOr(body, "taskId", ""));
        if (task == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        String cardNo = strOr(body, "cardNo", null);
        String pointId = strOr(body, "pointId", null);
        TaskPoint found = null;
        synchronized (task.points) {
            for (TaskPoint tp : task.points.values()) {
                JsonObject point = points.get(tp.pointId);
                if (cardNo != null && !cardNo.isEmpty() ? cardNo.equals(strOr(point, "sn", null)) : tp.pointId.equals(pointId)) {
                    found = tp;
                }
            }
        }
        if (found == null) {
            return Resp.error(POINT_NOT_IN_TASK, "the point is not in this task", null);
        }
        return Resp.ok(detail(points.get(found.pointId), found, task.patrolUserId));
    }

    private Object scanPoint(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        String cardNo = req.query("cardNo");
        for (String id : pointOrder) {
            JsonObject point = points.get(id);
            if (cardNo != null && cardNo.equals(strOr(point, "sn", null))) {
                // the latest result of this point in any task
                TaskPoint last = null;
                String by = null;
                synchronized (tasks) {
                    for (Task task : tasks.values()) {
                        TaskPoint tp = task.points.get(id);
                        if (tp != null && tp.status == 1 && (last == null || tp.submitTime.compareTo(last.submitTime) > 0)) {
                            last = tp;
                            by = tp.submitter;
                        }
                    }
                }
                return Resp.ok(detail(point, last == null ? new TaskPoint(id) : last, by));
            }
        }
        return Resp.error(NOT_FOUND, "no point with this card", null);
    }

    private Map<String, Object> detail(JsonObject point, TaskPoint tp, String patrolUser) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pointName", str(point, "name"));
        data.put("status", tp.status);
        data.put("result", tp.result);
        data.put("patrolUserName", patrolUser);
        data.put("patrolUserRealName", patrolUser == null ? null : persons.get(patrolUser));
        data.put("location", str(point, "location"));
        data.put("regionIndexCode", str(point, "enterprise"));
        data.put("regionIndexName", str(enterprises.get(str(point, "enterprise")), "name"));
        data.put("lastPatrolTime", tp.submitTime);
        List<Object> devices = new ArrayList<>();
        for (JsonElement e : point.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            DeviceResult last = tp.devices.get(str(d, "id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(d, "id"));
            row.put("deviceName", str(d, "name"));
            row.put("deviceJudgment", strOr(d, "judgment", null));
            row.put("remark", strOr(d, "remark", null));
            row.put("productionDate", strOr(d, "productionDate", null));
            row.put("expirationDate", strOr(d, "expirationDate", null));
            row.put("lastState", last == null ? 0 : last.status);
            row.put("faultDescription", last == null ? null : last.faultDescribe);
            row.put("picUrlLst", last == null ? null : last.picUrls);
            devices.add(row);
        }
        data.put("appPatrolDeviceVOList", devices);
        return data;
    }

    private Object savePointStatus(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, List<String>> pictures = new LinkedHashMap<>();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName == null) {
                form.put(part.name, part.text());
            } else if (part.data.length > 0) {
                // files are named <deviceId>_<n>.jpg
                String device = part.fileName.substring(0, Math.max(0, part.fileName.lastIndexOf('_')));
                pictures.computeIfAbsent(device, k -> new ArrayList<>()).add(store(req, part.data));
            }
        }
        Task task = tasks.get(form.getOrDefault("taskId", ""));
        if (task == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        TaskPoint tp = task.points.get(form.getOrDefault("pointId", ""));
        if (tp == null) {
            return Resp.error(POINT_NOT_IN_TASK, "the point is not in this task", null);
        }
        synchronized (task) {
            if (task.state != 3) {
                return Resp.error(BAD_STATE, "the task is not being patrolled", null);
            }
            if (tp.status == 1) {
                return Resp.error(ALREADY_SUBMITTED, "this point was already submitted", null);
            }
            int result = 1;
            for (int i = 0; form.containsKey("deviceStatusInfoList[" + i + "].deviceId"); i++) {
                String prefix = "deviceStatusInfoList[" + i + "].";
                String deviceId = form.get(prefix + "deviceId");
                int status = Integer.parseInt(form.getOrDefault(prefix + "status", "1"));
                String fault = form.containsKey(prefix + "faultDescribe") ? decode(form.get(prefix + "faultDescribe")) : null;
                tp.devices.put(deviceId, new DeviceResult(status, fault, pictures.getOrDefault(deviceId, new ArrayList<>())));
                if (status == 2) {
                    result = 2;
                }
            }
            tp.result = result;
            tp.submitTime = form.getOrDefault("submitTime", fmt("yyyy-MM-dd HH:mm:ss", new Date()));
            tp.submitter = user;
            tp.status = 1;
        }
        return Resp.ok(null);
    }

    // ---------------------------------------------------------------- cards and points

    private Object bindCard(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        if (!isManager(user)) {
            return Resp.error(NO_PERMISSION, "not a patrol manager", null);
        }
        JsonObject body = req.jsonObject();
        JsonObject point = points.get(strOr(body, "pointId", ""));
        String cardNo = strOr(body, "cardNo", "");
        if (point == null || cardNo.isEmpty()) {
            return Resp.error(point == null ? NOT_FOUND : BAD_PARAM, "point or card missing", null);
        }
        synchronized (points) {
            for (JsonObject other : points.values()) {
                if (other != point && cardNo.equals(strOr(other, "sn", null))) {
                    return Resp.error(CARD_BOUND, "the card is bound to " + str(other, "name"), null);
                }
            }
            point.addProperty("sn", cardNo);
        }
        return Resp.ok(null);
    }

    private Object allPoints(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        List<Object> rows = new ArrayList<>();
        for (String id : pointOrder) {
            JsonObject point = points.get(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("sn", strOr(point, "sn", null));
            row.put("poName", str(point, "name"));
            row.put("loc", str(point, "location"));
            List<Object> devices = new ArrayList<>();
            for (JsonElement e : point.getAsJsonArray("devices")) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", str(e, "id"));
                d.put("name", str(e, "name"));
                d.put("remark", strOr(e.getAsJsonObject(), "remark", null));
                d.put("judgment", strOr(e.getAsJsonObject(), "judgment", null));
                devices.add(d);
            }
            row.put("device", devices);
            rows.add(row);
        }
        return Resp.ok(rows);
    }

    private Object pointPage(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        boolean bound = req.queryInt("binding", 0) == 1;
        String region = req.query("regionIndexCode");
        boolean sub = "1".equals(req.query("includeSubRegion")) || "true".equals(req.query("includeSubRegion"));
        List<Object> rows = new ArrayList<>();
        for (String id : pointOrder) {
            JsonObject point = points.get(id);
            String sn = strOr(point, "sn", null);
            if (bound == (sn != null && !sn.isEmpty()) && inRegion(str(point, "region"), region, sub)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id);
                row.put("poName", str(point, "name"));
                row.put("entName", str(enterprises.get(str(point, "enterprise")), "name"));
                row.put("loc", str(point, "location"));
                row.put("sn", sn);
                List<Object> devices = new ArrayList<>();
                for (JsonElement e : point.getAsJsonArray("devices")) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("id", str(e, "id"));
                    d.put("name", str(e, "name"));
                    devices.add(d);
                }
                row.put("device", devices);
                rows.add(row);
            }
        }
        return Resp.ok(page(rows, req.queryInt("pageNo", 1), req.queryInt("pageSize", 10)));
    }

    private Object regionInfo(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        List<Object> rows = new ArrayList<>();
        regions.forEach((id, r) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("regionIndexCode", id);
            row.put("regionName", str(r, "name"));
            rows.add(row);
        });
        return Resp.ok(rows);
    }

    private Object oneKeyReport(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, Object> report = new LinkedHashMap<>();
        List<String> pics = new ArrayList<>();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName == null) {
                report.put(part.name, "regionIndexCode".equals(part.name) ? part.text() : decode(part.text()));
            } else {
                pics.add(store(req, part.data));
            }
        }
        if (!enterprises.containsKey(String.valueOf(report.get("regionIndexCode")))) {
            return Resp.error(NOT_FOUND, "unit not found", null);
        }
        report.put("files", pics);
        report.put("reporter", user);
        report.put("reportTime", fmt("yyyy-MM-dd HH:mm:ss", new Date()));
        faultReports.add(report);
        return Resp.ok(null);
    }

    private Object feedback(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        if (strOr(body, "desc", "").trim().isEmpty()) {
            return Resp.error(BAD_PARAM, "no description", null);
        }
        body.addProperty("user", user);
        feedbacks.add(body);
        return Resp.ok(null);
    }

    // ---------------------------------------------------------------- messages

    private void message(String to, int type, Task task, long time) {
        messages.add(newMessage(to, type, task, time));
    }

    private Map<String, Object> newMessage(String to, int type, Task task, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("to", to);
        m.put("infoId", task.id);
        m.put("infoName", task.planName);
        m.put("type", type);
        m.put("content", "任务名称=" + task.planName + ";巡更人=" + task.patrolUserId + ";巡更时间="
                + fmt("yyyy/MM/dd HH:mm", task.start) + "-" + fmt(task.planPeriod == 1 ? "HH:mm" : "yyyy/MM/dd HH:mm", task.end));
        m.put("createTime", fmt("yyyy-MM-dd HH:mm:ss", new Date(time)));
        return m;
    }

    private Object messages(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                Map<String, Object> m = messages.get(i);
                if (user.equals(m.get("to"))) {
                    Map<String, Object> row = new LinkedHashMap<>(m);
                    row.remove("to");
                    Task task = tasks.get((String) m.get("infoId"));
                    row.put("status", task == null ? 1 : task.state);
                    rows.add(row);
                }
            }
        }
        return Resp.ok(page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    // ---------------------------------------------------------------- self inspection

    private Object selfExaminePage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String ent = strOr(body, "enterpriseId", null);
        String examiner = strOr(body, "examineUserId", null);
        int state = num(body, "state", -1);
        List<Object> rows = new ArrayList<>();
        synchronized (selfExamines) {
            for (int i = selfExamines.size() - 1; i >= 0; i--) {
                JsonObject r = selfExamines.get(i);
                if ((ent == null || ent.equals(str(r, "enterpriseId")))
                        && (examiner == null || examiner.isEmpty() || str(r, "examineUserId").contains(examiner))
                        && (state == -1 || r.get("state").getAsInt() == state)) {
                    JsonObject row = r.deepCopy();
                    row.addProperty("enterpriseName", str(enterprises.get(str(r, "enterpriseId")), "name"));
                    row.addProperty("examineUserName", persons.get(str(r, "examineUserId")));
                    rows.add(row);
                }
            }
        }
        return Resp.ok(page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    private Object selfExamineDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        synchronized (selfExamines) {
            for (JsonObject r : selfExamines) {
                if (str(r, "id").equals(req.query("id"))) {
                    JsonObject row = r.deepCopy();
                    row.addProperty("enterpriseName", str(enterprises.get(str(r, "enterpriseId")), "name"));
                    return Resp.ok(row);
                }
            }
        }
        return Resp.error(NOT_FOUND, "record not found", null);
    }

    private Object uploadSelfExamine(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject r = new JsonObject();
        JsonArray pics = new JsonArray();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName == null) {
                r.addProperty(part.name, decode(part.text()));
            } else {
                pics.add(store(req, part.data));
            }
        }
        if (!enterprises.containsKey(strOr(r, "enterpriseId", ""))) {
            return Resp.error(NOT_FOUND, "unit not found", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", "se" + ids.incrementAndGet());
        record.addProperty("enterpriseId", str(r, "enterpriseId"));
        record.addProperty("examineName", strOr(r, "location", ""));
        record.addProperty("description", strOr(r, "description", ""));
        record.addProperty("state", Integer.parseInt(strOr(r, "state", "1")));
        record.addProperty("examineUserId", user);
        record.addProperty("reportTime", fmt("yyyy-MM-dd HH:mm:ss", new Date()));
        record.add("picUrls", pics);
        selfExamines.add(record);
        return Resp.ok(null);
    }

    // ---------------------------------------------------------------- fire inspection

    private Object inspectionPage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String ent = strOr(body, "enterpriseId", null);
        String inspector = strOr(body, "inspectionUserId", null);
        int state = num(body, "taskState", -1);
        List<Object> rows = new ArrayList<>();
        synchronized (inspections) {
            for (JsonObject r : inspections.values()) {
                if ((ent == null || ent.equals(str(r, "enterpriseId")))
                        && (inspector == null || inspector.isEmpty() || str(r, "inspectionUserId").contains(inspector))
                        && (state == -1 || r.get("taskState").getAsInt() == state)) {
                    JsonObject row = r.deepCopy();
                    row.remove("hisVOList");
                    row.addProperty("enterpriseName", str(enterprises.get(str(r, "enterpriseId")), "name"));
                    rows.add(row);
                }
            }
        }
        return Resp.ok(page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    private Object inspectionDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject r = inspections.get(req.query("id"));
        if (r == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        JsonObject row = r.deepCopy();
        row.addProperty("enterpriseName", str(enterprises.get(str(r, "enterpriseId")), "name"));
        return Resp.ok(row);
    }

    private Object uploadInspection(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, JsonArray> pictures = new LinkedHashMap<>();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName == null) {
                form.put(part.name, part.text());
            } else {
                // files are named <index>_<n>.jpg
                String index = part.fileName.substring(0, Math.max(0, part.fileName.indexOf('_')));
                pictures.computeIfAbsent(index, k -> new JsonArray()).add(store(req, part.data));
            }
        }
        JsonObject task = inspections.get(form.getOrDefault("id", ""));
        if (task == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        if (!user.equals(str(task, "inspectionUserId"))) {
            return Resp.error(NO_PERMISSION, "not the inspector of this task", null);
        }
        synchronized (task) {
            if (task.get("taskState").getAsInt() != 1) {
                return Resp.error(BAD_STATE, "the task is already done", null);
            }
            JsonArray his = new JsonArray();
            int result = 1;
            for (int i = 0; form.containsKey("hisQueryList[" + i + "].location"); i++) {
                String prefix = "hisQueryList[" + i + "].";
                JsonObject h = new JsonObject();
                h.addProperty("location", decode(form.get(prefix + "location")));
                h.addProperty("description", form.containsKey(prefix + "description") ? decode(form.get(prefix + "description")) : "");
                int state = Integer.parseInt(form.getOrDefault(prefix + "state", "1"));
                h.addProperty("state", state);
                h.add("picUrls", pictures.getOrDefault(form.getOrDefault(prefix + "index", String.valueOf(i + 1)), new JsonArray()));
                his.add(h);
                if (state != 1) {
                    result = 2;
                }
            }
            if (his.size() == 0) {
                return Resp.error(BAD_PARAM, "no inspection item", null);
            }
            task.add("hisVOList", his);
            task.addProperty("taskState", 2);
            task.addProperty("resultState", result);
            task.addProperty("dealTime", fmt("yyyy-MM-dd HH:mm:ss", new Date()));
        }
        return Resp.ok(null);
    }

    // ---------------------------------------------------------------- regions and units

    private Object enterpriseList(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        String region = req.query("regionIndexCode");
        List<Object> rows = new ArrayList<>();
        enterprises.forEach((code, e) -> {
            if (inRegion(str(e, "region"), region, true)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("indexCode", code);
                row.put("name", str(e, "name"));
                rows.add(row);
            }
        });
        return Resp.ok(rows);
    }

    private Object regionTree(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        String pid = req.query("pid");
        String parent = pid == null || pid.isEmpty() ? ROOT : pid;
        List<Object> rows = new ArrayList<>();
        regions.forEach((id, r) -> {
            if (parent.equals(str(r, "parent"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id);
                row.put("name", str(r, "name"));
                row.put("leaf", regions.values().stream().noneMatch(c -> id.equals(str(c, "parent"))));
                rows.add(row);
            }
        });
        Map<String, Object> page = page(rows, req.queryInt("pageNo", 1), req.queryInt("pageSize", 1000));
        page.put("lastPage", (int) page.get("page") >= (int) page.get("totalPage"));
        return Resp.ok(page);
    }

    // ---------------------------------------------------------------- helpers

    private boolean inRegion(String region, String wanted, boolean includeSub) {
        if (wanted == null || wanted.isEmpty() || ROOT.equals(wanted)) {
            return true;
        }
        for (String r = region; r != null && !ROOT.equals(r); r = includeSub ? str(regions.get(r), "parent") : null) {
            if (wanted.equals(r)) {
                return true;
            }
        }
        return false;
    }

    private String regionName(String id) {
        return str(regions.get(id), "name");
    }

    private String store(Req req, byte[] data) {
        String id = "f" + ids.incrementAndGet();
        files.put(id, data);
        return req.baseUrl() + "/fire-fpbs/patrolApp/v1/file/" + id;
    }

    private boolean isManager(String userName) {
        UpmPart upm = server.part(UpmPart.class);
        UpmPart.User user = upm == null ? null : upm.user(userName);
        return user != null && user.menus.contains(MANAGE_KEY);
    }

    /** One page of rows: page, pageSize, total, totalPage, rows. */
    static Map<String, Object> page(List<Object> all, int page, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        data.put("pageSize", size);
        data.put("total", all.size());
        data.put("totalPage", (all.size() + size - 1) / size);
        data.put("rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return data;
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
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }
}
