// Stand-in platform server: the fire platform's rules, records and archives.
package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.Req;
import standin.Resp;

/**
 * Rules and duty files, leadership records and units' archives of the fire platform (under
 * /fire-fpbs/app/v1/), as fpbphone calls them: the count of rule files per file type and the files
 * of one type (filtered by region, unit and title, paged), one file's pages; the leadership
 * records and the units' archives of a region, paged, and their files. Files are made at start
 * from the seed: a PDF of the seed's pages of text, or a plain PNG. Data comes from
 * seed/fpb-rule.json.
 */
public final class RulePart extends OfficePart {

    /** id → [format, url path id]. */
    private final Map<String, String[]> fileOf = new LinkedHashMap<>();
    private final List<JsonObject> rules = new ArrayList<>();
    private final List<JsonObject> leadership = new ArrayList<>();
    private final List<JsonObject> archives = new ArrayList<>();

    @Override
    public String name() {
        return "fpb-rule";
    }

    @Override
    void routes() {
        for (JsonElement e : array(seed, "ruleFiles")) {
            rules.add(e.getAsJsonObject());
            addFile(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "leadership")) {
            leadership.add(e.getAsJsonObject());
            array(e.getAsJsonObject(), "files").forEach(f -> addFile(f.getAsJsonObject()));
        }
        for (JsonElement e : array(seed, "archives")) {
            archives.add(e.getAsJsonObject());
            array(e.getAsJsonObject(), "files").forEach(f -> addFile(f.getAsJsonObject()));
        }
        String app = "/fire-fpbs/app/v1/";
        server.route("POST", app + "systemResponsibilityCount", this::ruleCount);
        server.route("POST", app + "systemResponsibilityInfoPage", this::rulePage);
        server.route("GET", app + "previewFile", this::ruleFile);
        server.route("POST", app + "getLeaderDutyInfoPage", req -> recordPage(req, leadership));
        server.route("POST", app + "enterpriseArchive/getInfoPage", req -> recordPage(req, archives));
        server.route("GET", app + "leaderDuty/previewFile", this::files);
        server.route("GET", app + "enterpriseArchive/previewFile", this::files);
    }

    private void addFile(JsonObject f) {
        String format = str(f, "format");
        try {
            byte[] data = "pdf".equals(format) ? pdf(strings(f, "pages")) : png();
            fileOf.put(str(f, "id"), new String[]{format, storeFile(data, "pdf".equals(format) ? "application/pdf" : "image/png")});
        } catch (IOException e) {
            throw new IllegalStateException("file " + str(f, "id"), e);
        }
    }

    private String url(Req req, String id) {
        return fileUrl(req, fileOf.get(id)[1]);
    }

    // ---------------------------------------------------------------- rules and duties

    private boolean matches(JsonObject r, JsonObject b) {
        String region = str(b, "regionIndexCode");
        String unit = str(r, "enterprise");
        return (empty(region) || inRegion(unitRegion(unit), region))
                && (empty(str(b, "enterpriseName")) || str(b, "enterpriseName").equals(unitName(unit)))
                && (empty(str(b, "fileTitle")) || str(r, "fileTitle").contains(str(b, "fileTitle").trim()));
    }

    private boolean inRegion(String region, String wanted) {
        for (String r = region; r != null; r = parentOf(r)) {
            if (r.equals(wanted)) {
                return true;
            }
        }
        return "root000000".equals(wanted);
    }

    private String parentOf(String region) {
        for (JsonElement r : array(patrolSeed, "regions")) {
            if (region.equals(str(r, "id"))) {
                return str(r, "parent");
            }
        }
        return null;
    }

    /** Body: regionIndexCode, enterpriseName, fileTitle, fileType (0 all). One count per file type. */
    private Object ruleCount(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        List<Object> out = new ArrayList<>();
        for (String type : strings(seed, "fileTypes")) {
            if (num(b, "fileType", 0) != 0 && num(b, "fileType", 0) != Integer.parseInt(type)) {
                continue;
            }
            int count = 0;
            for (JsonObject r : rules) {
                if (type.equals(str(r, "fileType")) && matches(r, b)) {
                    count++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("code", Integer.parseInt(type));
            row.put("message", String.valueOf(count));
            out.add(row);
        }
        return Resp.ok(out);
    }

    /** Body: as the count, fileType required, pageNo, pageSize; newest first. */
    private Object rulePage(Req req) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        for (JsonObject r : rules) {
            if (str(r, "fileType").equals(str(b, "fileType")) && matches(r, b)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(r, "id"));
                row.put("fileTitle", str(r, "fileTitle"));
                row.put("fileType", str(r, "fileType"));
                row.put("fileDescription", str(r, "description"));
                row.put("enterpriseName", unitName(str(r, "enterprise")));
                row.put("userId", str(r, "userId"));
                row.put("createTime", fmt(TIME, minutesAgo(r)));
                rows.add(row);
            }
        }
        rows.sort((x, y) -> String.valueOf(((Map<?, ?>) y).get("createTime")).compareTo(String.valueOf(((Map<?, ?>) x).get("createTime"))));
        return Resp.ok(page(rows, num(b, "pageNo", 1), num(b, "pageSize", 10)));
    }

    private Object ruleFile(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        String id = req.query("id");
        if (!fileOf.containsKey(id)) {
            return Resp.error(NOT_FOUND, "file not found", null);
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileFormat", fileOf.get(id)[0]);
        file.put("filePath", url(req, id));
        List<Object> list = new ArrayList<>();
        list.add(file);
        return Resp.ok(java.util.Collections.singletonMap("fileDetailVOList", list));
    }

    // ---------------------------------------------------------------- leadership records and archives

    /** Body: regionIndexCode (with its sub-regions; none for all), page, pageSize. */
    private Object recordPage(Req req, List<JsonObject> records) throws Exception {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        JsonObject b = req.jsonObject();
        List<Object> rows = new ArrayList<>();
        for (JsonObject r : records) {
            if (!empty(str(b, "regionIndexCode")) && !inRegion(unitRegion(str(r, "enterprise")), str(b, "regionIndexCode"))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", str(r, "title"));
            row.put("entName", unitName(str(r, "enterprise")));
            row.put("userId", str(r, "userId"));
            row.put("introduction", str(r, "introduction"));
            row.put("materialType", num(r, "materialType", 0));
            row.put("archiveType", num(r, "archiveType", 0));
            row.put("updateTime", fmt(TIME, minutesAgo(r)));
            List<String> ids = new ArrayList<>();
            array(r, "files").forEach(f -> ids.add(str(f, "id")));
            row.put("fileIdList", ids);
            rows.add(row);
        }
        return Resp.ok(page(rows, num(b, "page", 1), num(b, "pageSize", 10)));
    }

    /** Query: fileIds (the stand-in's request keeps the first of repeated parameters: one file a record). */
    private Object files(Req req) {
        if (req.userId() == null) {
            return Resp.unauthorized();
        }
        List<Object> out = new ArrayList<>();
        String id = req.query("fileIds");
        if (id != null && fileOf.containsKey(id)) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("fileType", fileOf.get(id)[0]);
            f.put("url", url(req, id));
            out.add(f);
        }
        return Resp.ok(out);
    }

    // ---------------------------------------------------------------- files

    /** A PDF with one page of text lines per entry (lines split at "\n"; Helvetica, ASCII). */
    static byte[] pdf(List<String> pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        int font = 3 + pages.size() * 2;
        for (int i = 0; i < pages.size(); i++) {
            int page = 3 + i * 2;
            kids.append(page).append(" 0 R ");
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
            for (String line : pages.get(i).split("\n")) {
                text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 " + font
                    + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.add(0, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add(0, "<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, new Color(0x2196F3).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
