// Stand-in platform server: the portal's push token and log collector.
package standin.portal;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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
import standin.Sessions;
import standin.StandInServer;

/**
 * The portal's own endpoints: the push device token of the signed-in user, and the log collector
 * that the app's log library uploads its zipped log files to (a multipart POST to the platform
 * address; the reply is XML with a result code).
 */
public final class PortalPart implements Part {

    /** One uploaded log archive. */
    public static final class Upload {
        public final Map<String, String> fields;
        public final String fileName;
        /** Name → text of each file in the zip. */
        public final Map<String, String> files;

        Upload(Map<String, String> fields, String fileName, Map<String, String> files) {
            this.fields = fields;
            this.fileName = fileName;
            this.files = files;
        }
    }

    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());

    @Override
    public String name() {
        return "portal";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        server.route("GET", "/firepro-user/app/user/devicetoken", this::deviceToken);
        server.route("POST", "/", this::logUpload);
    }

    /** The device token the user's app last registered, or null. */
    public String deviceToken(String userId) {
        return deviceTokens.get(userId);
    }

    public List<Upload> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    private Object deviceToken(Req req) {
        Sessions.Session session = req.session();
        if (session == null) {
            return Resp.unauthorized();
        }
        String token = req.query("deviceToken");
        if (token == null || token.isEmpty()) {
            return Resp.error("0x00000001", "deviceToken empty", null);
        }
        deviceTokens.put(session.userId, token);
        return Resp.ok(null);
    }

    private Object logUpload(Req req) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = null;
        Map<String, String> files = new LinkedHashMap<>();
        for (Req.FilePart part : req.multipart()) {
            if (part.fileName == null) {
                fields.put(part.name, part.text().trim());
                continue;
            }
            fileName = part.fileName;
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(part.data))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    files.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        String code;
        if (fileName == null || files.isEmpty() || fields.getOrDefault("appID", "").isEmpty()) {
            code = "400";
        } else {
            uploads.add(new Upload(fields, fileName, files));
            code = "200";
        }
        return Resp.bytes("text/xml;charset=utf-8",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><code>" + code + "</code></result>")
                        .getBytes(StandardCharsets.UTF_8));
    }
}
