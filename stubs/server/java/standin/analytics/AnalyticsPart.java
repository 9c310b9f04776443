// Stand-in platform server: the analytics collector.
package standin.analytics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;

/**
 * The analytics collector that GAnalyticsSDK uploads to (the address the app passes to
 * setServerURLWithCertificatePath; here POST /analytics/api/v1/upload). Each upload is a multipart
 * form: appKey, device (JSON), modules (JSON list) and file (a zip of record files, one CSV record
 * per line). Only app keys from seed/analytics.json are taken; the records are kept per app.
 */
public final class AnalyticsPart implements Part {

    /** One stored record: its columns, and the device that sent it. */
    public static final class Record {
        public final String deviceUid;
        public final List<String> columns;

        Record(String deviceUid, List<String> columns) {
            this.deviceUid = deviceUid;
            this.columns = columns;
        }

        /** Record columns: 0 start time, 1 category, 2 subtype, 3 session, 4 content, 5 end time, then per kind. */
        public String column(int index) {
            return index < columns.size() ? columns.get(index) : "";
        }
    }

    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final Map<String, List<Record>> records = new ConcurrentHashMap<>();
    private final Map<String, String> modules = new ConcurrentHashMap<>();

    @Override
    public String name() {
        return "analytics";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        if (seed.has("apps")) {
            for (JsonElement app : seed.getAsJsonArray("apps")) {
                JsonObject o = app.getAsJsonObject();
                apps.put(o.get("appKey").getAsString(), o.get("name").getAsString());
            }
        }
        server.route("POST", "/analytics/api/v1/upload", this::upload);
    }

    /** The records received for an app key, in arrival order. */
    public List<Record> records(String appKey) {
        List<Record> list = records.get(appKey);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** The module list last sent with an app key's uploads. */
    public String modules(String appKey) {
        return modules.get(appKey);
    }

    private Object upload(Req req) throws Exception {
        Map<String, Req.FilePart> form = new LinkedHashMap<>();
        for (Req.FilePart part : req.multipart()) {
            form.put(part.name, part);
        }
        String appKey = form.containsKey("appKey") ? form.get("appKey").text() : null;
        if (appKey == null || !apps.containsKey(appKey)) {
            return Resp.status(403, "unknown appKey");
        }
        Req.FilePart file = form.get("file");
        if (file == null || file.data.length == 0) {
            return Resp.status(400, "no file");
        }
        String deviceUid = "";
        if (form.containsKey("device")) {
            JsonObject device = JsonParser.parseString(form.get("device").text()).getAsJsonObject();
            deviceUid = device.has("deviceUid") ? device.get("deviceUid").getAsString() : "";
        }
        if (form.containsKey("modules")) {
            modules.put(appKey, form.get("modules").text());
        }
        List<Record> received = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.data))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // the reader must not close the zip between entries
                BufferedReader reader = new BufferedReader(new InputStreamReader(zip, StandardCharsets.UTF_8));
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (!line.trim().isEmpty()) {
                        List<String> columns = new ArrayList<>();
                        Collections.addAll(columns, line.split(",", -1));
                        received.add(new Record(deviceUid, columns));
                    }
                }
            }
        }
        records.computeIfAbsent(appKey, k -> Collections.synchronizedList(new ArrayList<>())).addAll(received);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("received", received.size());
        data.put("total", records.get(appKey).size());
        return Resp.ok(data);
    }
}
