// Stand-in platform server: the fire platform's statistics.
package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;
import standin.patrol.PatrolPart;

/**
 * Statistics of the fire platform (under /fire-fpbs/app/v1/), counted on request from the other
 * parts' stores: alarms and hidden dangers (the alarm part, with the patrol part's one-key
 * reports), patrol tasks (the patrol part), units (the region tree) and monitored devices (the
 * monitoring part). Ranges: 1 today, 2 the last 7 days, 3 the last 30 days, 4 this year; a
 * region takes its sub-regions; with none, the user's own (seed "units") is counted.
 */
public final class StatisticPart implements Part {

    /** The systems' names as the platform gives them. */
    private JsonObject systemNames;
    /** Each user's unit or region: user name to node id. */
    private JsonObject units;
    private JsonObject alarmSeed;
    private JsonObject patrolSeed;
    private StandInServer server;
    private long start;

    @Override
    public String name() {
        return "fpb-statistic";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        this.server = server;
        this.start = System.currentTimeMillis();
        this.systemNames = seed.has("systems") ? seed.getAsJsonObject("systems") : new JsonObject();
        this.units = seed.has("units") ? seed.getAsJsonObject("units") : new JsonObject();
        this.alarmSeed = StandInServer.seed("fpb");
        this.patrolSeed = StandInServer.seed("patrol");
        String app = "/fire-fpbs/app/v1/";
        server.route("GET", app + "getTotalStatistics", req -> signedIn(req, this::totals));
        server.route("GET", app + "getAlarmStatistics", req -> signedIn(req, this::alarmTotals));
        server.route("GET", app + "getHiddenTroubleStatistics", req -> signedIn(req, this::faultTotals));
        server.route("GET", app + "getPatrolStatistics", req -> signedIn(req, this::patrolTotals));
        server.route("GET", app + "getCompanyAlarmStatistics", req -> signedIn(req, this::companyAlarms));
        server.route("GET", app + "v1/enterprise/type", req -> signedIn(req, this::userUnit));
        server.route("GET", app + "getAlarmOwnSystem", req -> signedIn(req, this::alarmsBySystem));
        server.route("GET", app + "getAlarmTrendStatistics", req -> signedIn(req, this::alarmTrend));
        server.route("GET", app + "getDeviceStatistics", req -> signedIn(req, this::deviceTotals));
        server.route("GET", app + "getAllByOwnSystem", req -> signedIn(req, r -> bySystem(r, false)));
        server.route("GET", app + "getAllBySystemStatus", req -> signedIn(req, r -> bySystem(r, true)));
        server.route("GET", app + "oneOwnSystemDeviceTypeStatistics", req -> signedIn(req, r -> byType(r, false)));
        server.route("GET", app + "oneOwnSystemDeviceStatusStatistics", req -> signedIn(req, r -> byType(r, true)));
    }

    private interface Handler {
        Object handle(Req req);
    }

    private static Object signedIn(Req req, Handler handler) {
        return req.session() == null ? Resp.unauthorized() : Resp.ok(handler.handle(req));
    }

    /**
     * The signed-in user's node in the region tree (seed "units"; the root when none is given) and
     * its type: 1 a region over several units, which shows the unit chart; 2 a single unit.
     */
    private Object userUnit(Req req) {
        String unit = MonitorPart.strOr(units, req.userId(), Regions.ROOT);
        Regions.Node node = regions().node(unit);
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("indexCode", unit);
        type.put("type", node != null && node.unit ? 2 : 1);
        return type;
    }

    /** The region asked for; with none, the signed-in user's node, where a unit counts what lies in its region. */
    private String region(Req req) {
        String region = req.query("regionIndexCode");
        if (region != null && !region.isEmpty()) {
            return region;
        }
        Regions.Node node = regions().node(MonitorPart.strOr(units, req.userId(), Regions.ROOT));
        return node == null ? null : node.unit ? node.parent : node.id;
    }

    private Regions regions() {
        return server.part(DevicePart.class).regions();
    }

    // ---------------------------------------------------------------- what is counted

    /** The alarms of the alarm part, each with its region. */
    private List<FpbPart.Alarm> alarms(String region) {
        FpbPart fpb = server.part(FpbPart.class);
        List<FpbPart.Alarm> out = new ArrayList<>();
        for (JsonElement e : MonitorPart.array(alarmSeed, "alarms")) {
            FpbPart.Alarm a = fpb.alarm(MonitorPart.str(e.getAsJsonObject(), "id"));
            if (a != null && regions().within(MonitorPart.str(a.device, "region"), region)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Hidden dangers as [type, report time]: the alarm part's and the one-key reports. */
    private List<Object[]> faults(String region) {
        FpbPart fpb = server.part(FpbPart.class);
        Map<String, String> deviceRegions = new LinkedHashMap<>();
        for (JsonElement e : MonitorPart.array(alarmSeed, "devices")) {
            deviceRegions.put(MonitorPart.str(e.getAsJsonObject(), "indexCode"), MonitorPart.str(e.getAsJsonObject(), "region"));
        }
        List<Object[]> out = new ArrayList<>();
        for (JsonElement e : MonitorPart.array(alarmSeed, "faults")) {
            FpbPart.Fault f = fpb.fault(MonitorPart.str(e.getAsJsonObject(), "id"));
            String device = MonitorPart.str(f.seed, "device");
            String at = device != null ? deviceRegions.get(device) : MonitorPart.str(f.seed, "region");
            if (regions().within(at, region)) {
                out.add(new Object[] {f.failureType, f.reportTime, MonitorPart.str(f.seed, "ownSystem")});
            }
        }
        PatrolPart patrol = server.part(PatrolPart.class);
        synchronized (patrol.faultReports) {
            for (Map<String, Object> report : patrol.faultReports) {
                if (regions().within(String.valueOf(report.get("regionIndexCode")), region)) {
                    out.add(new Object[] {2, parse(String.valueOf(report.get("reportTime"))), null});
                }
            }
        }
        return out;
    }

    /** Patrol tasks started in the range, with at least one point in the region. */
    private List<PatrolPart.Task> tasks(int range, String region) {
        PatrolPart patrol = server.part(PatrolPart.class);
        Map<String, String> pointRegions = new LinkedHashMap<>();
        for (JsonElement e : MonitorPart.array(patrolSeed, "points")) {
            pointRegions.put(MonitorPart.str(e.getAsJsonObject(), "id"), MonitorPart.str(e.getAsJsonObject(), "region"));
        }
        List<PatrolPart.Task> out = new ArrayList<>();
        for (JsonElement e : MonitorPart.array(patrolSeed, "tasks")) {
            JsonObject t = e.getAsJsonObject();
            Date taskStart = new Date(start + t.get("startMinutes").getAsLong() * 60000);
            PatrolPart.Task task = patrol.task(MonitorPart.str(t, "id"));
            boolean here = false;
            for (String point : task.points.keySet()) {
                here |= regions().within(pointRegions.get(point), region);
            }
            if (here && inRange(taskStart, range)) {
                out.add(task);
            }
        }
        return out;
    }

    private static boolean confirmed(FpbPart.Alarm a) {
        // handled as a true alarm
        return a.handleState == 1 && a.handleResult == 2;
    }

    // ---------------------------------------------------------------- the totals tab

    private Object totals(Req req) {
        String region = region(req);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("alarmCount", alarms(region).size());
        d.put("companyCount", units(region).size());
        d.put("hiddenTroubleCount", faults(region).size());
        Map<String, Integer> patrol = patrolCounts(tasks(3, region));
        d.put("patrolCompletionRate", patrol.get("totalCount") == 0 ? "0"
                : String.valueOf(Math.round(100.0 * patrol.get("completedCount") / patrol.get("totalCount"))));
        return d;
    }

    private Object alarmTotals(Req req) {
        int range = req.queryInt("rangeType", 1);
        int confirmed = 0;
        int other = 0;
        for (FpbPart.Alarm a : alarms(region(req))) {
            if (inRange(a.time, range)) {
                if (confirmed(a)) {
                    confirmed++;
                } else {
                    other++;
                }
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("confirmedCount", confirmed);
        d.put("unconfirmedCount", other);
        return d;
    }

    private Object faultTotals(Req req) {
        int range = req.queryInt("rangeType", 1);
        int[] byType = new int[3];
        for (Object[] f : faults(region(req))) {
            if (inRange((Date) f[1], range)) {
                byType[(Integer) f[0]]++;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("deviceFailureCount", byType[0]);
        d.put("patrolFailureCount", byType[1]);
        d.put("oneKeyFailureCount", byType[2]);
        return d;
    }

    private Object patrolTotals(Req req) {
        return patrolCounts(tasks(req.queryInt("rangeType", 1), region(req)));
    }

    /** Ended tasks: all points done in time, done late, or stopped with points left. */
    private static Map<String, Integer> patrolCounts(List<PatrolPart.Task> tasks) {
        int completed = 0;
        int late = 0;
        int stopped = 0;
        for (PatrolPart.Task t : tasks) {
            if (t.state != 1) {
                continue;
            }
            int result = t.resultState != 0 ? t.resultState : t.finished() < t.points.size() ? 3 : 1;
            if (result == 1) {
                completed++;
            } else if (result == 2) {
                late++;
            } else {
                stopped++;
            }
        }
        Map<String, Integer> d = new LinkedHashMap<>();
        d.put("completedCount", completed);
        d.put("forceStopCount", stopped);
        d.put("timeoutCount", late);
        d.put("totalCount", tasks.size());
        return d;
    }

    private List<Regions.Node> units(String region) {
        List<Regions.Node> out = new ArrayList<>();
        for (Regions.Node unit : regions().units()) {
            if (regions().within(unit.id, region)) {
                out.add(unit);
            }
        }
        return out;
    }

    /** Alarms in the range per unit: those of devices in the unit's region. */
    private Object companyAlarms(Req req) {
        int range = req.queryInt("rangeType", 1);
        String region = region(req);
        List<FpbPart.Alarm> alarms = alarms(region);
        List<Object> rows = new ArrayList<>();
        for (Regions.Node unit : units(region)) {
            int count = 0;
            for (FpbPart.Alarm a : alarms) {
                if (inRange(a.time, range) && regions().within(MonitorPart.str(a.device, "region"), unit.parent)) {
                    count++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("companyName", unit.name);
            row.put("alarmCount", count);
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- the alarm tab

    private Object alarmsBySystem(Req req) {
        int range = req.queryInt("rangeType", 1);
        String region = region(req);
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (String system : systemNames.keySet()) {
            counts.put(system, new int[2]);
        }
        for (FpbPart.Alarm a : alarms(region)) {
            if (inRange(a.time, range) && counts.containsKey(String.valueOf(a.system))) {
                counts.get(String.valueOf(a.system))[0]++;
            }
        }
        for (Object[] f : faults(region)) {
            if (inRange((Date) f[1], range) && f[2] != null && counts.containsKey((String) f[2])) {
                counts.get((String) f[2])[1]++;
            }
        }
        List<Object> rows = new ArrayList<>();
        counts.forEach((system, c) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ownSystemName", MonitorPart.str(systemNames, system));
            row.put("alarmCount", c[0]);
            row.put("failureCount", c[1]);
            rows.add(row);
        });
        return rows;
    }

    /** Per day over 7 (range 2) or 30 days (3), or per month of this year (4). */
    private Object alarmTrend(Req req) {
        int range = req.queryInt("rangeType", 2);
        boolean months = range == 4;
        SimpleDateFormat key = new SimpleDateFormat(months ? "yyyy-MM" : "yyyy-MM-dd");
        Map<String, int[]> counts = new LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        if (months) {
            for (int m = 0; m <= c.get(Calendar.MONTH); m++) {
                Calendar month = Calendar.getInstance();
                month.set(Calendar.DAY_OF_MONTH, 1);
                month.set(Calendar.MONTH, m);
                counts.put(key.format(month.getTime()), new int[2]);
            }
        } else {
            int days = range == 3 ? 30 : 7;
            for (int d = days - 1; d >= 0; d--) {
                counts.put(key.format(new Date(System.currentTimeMillis() - d * 86_400_000L)), new int[2]);
            }
        }
        for (FpbPart.Alarm a : alarms(region(req))) {
            int[] slot = counts.get(key.format(a.time));
            if (slot != null) {
                slot[confirmed(a) ? 0 : 1]++;
            }
        }
        List<Object> rows = new ArrayList<>();
        counts.forEach((date, n) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("reportDate", date);
            row.put("confirmedCount", n[0]);
            row.put("unconfirmedCount", n[1]);
            rows.add(row);
        });
        return rows;
    }

    // ---------------------------------------------------------------- the device tab

    /** 0 normal, 1 abnormal (a fault state, or a value out of its range), 2 shielded, 3 unregistered. */
    private static int status(MonitorPart.Resource d) {
        int status = MonitorPart.num(d.seed, "deviceStatus", 0);
        if (status == 2) {
            return 2;
        }
        if (status == 0) {
            return 3;
        }
        return status == 1 && d.normal() ? 0 : 1;
    }

    private List<MonitorPart.Resource> devices(String region) {
        List<MonitorPart.Resource> out = new ArrayList<>();
        for (MonitorPart.Resource d : server.part(MonitorPart.class).devices()) {
            if (regions().within(MonitorPart.str(d.seed, "region"), region)) {
                out.add(d);
            }
        }
        return out;
    }

    private static void putStatus(Map<String, Object> row, int[] n, String suffix) {
        row.put("normal" + suffix, n[0]);
        row.put("abnormal" + suffix, n[1]);
        row.put("shielded" + suffix, n[2]);
        row.put("unregistered" + suffix, n[3]);
    }

    private Object deviceTotals(Req req) {
        int[] n = new int[4];
        int sensors = 0;
        List<MonitorPart.Resource> devices = devices(region(req));
        for (MonitorPart.Resource d : devices) {
            n[status(d)]++;
            sensors += d.channels.size();
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("totalCount", devices.size());
        putStatus(row, n, "Count");
        // the older form of the same counts
        row.put("totalDeviceCount", devices.size());
        row.put("totalSensorCount", sensors);
        row.put("regularDevice", n[0]);
        row.put("faultDevice", n[1]);
        row.put("shieldedDevice", n[2]);
        row.put("offlineDevice", n[3]);
        row.put("onlineDevice", devices.size() - n[3]);
        return row;
    }

    /** Per system with devices: their count, or their count per status. */
    private Object bySystem(Req req, boolean perStatus) {
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (MonitorPart.Resource d : devices(region(req))) {
            int[] n = counts.computeIfAbsent(MonitorPart.num(d.seed, "system", 0), k -> new int[5]);
            n[status(d)]++;
            n[4]++;
        }
        List<Object> rows = new ArrayList<>();
        counts.forEach((system, n) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ownSystemId", system);
            if (perStatus) {
                putStatus(row, n, "Total");
            } else {
                row.put("totalCount", n[4]);
            }
            rows.add(row);
        });
        return rows;
    }

    /** Per device type of one system: the count, or the count per status. */
    private Object byType(Req req, boolean perStatus) {
        String system = req.query("ownSystemId");
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (MonitorPart.Resource d : devices(region(req))) {
            if (String.valueOf(MonitorPart.num(d.seed, "system", 0)).equals(system)) {
                int[] n = counts.computeIfAbsent(MonitorPart.num(d.seed, "deviceType", 0), k -> new int[5]);
                n[status(d)]++;
                n[4]++;
            }
        }
        List<Object> rows = new ArrayList<>();
        counts.forEach((type, n) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("deviceTypeId", type);
            row.put("ownSystemId", Integer.parseInt(system));
            if (perStatus) {
                putStatus(row, n, "Total");
            } else {
                row.put("totalCount", n[4]);
            }
            rows.add(row);
        });
        return rows;
    }

    // ---------------------------------------------------------------- ranges

    private static boolean inRange(Date time, int range) {
        if (time == null) {
            return false;
        }
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        if (range == 2) {
            from.add(Calendar.DAY_OF_MONTH, -6);
        } else if (range == 3) {
            from.add(Calendar.DAY_OF_MONTH, -29);
        } else if (range == 4) {
            from.set(Calendar.DAY_OF_YEAR, 1);
        }
        return !time.before(from.getTime());
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(MonitorPart.TIME).parse(time);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
