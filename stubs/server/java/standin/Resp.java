// Stand-in platform server: a response.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A response: status, content type and body. Handlers may also return any object (sent as JSON). */
public final class Resp {
    final int status;
    final String contentType;
    final byte[] body;

    private Resp(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Resp json(Object value) {
        return new Resp(200, "application/json;charset=utf-8",
                StandInServer.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Resp bytes(String contentType, byte[] body) {
        return new Resp(200, contentType, body);
    }

    public static Resp status(int status, String text) {
        return new Resp(status, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A request without an open session. */
    public static Resp unauthorized() {
        return status(401, "token invalid");
    }

    /** The platform envelope (sign-in, directory, video, event and resource services): code "0" is success. */
    public static Map<String, Object> ok(Object data) {
        return error("0", "success", data);
    }

    public static Map<String, Object> error(Object code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", String.valueOf(code));
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }
}
