package standin.fpb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.StandInServer;

/**
 * Device configuration of the fire platform (fpms), as the alarm module (fpbphone) calls it: the
 * region tree for configuration, with the regions and units added from the app. Data comes from
 * seed/fpb-device.json.
 */
public final class DevicePart implements Part {

    private Regions regions;

    @Override
    public String name() {
        return "fpb-device";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        List<String> closed = new ArrayList<>();
        for (JsonElement e : MonitorPart.array(seed, "closedRegions")) {
            closed.add(e.getAsString());
        }
        regions = new Regions(closed);
        server.route("GET", "/fire-fpbs/app/v1/query/config/regionTree", this::regionTree);
    }

    /** The region tree, its added regions and units included. */
    public Regions regions() {
        return regions;
    }

    /** One level of the tree below pid (the top level for none), with leaf and available flags. */
    private Object regionTree(Req req) {
        if (req.session() == null) {
            return Resp.status(401, "token invalid");
        }
        String pid = req.query("pid");
        List<Object> rows = new ArrayList<>();
        for (Regions.Node n : regions.children(pid == null || pid.isEmpty() ? Regions.ROOT : pid)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", n.id);
            row.put("name", n.name);
            row.put("leaf", regions.children(n.id).isEmpty());
            row.put("available", n.available);
            rows.add(row);
        }
        return Resp.ok(FpbPart.page(rows, req.queryInt("pageNo", 1), req.queryInt("pageSize", 1000)));
    }
}
