// Stand-in platform server: the fire brigade's tasks and notices.
package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.Req;
import standin.Resp;

/**
 * Fire tasks and notices of the fire brigade (under /fire-fpbs/appFireTask/v1/ and
 * /fire-fpbs/appNotice/v1/), as fpbphone calls them. A brigade user (permission 1) sends tasks to
 * units and edits them before they start, and publishes notices to units; a unit's user
 * (permission 0) sees the unit's part of a task and reports its implementation with text and
 * photos. A task's state follows its dates (0 not started, 1 going on, 2 over). Data comes from
 * seed/fpb-task.json; its days are counted from the server's start.
 */
public final class TaskNoticePart extends OfficePart {

    static final String DAY = "yyyy/MM/dd";

    /** A brigade's task and its units' parts. */
    public static final class Task {
        public final String id;
        public volatile String name;
        public volatile String content;
        public volatile String start;
        public volatile String end;
        final Date created;
        /** unit → the unit's part. */
        public final Map<String, EntTask> units = Collections.synchronizedMap(new LinkedHashMap<>());

        Task(String id, Date created) {
            this.id = id;
            this.created = created;
        }
    }

    /** A unit's part of a task. */
    public static final class EntTask {
        public final String id;
        final String unit;
        public volatile boolean implemented;
        public volatile String details;
        public final List<String> pictures = Collections.synchronizedList(new ArrayList<>());

        EntTask(String id, String unit) {
            this.id = id;
            this.unit = unit;
        }
    }

    private final Map<String, Task> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Map<String, Object>> notices = Collections.synchronizedList(new ArrayList<>());
    /** The users of the brigade; the others are units' users (seed "unitUsers"). */
    public final Set<String> brigade = ConcurrentHashMap.newKeySet();

    @Override
    public String name() {
        return "fpb-task";
    }

    @Override
    void routes() {
        brigade.addAll(strings(seed, "brigadeUsers"));
        for (JsonElement e : array(seed, "tasks")) {
            JsonObject t = e.getAsJsonObject();
            Task task = new Task(str(t, "id"), minutesAgo(t));
            task.name = str(t, "taskName");
            task.content = str(t, "taskContent");
            task.start = day(num(t, "startDay", 0));
            task.end = day(num(t, "endDay", 0));
            setUnits(task, strings(t, "units"));
            for (String unit : strings(t, "implemented")) {
                EntTask part = task.units.get(unit);
                part.implemented = true;
                part.details = str(t, "implementation");
            }
            tasks.put(task.id, task);
        }
        for (JsonElement e : array(seed, "notices")) {
            JsonObject n = e.getAsJsonObject();
            notice(str(n, "title"), str(n, "content"), strings(n, "units"), minutesAgo(n));
        }
        String task = "/fire-fpbs/appFireTask/v1/";
        server.route("GET", task + "permission", req -> req.userId() == null ? Resp.unauthorized() : permission(req));
        server.route("POST", task + "findAllFireTask", this::taskPage);
        server.route("GET", task + "getBrigadeFireTaskDetail", req -> brigadeTask(req, false));
        server.route("GET", task + "getBrigadeFireTask", req -> brigadeTask(req, true));
        server.route("POST", task + "getEntListByBrigadeTaskIdAndImplement", this::taskUnits);
        server.route("GET", task + "findEntFireTaskDetail", this::entTaskDetail);
        server.route("GET", task + "getEntTaskImplement", this::implementation);
        server.route("POST", task + "uploadImplementation", this::uploadImplementation);
        server.route("POST", task + "addBrigadeFireTask", req -> saveTask(req, false));
        server.route("POST", task + "modifyBrigadeFireTask", req -> saveTask(req, true));
        server.route("POST", task + "getEntListByIndexCode", this::allUnits);
        String notice = "/fire-fpbs/appNotice/v1/";
        server.route("GET", notice + "permission", req -> req.userId() == null ? Resp.unauthorized() : permission(req));
        server.route("POST", notice + "findAllBrigadeNotice", this::noticePage);
        server.route("GET", notice + "getBrigadeNoticeDetail", this::noticeDetail);
        server.route("POST", notice + "addBrigadeNotice", this::addNotice);
    }

    /** A task by id, or the one named so (for tests), or null. */
    public Task task(String idOrName) {
        synchronized (tasks) {
            for (Task t : tasks.values()) {
                if (t.id.equals(idOrName) || idOrName.equals(t.name)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The notices, newest first (for tests). */
    public List<Map<String, Object>> notices() {
        synchronized (notices) {
            return new ArrayList<>(notices);
        }
    }

    private String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(started);
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return fmt(DAY, c.getTime());
    }

    private Object permission(Req req) {
        return Resp.ok(Collections.singletonMap("permission", brigade.contains(req.userId()) ? "1" : "0"));
    }

    private List<String> unitsOf(String user) {
        List<String> out = new ArrayList<>();
        JsonObject users = seed.getAsJsonObject("unitUsers");
        for (Map.Entry<String, JsonElement> e : users.entrySet()) {
            for (JsonElement u : e.getValue().getAsJsonArray()) {
                if (u.getAsString().equals(user)) {
                    out.add(e.getKey());
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- fire tasks

    static int state(Task t) {
        String today = fmt(DAY, new Date());
        return today.compareTo(t.start) < 0 ? 0 : today.compareTo(t.end) <= 0 ? 1 : 2;
    }

    private static int implemented(Task t) {
        synchronized (t.units) {
            return (int) t.units.values().stream().filter(p -> p.implemented).count();
        }
    }

    private List<Task> taskList() {
        synchronized (tasks) {
            List<Task> list = new ArrayList<>(tasks.values());
            list.sort(Comparator.comparing((Task t) -> t.created).reversed());
            return list;
        }
    }

    /** The brigade's tasks for a brigade user, then the parts of the user's units. Body: page, pageSize. */
    private Object taskPage(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        List<Object> rows = new ArrayList<>();
        if (brigade.contains(user)) {
            for (Task t : taskList()) {
                Map<String, Object> row = taskRow(t);
                row.put("permission", 1);
                row.put("impleEntNumber", String.valueOf(implemented(t)));
                row.put("totalEntNumber", String.valueOf(t.units.size()));
                rows.add(row);
            }
        }
        List<String> mine = unitsOf(user);
        for (Task t : taskList()) {
            for (EntTask part : new ArrayList<>(t.units.values())) {
                if (mine.contains(part.unit)) {
                    Map<String, Object> row = taskRow(t);
                    row.put("permission", 0);
                    row.put("entTaskId", part.id);
                    row.put("implement", part.implemented ? 1 : 0);
                    rows.add(row);
                }
            }
        }
        JsonObject b = req.jsonObject();
        return Resp.ok(page(rows, num(b, "page", 1), num(b, "pageSize", 10)));
    }

    private Map<String, Object> taskRow(Task t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("brigadeTaskId", t.id);
        row.put("taskName", t.name);
        row.put("taskContent", t.content);
        row.put("taskStartTime", t.start);
        row.put("taskEndTime", t.end);
        row.put("taskState", state(t));
        return row;
    }

    private Object brigadeTask(Req req, boolean withUnits) {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Task t = tasks.get(req.query("brigadeTaskId"));
        if (t == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        if (!brigade.contains(user)) {
            return Resp.error(NO_PERMISSION, "not a brigade user", null);
        }
        Map<String, Object> d = taskRow(t);
        d.put("impleEntNumber", String.valueOf(implemented(t)));
        d.put("totalEntNumber", String.valueOf(t.units.size()));
        if (withUnits) {
            List<Object> units = new ArrayList<>();
            for (String unit : new ArrayList<>(t.units.keySet())) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("regionIndexCode", unit);
                u.put("entName", unitName(unit));
                units.add(u);
            }
            d.put("entInfoList", units);
        }
        return Resp.ok(d);
    }

    /** Body: brigadeTaskId, implement (1 the units that reported, 0 the others). */
    private Object taskUnits(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        Task t = tasks.get(str(b, "brigadeTaskId"));
        if (t == null) {
            return Resp.error(NOT_FOUND, "task not found", null);
        }
        List<Object> list = new ArrayList<>();
        for (EntTask part : new ArrayList<>(t.units.values())) {
            if (part.implemented == (num(b, "implement", 0) == 1)) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("brigadeTaskId", t.id);
                u.put("entTaskId", part.id);
                u.put("indexCode", part.unit);
                u.put("entName", unitName(part.unit));
                list.add(u);
            }
        }
        return Resp.ok(Collections.singletonMap("entList", list));
    }

    private Object[] entTask(String id) {
        for (Task t : taskList()) {
            for (EntTask part : new ArrayList<>(t.units.values())) {
                if (part.id.equals(id)) {
                    return new Object[]{t, part};
                }
            }
        }
        return null;
    }

    private Object entTaskDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Object[] found = entTask(req.query("entTaskId"));
        if (found == null) {
            return Resp.error(NOT_FOUND, "unit task not found", null);
        }
        Map<String, Object> d = taskRow((Task) found[0]);
        d.put("implement", ((EntTask) found[1]).implemented ? 1 : 0);
        return Resp.ok(d);
    }

    private Object implementation(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Object[] found = entTask(req.query("entTaskId"));
        if (found == null) {
            return Resp.error(NOT_FOUND, "unit task not found", null);
        }
        EntTask part = (EntTask) found[1];
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("details", part.details == null ? "" : part.details);
        d.put("picPaths", new ArrayList<>(part.pictures));
        return Resp.ok(d);
    }

    /** Multipart: entTaskId, details (URL-encoded, kept so), files. Once, by a user of the unit, while the task is not over. */
    private Object uploadImplementation(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        readMultipart(req, fields, urls);
        Object[] found = entTask(fields.get("entTaskId"));
        if (found == null) {
            return Resp.error(NOT_FOUND, "unit task not found", null);
        }
        EntTask part = (EntTask) found[1];
        if (!unitsOf(user).contains(part.unit)) {
            return Resp.error(NO_PERMISSION, "not a user of this unit", null);
        }
        if (part.implemented || state((Task) found[0]) == 2) {
            return Resp.error(BAD_STATE, "the implementation cannot be reported now", null);
        }
        if (empty(decode(fields.get("details"))) || urls.isEmpty()) {
            return Resp.error(BAD_PARAM, "details and photos are needed", null);
        }
        part.details = fields.get("details");
        part.pictures.addAll(urls);
        part.implemented = true;
        return Resp.ok(null);
    }

    /**
     * Body: taskName, taskContent, taskStartTime, taskEndTime ("yyyy/MM/dd"), regionIndexCodes
     * (units); brigadeTaskId to edit a task that has not started.
     */
    private Object saveTask(Req req, boolean modify) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        if (!brigade.contains(user)) {
            return Resp.error(NO_PERMISSION, "not a brigade user", null);
        }
        JsonObject b = req.jsonObject();
        List<String> units = strings(b, "regionIndexCodes");
        String start = str(b, "taskStartTime");
        String end = str(b, "taskEndTime");
        if (empty(str(b, "taskName")) || empty(str(b, "taskContent")) || units.isEmpty()
                || parse(DAY, start) == null || parse(DAY, end) == null || start.compareTo(end) > 0
                || !units().keySet().containsAll(units)) {
            return Resp.error(BAD_PARAM, "name, content, units and dates are needed", null);
        }
        Task t;
        if (modify) {
            t = tasks.get(str(b, "brigadeTaskId"));
            if (t == null) {
                return Resp.error(NOT_FOUND, "task not found", null);
            }
            if (state(t) != 0) {
                return Resp.error(BAD_STATE, "the task has started", null);
            }
        } else {
            t = new Task("ft" + ids.incrementAndGet(), new Date());
        }
        t.name = str(b, "taskName");
        t.content = str(b, "taskContent");
        t.start = start;
        t.end = end;
        setUnits(t, units);
        tasks.put(t.id, t);
        return Resp.ok(null);
    }

    private void setUnits(Task t, List<String> units) {
        synchronized (t.units) {
            t.units.keySet().retainAll(units);
            for (String unit : units) {
                t.units.computeIfAbsent(unit, u -> new EntTask(t.id + "-" + u, u));
            }
        }
    }

    private Object allUnits(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        List<Object> list = new ArrayList<>();
        for (String unit : units().keySet()) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("indexCode", unit);
            u.put("name", unitName(unit));
            list.add(u);
        }
        return Resp.ok(Collections.singletonMap("entInfoList", list));
    }

    // ---------------------------------------------------------------- notices

    private void notice(String title, String content, List<String> units, Date time) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("brigadeNoticeId", "nt" + ids.incrementAndGet());
        n.put("title", title);
        n.put("content", content);
        n.put("publishTime", fmt(TIME, time));
        n.put("units", units);
        notices.add(0, n);
    }

    /** A brigade user sees every notice, a unit's user those sent to the user's units. Body: page, pageSize. */
    private Object noticePage(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        List<String> mine = unitsOf(user);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> n : notices()) {
            if (brigade.contains(user) || !Collections.disjoint(mine, (List<?>) n.get("units"))) {
                Map<String, Object> row = new LinkedHashMap<>(n);
                row.remove("units");
                rows.add(row);
            }
        }
        JsonObject b = req.jsonObject();
        return Resp.ok(page(rows, num(b, "page", 1), num(b, "pageSize", 10)));
    }

    private Object noticeDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        for (Map<String, Object> n : notices()) {
            if (n.get("brigadeNoticeId").equals(req.query("brigadeNoticeId"))) {
                Map<String, Object> d = new LinkedHashMap<>(n);
                d.remove("units");
                return Resp.ok(d);
            }
        }
        return Resp.error(NOT_FOUND, "notice not found", null);
    }

    /** Body: title, content, regionIndexCodes (units). Brigade users only. */
    private Object addNotice(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        if (!brigade.contains(user)) {
            return Resp.error(NO_PERMISSION, "not a brigade user", null);
        }
        JsonObject b = req.jsonObject();
        List<String> units = strings(b, "regionIndexCodes");
        if (empty(str(b, "title")) || empty(str(b, "content")) || units.isEmpty() || !units().keySet().containsAll(units)) {
            return Resp.error(BAD_PARAM, "title, content and units are needed", null);
        }
        notice(str(b, "title"), str(b, "content"), units, new Date());
        return Resp.ok(null);
    }
}
