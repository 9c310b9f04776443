// Stand-in platform server: the fire platform's stations and duty.
package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Req;
import standin.Resp;

/**
 * Micro fire stations and the fire control room's duty of the fire platform, as fpbphone calls
 * them: the stations (filtered by unit, region, level, responsibility and name, paged) and one
 * station with its place, people and materials; per unit the duty state of the user (0 not on the
 * unit's roster, 1 may start duty, 3 on duty and may hand over, 4 handed over, waiting for the
 * next), duty records (start or handover with the four checks and the photos of the remote and the
 * host screens), paged and filtered, one record; checking in and out of a unit by its QR code, and
 * the attendance list. Data comes from seed/fpb-duty.json.
 */
public final class DutyPart extends OfficePart {

    /** The duty of one unit: who is on duty and whether they handed over. */
    public static final class UnitDuty {
        public volatile String onDuty;
        public volatile boolean handedOver;
        public volatile String lastRecord;
    }

    private final Map<String, JsonObject> stations = new LinkedHashMap<>();
    private final Map<String, UnitDuty> duty = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> records = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> attendance = Collections.synchronizedList(new ArrayList<>());
    /** Users checked in now, with the unit. */
    private final Map<String, String> checkedIn = new ConcurrentHashMap<>();

    @Override
    public String name() {
        return "fpb-duty";
    }

    @Override
    void routes() {
        for (JsonElement e : array(seed, "stations")) {
            stations.put(str(e, "id"), e.getAsJsonObject());
        }
        for (String unit : units().keySet()) {
            duty.put(unit, new UnitDuty());
        }
        for (JsonElement e : array(seed, "dutyRecords")) {
            JsonObject r = e.getAsJsonObject();
            addRecord(str(r, "enterpriseId"), str(r, "user"), num(r, "recordType", 1), r, minutesAgo(r),
                    new ArrayList<>(), new ArrayList<>());
        }
        for (JsonElement e : array(seed, "attendance")) {
            JsonObject a = e.getAsJsonObject();
            attend(str(a, "user"), str(a, "enterpriseId"), num(a, "status", 0), minutesAgo(a));
        }
        String mini = "/fire-fpbs/minista/v1/app/";
        server.route("POST", mini + "findMiniStaInfo", this::stationPage);
        server.route("GET", mini + "detailsAppMiniStaInfo", this::stationDetail);
        String room = "/fire-fpbs/roomDutyApp/v1/";
        server.route("GET", room + "findEnterpriseList", this::dutyUnits);
        server.route("GET", room + "isOnDuty", this::dutyStatus);
        server.route("POST", room + "createDutyRecord", this::createRecord);
        server.route("POST", room + "getDutyRecordsPage", this::recordPage);
        server.route("GET", room + "getDutyRecordsDetail", this::recordDetail);
        String app = "/fire-fpbs/app/v1/";
        server.route("GET", app + "checkStatus", req -> req.userId() == null ? Resp.unauthorized()
                : Resp.ok(checkedIn.containsKey(req.userId()) ? 0 : 1));
        server.route("POST", app + "checkInOrOut", this::checkInOrOut);
        server.route("POST", app + "attendanceRecordPage", this::attendancePage);
    }

    /** A unit's duty (for tests). */
    public UnitDuty duty(String unit) {
        return duty.get(unit);
    }

    /** The duty records, newest first (for tests). */
    public List<Map<String, Object>> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    // ---------------------------------------------------------------- micro fire stations

    /** Body: entId, indexCode (a region, with its sub-regions), level, responsibility, name (a part), pageNo, pageSize. */
    private Object stationPage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : stations.values()) {
            String unit = str(s, "enterprise");
            if ((!empty(str(b, "entId")) && !str(b, "entId").equals(unit))
                    || (!empty(str(b, "indexCode")) && !inRegion(unitRegion(unit), str(b, "indexCode")))
                    || (!empty(str(b, "level")) && !str(b, "level").equals(str(s, "level")))
                    || (!empty(str(b, "responsibility")) && !str(b, "responsibility").equals(str(s, "responsibility")))
                    || (!empty(str(b, "name")) && !str(s, "name").contains(str(b, "name").trim()))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(s, "id"));
            row.put("name", str(s, "name"));
            row.put("level", num(s, "level", 3));
            row.put("location", str(s, "location"));
            row.put("entName", unitName(unit));
            rows.add(row);
        }
        return Resp.ok(page(rows, num(b, "pageNo", 1), num(b, "pageSize", 10)));
    }

    private boolean inRegion(String region, String wanted) {
        if ("root000000".equals(wanted)) {
            return true;
        }
        for (String r = region; r != null; r = parentRegion(r)) {
            if (r.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private String parentRegion(String region) {
        for (JsonElement r : array(patrolSeed, "regions")) {
            if (region.equals(str(r, "id"))) {
                return str(r, "parent");
            }
        }
        return null;
    }

    private Object stationDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject s = stations.get(req.query("id"));
        if (s == null) {
            return Resp.error(NOT_FOUND, "station not found", null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", str(s, "name"));
        d.put("level", num(s, "level", 3));
        d.put("responsibility", num(s, "responsibility", 3));
        d.put("entName", unitName(str(s, "enterprise")));
        d.put("location", str(s, "location"));
        d.put("gisLatitude", s.get("lat").getAsDouble());
        d.put("gisLongitude", s.get("lng").getAsDouble());
        d.put("miniStaDutyPostInfos", array(s, "persons"));
        d.put("miniStaMaterialInfos", array(s, "materials"));
        d.put("personnelCount", String.valueOf(array(s, "persons").size()));
        int materials = 0;
        for (JsonElement m : array(s, "materials")) {
            materials += num(m.getAsJsonObject(), "count", 0);
        }
        d.put("materialCount", String.valueOf(materials));
        return Resp.ok(d);
    }

    // ---------------------------------------------------------------- duty

    private boolean onRoster(String unit, String user) {
        JsonObject rosters = seed.getAsJsonObject("rosters");
        return rosters.has(unit) && strings(rosters, unit).contains(user);
    }

    /** The units on whose duty roster the user is. */
    private Object dutyUnits(Req req) {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        List<Object> out = new ArrayList<>();
        for (String unit : units().keySet()) {
            if (onRoster(unit, user)) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", unit);
                e.put("entName", unitName(unit));
                out.add(e);
            }
        }
        return Resp.ok(out);
    }

    private int status(String unit, String user) {
        UnitDuty d = duty.get(unit);
        if (d == null || !onRoster(unit, user)) {
            return 0;
        }
        return !user.equals(d.onDuty) ? 1 : d.handedOver ? 4 : 3;
    }

    private Object dutyStatus(Req req) {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        String unit = req.query("enterpriseId");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", duty.containsKey(unit) ? duty.get(unit).lastRecord : null);
        d.put("status", String.valueOf(status(unit, user)));
        return Resp.ok(d);
    }

    /**
     * Multipart: enterpriseId, recordType (1 start, 2 handover), handoverId, alarmRecord,
     * linkageStatus, runRecord, runStatus, remoteFile and hostFile photos (at least one each).
     */
    private Object createRecord(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> remote = new ArrayList<>();
        List<String> host = new ArrayList<>();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName == null) {
                fields.put(part.name, part.text());
            } else {
                ("hostFile".equals(part.name) ? host : remote).add(store(req, part.data, "image/jpeg"));
            }
        }
        String unit = fields.get("enterpriseId");
        int type = Integer.parseInt(fields.getOrDefault("recordType", "0"));
        int status = status(unit, user);
        if ((type == 1 && status != 1) || (type == 2 && status != 3) || (type != 1 && type != 2)) {
            return Resp.error(BAD_STATE, "duty cannot be " + (type == 1 ? "started" : "handed over") + " now", null);
        }
        if (remote.isEmpty() || host.isEmpty()) {
            return Resp.error(BAD_PARAM, "the photos of both screens are needed", null);
        }
        JsonObject checks = new JsonObject();
        for (String key : new String[]{"alarmRecord", "linkageStatus", "runRecord", "runStatus"}) {
            checks.addProperty(key, Integer.parseInt(fields.getOrDefault(key, "0")));
        }
        addRecord(unit, user, type, checks, new Date(), remote, host);
        return Resp.ok(null);
    }

    private void addRecord(String unit, String user, int type, JsonObject checks, Date time, List<String> remote, List<String> host) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", "dr" + ids.incrementAndGet());
        r.put("enterpriseId", unit);
        r.put("enterpriseName", unitName(unit));
        r.put("dutyPersonId", user);
        r.put("dutyPersonName", personName(user));
        r.put("phone", phone(user));
        r.put("recordType", String.valueOf(type));
        r.put("recordTime", fmt(TIME, time));
        for (String key : new String[]{"alarmRecord", "linkageStatus", "runRecord", "runStatus"}) {
            r.put(key, num(checks, key, 1));
        }
        r.put("remoteFiles", remote);
        r.put("hostFiles", host);
        records.add(0, r);
        UnitDuty d = duty.get(unit);
        d.lastRecord = (String) r.get("id");
        d.onDuty = user;
        d.handedOver = type == 2;
    }

    /** Body: enterpriseId, page, pageSize, timeStart/timeEnd, recordType, alarmRecord, runRecord. */
    private Object recordPage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        Date from = parse(TIME, str(b, "timeStart"));
        Date to = parse(TIME, str(b, "timeEnd"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : records()) {
            Date at = parse(TIME, (String) r.get("recordTime"));
            if (!String.valueOf(str(b, "enterpriseId")).equals(r.get("enterpriseId"))
                    || (from != null && at.before(from)) || (to != null && at.after(to))
                    || (str(b, "recordType") != null && !str(b, "recordType").equals(r.get("recordType")))
                    || (str(b, "alarmRecord") != null && num(b, "alarmRecord", 0) != (int) r.get("alarmRecord"))
                    || (str(b, "runRecord") != null && num(b, "runRecord", 0) != (int) r.get("runRecord"))) {
                continue;
            }
            rows.add(r);
        }
        return Resp.ok(page(rows, num(b, "page", 1), num(b, "pageSize", 10)));
    }

    private Object recordDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        for (Map<String, Object> r : records()) {
            if (r.get("id").equals(req.query("id"))) {
                return Resp.ok(r);
            }
        }
        return Resp.error(NOT_FOUND, "duty record not found", null);
    }

    // ---------------------------------------------------------------- check-in

    /** Body: enterpriseId, qrcodeInfo (the unit's check-in code), userName. Checks in, or out when in. */
    private Object checkInOrOut(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        String unit = str(b, "enterpriseId");
        JsonObject codes = seed.getAsJsonObject("checkInCodes");
        if (unit == null || !codes.has(unit) || !codes.get(unit).getAsString().equals(str(b, "qrcodeInfo"))) {
            return Resp.error(BAD_PARAM, "not the check-in code of this unit", null);
        }
        String in = checkedIn.get(user);
        if (in != null && !in.equals(unit)) {
            return Resp.error(BAD_STATE, "checked in at another unit", null);
        }
        int status = in == null ? 0 : 1;
        attend(user, unit, status, new Date());
        return Resp.ok(status);
    }

    /** status 0 checks in, 1 out; the list is newest first. */
    private void attend(String user, String unit, int status, Date time) {
        if (status == 0) {
            checkedIn.put(user, unit);
        } else {
            checkedIn.remove(user);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userName", user);
        row.put("relatedName", personName(user));
        row.put("enterpriseId", unit);
        row.put("enterpriseName", unitName(unit));
        row.put("status", status);
        row.put("checkTime", fmt(TIME, time));
        attendance.add(0, row);
    }

    /** Body: enterpriseId, checkInStartTime/checkInEndTime, pageNo, pageSize. */
    private Object attendancePage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        Date from = parse(TIME, str(b, "checkInStartTime"));
        Date to = parse(TIME, str(b, "checkInEndTime"));
        List<Object> rows = new ArrayList<>();
        synchronized (attendance) {
            for (Map<String, Object> r : attendance) {
                Date at = parse(TIME, (String) r.get("checkTime"));
                if ((empty(str(b, "enterpriseId")) || str(b, "enterpriseId").equals(r.get("enterpriseId")))
                        && (from == null || !at.before(from)) && (to == null || !at.after(to))) {
                    rows.add(r);
                }
            }
        }
        return Resp.ok(page(rows, num(b, "pageNo", 1), num(b, "pageSize", 10)));
    }
}
