// Stand-in platform server: what the fire platform's office parts share.
package standin.fpb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * What the office parts of the fire platform's fpbphone service share (maintenance, duty, fire
 * tasks and notices, rules): the signed-in user, the units of seed/patrol.json, people's names and
 * phones (seed "persons", else the sign-in service), uploaded files served back under
 * /fire-fpbs/files/&lt;part&gt;/{id}, and paging.
 */
abstract class OfficePart implements Part {

    static final String NOT_FOUND = "0x17b21001";
    static final String BAD_STATE = "0x17b21002";
    static final String BAD_PARAM = "0x17b21003";
    static final String NO_PERMISSION = "0x17b21004";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    StandInServer server;
    JsonObject seed;
    /** The alarm part's and the patrol part's seeds: maintainers, regions and units. */
    JsonObject fpbSeed;
    JsonObject patrolSeed;
    final long started = System.currentTimeMillis();
    final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> units = new LinkedHashMap<>();

    @Override
    public void install(StandInServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        fpbSeed = StandInServer.seed("fpb");
        patrolSeed = StandInServer.seed("patrol");
        for (JsonElement e : array(patrolSeed, "enterprises")) {
            units.put(str(e, "indexCode"), e.getAsJsonObject());
        }
        server.route("GET", "/fire-fpbs/files/" + name() + "/{id}", req -> {
            byte[] data = files.get(req.path("id"));
            return data == null ? Resp.status(404, "no file") : Resp.bytes(fileTypes.get(req.path("id")), data);
        });
        routes();
    }

    /** Registers the part's routes; seed and server are set. */
    abstract void routes();

    /** The stored files (for tests). */
    public int fileCount() {
        return files.size();
    }

    String store(Req req, byte[] data, String type) {
        return fileUrl(req, storeFile(data, type));
    }

    /** Keeps a file; returns its id. */
    String storeFile(byte[] data, String type) {
        String id = "f" + ids.incrementAndGet();
        files.put(id, data);
        fileTypes.put(id, type);
        return id;
    }

    /** The URL of a kept file, at the address the client used. */
    String fileUrl(Req req, String id) {
        return req.baseUrl() + "/fire-fpbs/files/" + name() + "/" + id;
    }

    /** The text fields of a multipart body into fields, its files (stored) into urls. */
    void readMultipart(Req req, Map<String, String> fields, List<String> urls) throws Exception {
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName != null) {
                urls.add(store(req, part.data, "image/jpeg"));
            } else {
                fields.put(part.name, part.text());
            }
        }
    }

    String unitName(String indexCode) {
        return str(units.get(indexCode), "name");
    }

    String unitRegion(String indexCode) {
        return str(units.get(indexCode), "region");
    }

    Map<String, JsonObject> units() {
        return units;
    }

    /** A person's name: seed "persons", else a maintainer's (seed/fpb.json), else the sign-in service's, else the id. */
    String personName(String userId) {
        JsonObject p = person(userId);
        if (p != null && p.has("name")) {
            return str(p, "name");
        }
        for (Map.Entry<String, JsonElement> group : fpbSeed.getAsJsonObject("userGroups").entrySet()) {
            for (JsonElement u : group.getValue().getAsJsonArray()) {
                if (str(u, "id").equals(userId)) {
                    return str(u, "name");
                }
            }
        }
        UpmPart upm = server.part(UpmPart.class);
        UpmPart.User u = upm == null || userId == null ? null : upm.user(userId);
        return u == null ? userId : u.personName;
    }

    String regionName(String region) {
        for (JsonElement r : array(patrolSeed, "regions")) {
            if (region != null && region.equals(str(r, "id"))) {
                return str(r, "name");
            }
        }
        return region;
    }

    String phone(String userId) {
        return str(person(userId), "phone");
    }

    private JsonObject person(String userId) {
        JsonObject persons = seed.has("persons") ? seed.getAsJsonObject("persons") : new JsonObject();
        return userId != null && persons.has(userId) ? persons.getAsJsonObject(userId) : null;
    }

    Date minutesAgo(JsonObject o) {
        return new Date(started - num(o, "minutesAgo", 0) * 60000L);
    }

    /** One page of rows: pageNo, pageSize, total, totalPage, rows. */
    static Map<String, Object> page(List<?> all, int page, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNo", page);
        data.put("pageSize", size);
        data.put("total", all.size());
        data.put("totalPage", (all.size() + size - 1) / size);
        data.put("rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return data;
    }

    static String decode(String value) {
        return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    static String fmt(String pattern, Date date) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    static Date parse(String pattern, String text) {
        try {
            return text == null || text.isEmpty() ? null : new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonElement e, String key) {
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject o = e.getAsJsonObject();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key, int fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty()
                ? o.get(key).getAsInt() : fallback;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(o, key)) {
            out.add(e.getAsString());
        }
        return out;
    }
}
