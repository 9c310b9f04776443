// Stand-in platform server: the fire platform's prevention inspections.
package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Req;
import standin.Resp;

/**
 * Fire-prevention inspections of the fire platform (under /fire-fpbs/app/v1/firePreventInspect/),
 * as fpbphone calls them: the inspections of a type (1 self-inspection, 2 fire inspection of a
 * region, 3 facilities of a unit), paged; one with its facilities' results; a unit's facility
 * types; photos uploaded per facility type; an inspection's result (status 1 normal, 2 abnormal,
 * which needs a description and photos). Data comes from seed/fpb-prevent.json.
 */
public final class PreventPart extends OfficePart {

    private final List<Map<String, Object>> inspections = Collections.synchronizedList(new ArrayList<>());
    /** file id → URL path id of uploaded photos. */
    private final Map<String, String> uploads = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    public String name() {
        return "fpb-prevent";
    }

    @Override
    void routes() {
        for (JsonElement e : array(seed, "inspections")) {
            JsonObject i = e.getAsJsonObject();
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonElement r : array(i, "facilities")) {
                results.add(result(num(r.getAsJsonObject(), "facilityType", 0), num(r.getAsJsonObject(), "status", 1),
                        str(r, "description"), new ArrayList<>()));
            }
            add(num(i, "checkType", 1), str(i, "place"), str(i, "addressDetail"), results, minutesAgo(i));
        }
        String prevent = "/fire-fpbs/app/v1/firePreventInspect/";
        server.route("POST", prevent + "findFirePreventInfoPage", this::page);
        server.route("GET", prevent + "getFirePreventInspectDetail", this::detail);
        server.route("GET", prevent + "getAuthFacilityType", this::facilityTypes);
        server.route("POST", prevent + "uploadPicture", this::upload);
        server.route("POST", prevent + "saveFirePrevent/inspectResult", this::save);
    }

    /** The inspections, newest first (for tests). */
    public List<Map<String, Object>> inspections() {
        synchronized (inspections) {
            return new ArrayList<>(inspections);
        }
    }

    private static Map<String, Object> result(int facilityType, int status, String description, List<String> fileIds) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("facilityType", facilityType);
        r.put("status", status);
        r.put("description", description);
        r.put("fileIds", fileIds);
        return r;
    }

    /** place: a region (types 1, 2) or a unit (type 3). */
    private void add(int checkType, String place, String address, List<Map<String, Object>> results, Date time) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", "fi" + ids.incrementAndGet());
        i.put("checkType", checkType);
        i.put("place", place);
        i.put("addressDetail", address);
        i.put("results", results);
        i.put("status", results.stream().anyMatch(r -> (int) r.get("status") == 2) ? 2 : 1);
        i.put("updateTime", fmt(TIME, time));
        inspections.add(0, i);
    }

    private String path(String place) {
        List<String> names = new ArrayList<>();
        if (unitName(place) != null) {
            names.add(unitName(place));
            place = unitRegion(place);
        }
        for (String r = place; r != null && !"root000000".equals(r); r = parentOf(r)) {
            names.add(0, regionName(r));
        }
        return String.join("/", names);
    }

    private String parentOf(String region) {
        for (JsonElement r : array(patrolSeed, "regions")) {
            if (region.equals(str(r, "id"))) {
                return str(r, "parent");
            }
        }
        return null;
    }

    /** Body: checkType, page, pageSize, regionIndexCode (ignored: the user sees all). */
    private Object page(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> i : inspections()) {
            if ((int) i.get("checkType") == num(b, "checkType", 1)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", i.get("id"));
                row.put("checkType", i.get("checkType"));
                row.put("regionPath", path((String) i.get("place")));
                row.put("status", i.get("status"));
                row.put("updateTime", i.get("updateTime"));
                rows.add(row);
            }
        }
        return Resp.ok(page(rows, num(b, "page", 1), num(b, "pageSize", 10)));
    }

    @SuppressWarnings("unchecked")
    private Object detail(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        for (Map<String, Object> i : inspections()) {
            if (i.get("id").equals(req.query("id"))) {
                Map<String, Object> d = new LinkedHashMap<>();
                int type = (int) i.get("checkType");
                d.put("checkType", type);
                d.put("regionPath", path((String) i.get("place")));
                d.put("addressDetail", i.get("addressDetail"));
                d.put("status", i.get("status"));
                d.put("updateTime", i.get("updateTime"));
                List<Object> facilities = new ArrayList<>();
                for (Map<String, Object> r : (List<Map<String, Object>>) i.get("results")) {
                    Map<String, Object> f = new LinkedHashMap<>(r);
                    List<String> urls = new ArrayList<>();
                    for (String id : (List<String>) f.remove("fileIds")) {
                        urls.add(fileUrl(req, uploads.get(id)));
                    }
                    f.put("urlList", urls);
                    facilities.add(f);
                }
                if (type == 3) {
                    d.put("facilityInspectDetailAppVO", facilities);
                } else if (!facilities.isEmpty()) {
                    Map<?, ?> f = (Map<?, ?>) facilities.get(0);
                    d.put("description", f.get("description"));
                    d.put("urlList", f.get("urlList"));
                }
                return Resp.ok(d);
            }
        }
        return Resp.error(NOT_FOUND, "inspection not found", null);
    }

    private Object facilityTypes(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject types = seed.getAsJsonObject("facilityTypes");
        String unit = req.query("regionIndexCode");
        List<Long> out = new ArrayList<>();
        if (unit != null && types.has(unit)) {
            types.getAsJsonArray(unit).forEach(t -> out.add(t.getAsLong()));
        }
        return Resp.ok(out);
    }

    /** Multipart: facilityType, files. */
    private Object upload(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> files = new ArrayList<>();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName == null) {
                data.put(part.name, part.text());
            } else {
                String stored = storeFile(part.data, "image/jpeg");
                String id = "up" + ids.incrementAndGet();
                uploads.put(id, stored);
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("fileId", id);
                f.put("fileName", part.fileName);
                f.put("webAddr", fileUrl(req, stored));
                files.add(f);
            }
        }
        data.put("baseFileVOList", files);
        return Resp.ok(data);
    }

    /**
     * Body: checkType, regionIndexCode (a region, or a unit for type 3), addressDetail; for type 3
     * facilityInspectAppQueryList of {facilityType, status, description, fileIdList}, else status,
     * description and fileIdList. An abnormal result needs a description and photos.
     */
    private Object save(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        int type = num(b, "checkType", 0);
        String place = str(b, "regionIndexCode");
        if (type < 1 || type > 3 || empty(place) || empty(str(b, "addressDetail"))) {
            return Resp.error(BAD_PARAM, "type, place and address are needed", null);
        }
        List<JsonObject> items = new ArrayList<>();
        if (type == 3) {
            array(b, "facilityInspectAppQueryList").forEach(e -> items.add(e.getAsJsonObject()));
        } else {
            items.add(b);
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (JsonObject item : items) {
            int status = num(item, "status", 0);
            List<String> fileIds = strings(item, "fileIdList");
            if (status != 1 && status != 2 || (status == 2 && (empty(str(item, "description")) || fileIds.isEmpty()))
                    || !uploads.keySet().containsAll(fileIds)) {
                return Resp.error(BAD_PARAM, "every result is normal, or abnormal with a description and photos", null);
            }
            results.add(result(type == 3 ? num(item, "facilityType", 0) : 0, status, str(item, "description"), fileIds));
        }
        if (results.isEmpty()) {
            return Resp.error(BAD_PARAM, "no result", null);
        }
        add(type, place, str(b, "addressDetail"), results, new Date());
        return Resp.ok(null);
    }
}
