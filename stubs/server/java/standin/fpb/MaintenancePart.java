// Stand-in platform server: the fire platform's maintenance, judged devices and judged networks.
package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Req;
import standin.Resp;

/**
 * Maintenance work orders and judged devices of the fire platform (under /fire-fpbs/app/v1/), as
 * fpbphone calls them: the work orders by status (0 to maintain, 1 to audit, 2 done), one order's
 * detail with its faults and history, the maintainer's report (text and photos) and the unit's
 * audit (0 passed, 1 sent back); devices that the platform judged faulty (handleStatus 2 pending,
 * 5 in a work order, 1 dealt with), filtered and paged, one device's detail, dealing with it
 * directly, or turning one or many into work orders for a maintainer; networked devices that it
 * judged (under networkJudged/), filtered and paged. The hidden dangers that the alarm part turned
 * into work orders are listed with these, from that part's store. Data comes from
 * seed/fpb-maintenance.json.
 */
public final class MaintenancePart extends OfficePart {

    /** A work order; faultSource 1 alarm, 2 patrol, 3 one-key report, ... 8 judged device. */
    public static final class WorkOrder {
        public final String id;
        public final String jobNumber;
        final JsonObject seed;
        final int faultSource;
        public final String userId;
        final String companyUserId;
        final Date created;
        public volatile int status;
        public volatile String maintenanceInfo;
        volatile Date maintenanceTime;
        public final List<String> pictures = Collections.synchronizedList(new ArrayList<>());
        public volatile Integer auditResult;
        volatile String auditOpinions;
        final List<Map<String, Object>> history = Collections.synchronizedList(new ArrayList<>());
        /** The alarm part's hidden danger it came from, or the judged device. */
        FpbPart.Fault fault;
        Judged judged;

        WorkOrder(String id, String jobNumber, JsonObject seed, int faultSource, String userId, String companyUserId, Date created) {
            this.id = id;
            this.jobNumber = jobNumber;
            this.seed = seed;
            this.faultSource = faultSource;
            this.userId = userId;
            this.companyUserId = companyUserId;
            this.created = created;
        }
    }

    /** A device the platform judged faulty, or a networked device it judged (judgedNets). */
    public static final class Judged {
        public final String id;
        final JsonObject seed;
        public volatile int handleStatus;
        volatile String handleMan;
        public volatile String handleDescription;
        volatile Date updateTime;
        public volatile WorkOrder workOrder;

        Judged(String id, JsonObject seed, int handleStatus, Date updateTime) {
            this.id = id;
            this.seed = seed;
            this.handleStatus = handleStatus;
            this.updateTime = updateTime;
        }
    }

    private final Map<String, WorkOrder> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Judged> judged = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Judged> judgedNets = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    public String name() {
        return "fpb-maintenance";
    }

    @Override
    void routes() {
        for (JsonElement e : array(seed, "workOrders")) {
            JsonObject w = e.getAsJsonObject();
            WorkOrder order = new WorkOrder(str(w, "id"), str(w, "jobNumber"), w, num(w, "faultSource", 5),
                    str(w, "userId"), str(w, "companyUserId"), minutesAgo(w));
            order.status = num(w, "status", 0);
            created(order);
            if (order.status > 0) {
                order.maintenanceInfo = str(w, "maintenanceInfo");
                order.maintenanceTime = order.created;
                step(order, 1, order.userId, order.maintenanceInfo, order.pictures);
            }
            if (order.status == 2) {
                order.auditResult = 0;
                step(order, 2, order.companyUserId, null, null);
            }
            orders.put(order.id, order);
        }
        for (JsonElement e : array(seed, "judged")) {
            JsonObject j = e.getAsJsonObject();
            Judged device = new Judged(str(j, "id"), j, num(j, "handleStatus", 2), minutesAgo(j));
            device.handleMan = personName(str(j, "handleMan"));
            device.handleDescription = str(j, "handleDescription");
            judged.put(device.id, device);
        }
        for (JsonElement e : array(seed, "judgedNetworks")) {
            JsonObject j = e.getAsJsonObject();
            judgedNets.put(str(j, "id"), new Judged(str(j, "id"), j, num(j, "handleStatus", 2), minutesAgo(j)));
        }
        String app = "/fire-fpbs/app/v1/";
        server.route("POST", app + "listWorkOrder", this::listWorkOrder);
        server.route("GET", app + "workOrderDetail", this::workOrderDetail);
        server.route("POST", app + "handleWorkOrder", this::handleWorkOrder);
        server.route("POST", app + "auditWorkOrder", this::auditWorkOrder);
        server.route("POST", app + "queryDeviceJudgedPage", this::judgedPage);
        server.route("GET", app + "getDeviceJudgedDetail", this::judgedDetail);
        server.route("POST", app + "handleDirectDealWith", this::dealDirectly);
        server.route("POST", app + "saveDeviceJudgedWorkOrder", this::judgedToWorkOrders);
        server.route("POST", app + "networkJudged/queryNetworkJudgedPage", this::judgedNetPage);
    }

    /** A work order by id, also one of a hidden danger (for tests), or null. */
    public WorkOrder order(String id) {
        syncFaultOrders();
        return orders.get(id);
    }

    /** A judged device by id (for tests), or null. */
    public Judged judged(String id) {
        return judged.get(id);
    }

    // ---------------------------------------------------------------- work orders

    /** Takes in the work orders that the alarm part made of hidden dangers since the last look. */
    private void syncFaultOrders() {
        FpbPart fpb = server.part(FpbPart.class);
        if (fpb == null) {
            return;
        }
        for (JsonElement e : array(fpbSeed, "faults")) {
            FpbPart.Fault f = fpb.fault(str(e, "id"));
            Map<String, Object> w = f == null ? null : f.workOrder;
            if (w == null || orders.containsKey(String.valueOf(w.get("workOrderId")))) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("faultName", String.valueOf(w.get("faultName")));
            s.addProperty("region", String.valueOf(w.get("regionIndexCode")));
            String region = String.valueOf(w.get("regionIndexCode"));
            JsonObject managers = seed.getAsJsonObject("unitManagers");
            String manager = managers.has(region) ? managers.get(region).getAsString() : null;
            int source = new int[]{1, 2, 3}[Math.min(2, ((Number) w.get("faultType")).intValue())];
            WorkOrder order = new WorkOrder(String.valueOf(w.get("workOrderId")), String.valueOf(w.get("jobNumber")), s,
                    source, String.valueOf(w.get("userId")), manager, parse(TIME, String.valueOf(w.get("createTime"))));
            order.fault = f;
            order.status = ((Number) w.get("workOrderStatus")).intValue();
            created(order);
            orders.put(order.id, order);
        }
    }

    private List<WorkOrder> orderList() {
        syncFaultOrders();
        synchronized (orders) {
            List<WorkOrder> list = new ArrayList<>(orders.values());
            list.sort(Comparator.comparing((WorkOrder o) -> o.created).reversed());
            return list;
        }
    }

    /** Body: workOrderStatus, page, pageSize. */
    private Object listWorkOrder(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        int status = num(body, "workOrderStatus", 0);
        List<Object> rows = new ArrayList<>();
        for (WorkOrder o : orderList()) {
            if (o.status == status) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("workOrderId", o.id);
                row.put("faultName", str(o.seed, "faultName"));
                row.put("faultSource", o.faultSource);
                row.put("position", position(o));
                row.put("createTime", fmt(TIME, o.created));
                row.put("workOrderStatus", o.status);
                rows.add(row);
            }
        }
        return Resp.ok(page(rows, num(body, "page", 1), num(body, "pageSize", 10)));
    }

    private String position(WorkOrder o) {
        String unit = str(o.seed, "enterprise");
        return unit != null ? unitName(unit) + " " + str(o.seed, "position") : regionName(str(o.seed, "region"));
    }

    private Object workOrderDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        syncFaultOrders();
        WorkOrder o = orders.get(req.query("workOrderId"));
        if (o == null) {
            return Resp.error(NOT_FOUND, "work order not found", null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("workOrderId", o.id);
        d.put("jobNumber", o.jobNumber);
        d.put("faultName", str(o.seed, "faultName"));
        d.put("faultSource", o.faultSource);
        d.put("faultType", num(o.seed, "faultType", 0));
        d.put("ownSystem", num(o.seed, "ownSystem", 0));
        d.put("deviceType", str(o.seed, "deviceType"));
        d.put("deviceCode", str(o.seed, "deviceCode"));
        d.put("enterpriseId", str(o.seed, "enterprise"));
        d.put("enterpriseName", unitName(str(o.seed, "enterprise")));
        d.put("regionIndexCode", str(o.seed, "region"));
        d.put("position", position(o));
        d.put("detailPosition", str(o.seed, "detailPosition"));
        d.put("createTime", fmt(TIME, o.created));
        d.put("userId", o.userId);
        d.put("userPhone", phone(o.userId));
        d.put("companyUserId", o.companyUserId);
        d.put("companyUserPhone", phone(o.companyUserId));
        d.put("workOrderStatus", o.status);
        d.put("maintenanceInfo", o.maintenanceInfo);
        d.put("maintenanceTime", fmt(TIME, o.maintenanceTime));
        d.put("maintenancePicUrlList", new ArrayList<>(o.pictures));
        d.put("auditResult", o.auditResult);
        d.put("auditOpinions", o.auditOpinions);
        List<Object> faults = new ArrayList<>();
        if (o.seed.has("fault")) {
            JsonObject f = o.seed.getAsJsonObject("fault");
            Map<String, Object> fault = new LinkedHashMap<>();
            fault.put("id", o.id + "-f");
            fault.put("failureName", str(o.seed, "faultName"));
            fault.put("failureDescription", str(f, "failureDescription"));
            fault.put("failureLocation", str(f, "failureLocation"));
            fault.put("deviceName", str(f, "deviceName"));
            fault.put("reportUserName", personName(str(f, "reportUser")));
            fault.put("reportTime", fmt(TIME, o.created));
            fault.put("picPath", new ArrayList<>());
            faults.add(fault);
        }
        d.put("faultVOList", faults);
        synchronized (o.history) {
            d.put("historyVOList", new ArrayList<>(o.history));
        }
        return Resp.ok(d);
    }

    /** Multipart: workOrderId, maintenanceInfo (URL-encoded), files. Only the order's maintainer, while it is 0. */
    private Object handleWorkOrder(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        readMultipart(req, fields, urls);
        WorkOrder o = order(fields.get("workOrderId"));
        if (o == null) {
            return Resp.error(NOT_FOUND, "work order not found", null);
        }
        if (!user.equals(o.userId)) {
            return Resp.error(NO_PERMISSION, "not the maintainer of this work order", null);
        }
        if (o.status != 0) {
            return Resp.error(BAD_STATE, "work order is not waiting for maintenance", null);
        }
        String info = decode(fields.get("maintenanceInfo"));
        if (empty(info)) {
            return Resp.error(BAD_PARAM, "maintenanceInfo is empty", null);
        }
        o.maintenanceInfo = info;
        o.maintenanceTime = new Date();
        o.pictures.clear();
        o.pictures.addAll(urls);
        setStatus(o, 1);
        step(o, 1, user, info, urls);
        return Resp.ok(null);
    }

    /** Body: workOrderId, auditResult (0 passed, 1 sent back), auditOpinions. Only the order's unit user, while it is 1. */
    private Object auditWorkOrder(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        WorkOrder o = order(str(body, "workOrderId"));
        if (o == null) {
            return Resp.error(NOT_FOUND, "work order not found", null);
        }
        if (!user.equals(o.companyUserId)) {
            return Resp.error(NO_PERMISSION, "not the auditor of this work order", null);
        }
        int result = num(body, "auditResult", -1);
        if (o.status != 1 || (result != 0 && result != 1)) {
            return Resp.error(o.status != 1 ? BAD_STATE : BAD_PARAM, "work order cannot be audited so", null);
        }
        o.auditResult = result;
        o.auditOpinions = str(body, "auditOpinions");
        step(o, result == 0 ? 2 : 3, user, o.auditOpinions, null);
        setStatus(o, result == 0 ? 2 : 0);
        if (result == 0 && o.fault != null) {
            o.fault.state = 1;
        }
        if (result == 0 && o.judged != null) {
            o.judged.handleStatus = 1;
            o.judged.handleDescription = o.maintenanceInfo;
            o.judged.updateTime = new Date();
        }
        return Resp.ok(null);
    }

    private void setStatus(WorkOrder o, int status) {
        o.status = status;
        if (o.fault != null && o.fault.workOrder != null) {
            o.fault.workOrder.put("workOrderStatus", status);
        }
    }

    private void created(WorkOrder o) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("operateStatus", 0);
        step.put("operateUserId", personName(o.companyUserId));
        step.put("operateUserIdPhone", phone(o.companyUserId) == null ? "" : phone(o.companyUserId));
        step.put("createTime", fmt(TIME, o.created));
        step.put("auditOpinions", str(o.seed, "handleDescription"));
        o.history.add(step);
    }

    /** operateStatus 1 maintained, 2 audit passed, 3 sent back. */
    private void step(WorkOrder o, int operateStatus, String who, String text, List<String> pictures) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("operateStatus", operateStatus);
        step.put("operateUserId", personName(who));
        step.put("operateUserIdPhone", phone(who) == null ? "" : phone(who));
        step.put("createTime", fmt(TIME, new Date()));
        step.put("auditOpinions", text);
        step.put("picUrlList", pictures == null ? null : new ArrayList<>(pictures));
        o.history.add(step);
    }

    // ---------------------------------------------------------------- judged devices

    /**
     * Body: page, pageSize and the filters handleStatus, resourceName and deviceCode (parts of
     * them), regionIndexCompany (a unit), ownSystem (-1 all), deviceType, and the least
     * historyAlarmCount, unconfirmedCount and confirmedCount.
     */
    private Object judgedPage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        for (Judged j : newestFirst(judged)) {
            JsonObject s = j.seed;
            if ((b.has("handleStatus") && !b.get("handleStatus").isJsonNull() && num(b, "handleStatus", 0) != j.handleStatus)
                    || !contains(str(s, "resourceName"), str(b, "resourceName"))
                    || !contains(str(s, "deviceCode"), str(b, "deviceCode"))
                    || (str(b, "regionIndexCompany") != null && !str(b, "regionIndexCompany").equals(str(s, "enterprise")))
                    || (num(b, "ownSystem", -1) != -1 && num(b, "ownSystem", -1) != num(s, "ownSystem", 0))
                    || (!empty(str(b, "deviceType")) && !str(b, "deviceType").equals(str(s, "deviceType")))
                    || num(s, "historyAlarmCount", 0) < num(b, "historyAlarmCount", 0)
                    || num(s, "unconfirmedCount", 0) < num(b, "unconfirmedCount", 0)
                    || num(s, "confirmedCount", 0) < num(b, "confirmedCount", 0)) {
                continue;
            }
            rows.add(judgedRow("deviceJudgedId", j));
        }
        return Resp.ok(page(rows, num(b, "page", 1), num(b, "pageSize", 10)));
    }

    /**
     * Body: page, pageSize and the filters handleStatus (-1 all), resourceName, deviceCode and
     * monitorValue (parts of them), regionIndexCompany (a unit), ownSystem (-1 all) and
     * resourceIndexCode.
     */
    private Object judgedNetPage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        for (Judged j : newestFirst(judgedNets)) {
            JsonObject s = j.seed;
            if ((num(b, "handleStatus", -1) != -1 && num(b, "handleStatus", -1) != j.handleStatus)
                    || !contains(str(s, "resourceName"), str(b, "resourceName"))
                    || !contains(str(s, "deviceCode"), str(b, "deviceCode"))
                    || !contains(str(s, "monitorValue"), str(b, "monitorValue"))
                    || (str(b, "regionIndexCompany") != null && !str(b, "regionIndexCompany").equals(str(s, "enterprise")))
                    || (num(b, "ownSystem", -1) != -1 && num(b, "ownSystem", -1) != num(s, "ownSystem", 0))
                    || (!empty(str(b, "resourceIndexCode")) && !str(b, "resourceIndexCode").equals(str(s, "resourceIndexCode")))) {
                continue;
            }
            rows.add(judgedRow("networkJudgedId", j));
        }
        return Resp.ok(page(rows, num(b, "page", 1), num(b, "pageSize", 10)));
    }

    /** The judged entries of store, newest first. */
    private static List<Judged> newestFirst(Map<String, Judged> store) {
        List<Judged> all;
        synchronized (store) {
            all = new ArrayList<>(store.values());
        }
        all.sort(Comparator.comparing((Judged j) -> j.updateTime).reversed());
        return all;
    }

    /** The list row of j, with its id under idKey. */
    private static Map<String, Object> judgedRow(String idKey, Judged j) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idKey, j.id);
        row.put("resourceName", str(j.seed, "resourceName"));
        row.put("deviceCode", str(j.seed, "deviceCode"));
        row.put("handleStatus", j.handleStatus);
        row.put("unconfirmedCount", str(j.seed, "unconfirmedCount"));
        row.put("updateTime", fmt(TIME, j.updateTime));
        return row;
    }

    private static boolean contains(String value, String part) {
        return empty(part) || (value != null && value.contains(part.trim()));
    }

    private Object judgedDetail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Judged j = judged.get(req.query("deviceJudgedId"));
        if (j == null) {
            return Resp.error(NOT_FOUND, "judged device not found", null);
        }
        JsonObject s = j.seed;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("deviceJudgedId", j.id);
        for (String key : new String[]{"resourceName", "deviceCode", "deviceType", "judgeSystem", "resourcePosition"}) {
            d.put(key, str(s, key));
        }
        d.put("resourceIndexCode", j.id);
        d.put("ownSystem", num(s, "ownSystem", 0));
        d.put("regionIndexCode", str(s, "region"));
        d.put("regionIndex", regionName(unitRegion(str(s, "enterprise"))));
        d.put("regionIndexCompany", unitName(str(s, "enterprise")));
        for (String key : new String[]{"historyAlarmCount", "alarmCount", "unconfirmedCount", "confirmedCount"}) {
            d.put(key, num(s, key, 0));
        }
        d.put("handleStatus", j.handleStatus);
        d.put("handleResult", j.handleStatus == 1 ? (j.workOrder != null ? "repaired" : "dealt with") : null);
        d.put("handleMan", j.handleMan);
        d.put("handleDescription", j.handleDescription);
        d.put("updateTime", fmt(TIME, j.updateTime));
        WorkOrder o = j.workOrder;
        if (o != null) {
            d.put("jobNumber", o.jobNumber);
            d.put("workOrderStatus", o.status);
            d.put("operatorPhone", phone(o.userId));
            d.put("userId", o.userId);
        }
        return Resp.ok(d);
    }

    /** Query: id, handleDescription. A pending device is dealt with, without a work order. */
    private Object dealDirectly(Req req) {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        Judged j = judged.get(req.query("id"));
        if (j == null) {
            return Resp.error(NOT_FOUND, "judged device not found", null);
        }
        if (j.handleStatus != 2) {
            return Resp.error(BAD_STATE, "judged device is not pending", null);
        }
        if (empty(req.query("handleDescription"))) {
            return Resp.error(BAD_PARAM, "handleDescription is empty", null);
        }
        j.handleStatus = 1;
        j.handleMan = personName(user);
        j.handleDescription = req.query("handleDescription");
        j.updateTime = new Date();
        return Resp.ok(true);
    }

    /** Body: workOrderIds (judged device ids, comma-separated), maintenanceUserId, handleDescription. */
    private Object judgedToWorkOrders(Req req) throws Exception {
        String user = req.userId();
        if (user == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String maintainer = str(body, "maintenanceUserId");
        if (empty(maintainer) || !isMaintainer(maintainer)) {
            return Resp.error(BAD_PARAM, "unknown maintainer", null);
        }
        List<Judged> chosen = new ArrayList<>();
        for (String id : String.valueOf(str(body, "workOrderIds")).split(",")) {
            Judged j = judged.get(id.trim());
            if (j == null) {
                return Resp.error(NOT_FOUND, "judged device not found: " + id, null);
            }
            if (j.handleStatus != 2) {
                return Resp.error(BAD_STATE, "judged device is not pending: " + id, null);
            }
            chosen.add(j);
        }
        for (Judged j : chosen) {
            JsonObject s = new JsonObject();
            s.addProperty("faultName", str(j.seed, "resourceName"));
            s.addProperty("enterprise", str(j.seed, "enterprise"));
            s.addProperty("position", str(j.seed, "resourcePosition"));
            s.addProperty("deviceType", str(j.seed, "deviceType"));
            s.addProperty("deviceCode", str(j.seed, "deviceCode"));
            s.addProperty("ownSystem", num(j.seed, "ownSystem", 0));
            s.addProperty("handleDescription", str(body, "handleDescription"));
            int n = ids.incrementAndGet();
            WorkOrder o = new WorkOrder("wo" + n, String.format("WO-J%04d", n), s, 8, maintainer, user, new Date());
            o.judged = j;
            created(o);
            orders.put(o.id, o);
            j.workOrder = o;
            j.handleStatus = 5;
            j.handleMan = personName(maintainer);
            j.handleDescription = str(body, "handleDescription");
            j.updateTime = new Date();
        }
        return Resp.ok(null);
    }

    private boolean isMaintainer(String id) {
        JsonObject groups = fpbSeed.getAsJsonObject("userGroups");
        for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
            for (JsonElement u : group.getValue().getAsJsonArray()) {
                if (id.equals(str(u, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
