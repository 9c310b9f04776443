// Stand-in for the native stream client: fetches plain streams over HTTP.
package hik.common.isms.hpsclient;

import android.text.TextUtils;

import org.MediaPlayer.PlayM4.PlainStream;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the platform's native stream client, which fetches live, recorded and talk
 * streams from the media gateway. This one opens the stream URL the platform handed out over
 * HTTP (an rtsp:// URL is asked for as http://, rtsps:// as https://), with the token in a
 * "Token" header and, for playback, the wanted span as "begin" and "end" query parameters in
 * epoch milliseconds. The gateway answers with the platform envelope; its data describes the
 * stream (width, height, color, fps, and begin/end for recordings, or encodeType for talk).
 * The client then sends a {@link PlainStream} to the data callback in real time: the header, a
 * frame per tick, and type 100 when a recorded span ends. A refused request fails the call, and
 * the envelope's code becomes the session's last error.
 */
public class HPSClient {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_DATA = 2;
    private static final int TYPE_END = 100;

    /** The session was not made, or was destroyed. */
    public static final int ERR_SESSION = 0x01900001;
    /** The call does not fit the session's state. */
    public static final int ERR_ORDER = 0x01900002;
    /** The gateway could not be reached or answered nonsense. */
    public static final int ERR_NETWORK = 0x01900003;

    private static final int TIMEOUT_MS = 8000;
    private static final HPSClient INSTANCE = new HPSClient();

    private final Map<Integer, Session> mSessions = new HashMap<>();
    private final Map<Integer, Integer> mErrors = new HashMap<>();
    private int mNextHandle;

    private static final class Session {
        PlainStream.Pump pump;
        AudioParam audio;
        long voiceBytes;
    }

    public static HPSClient getIns() {
        return INSTANCE;
    }

    public boolean initLib(boolean debug) {
        return true;
    }

    public synchronized int createSession() {
        int handle = mNextHandle++;
        mSessions.put(handle, new Session());
        mErrors.put(handle, 0);
        return handle;
    }

    public synchronized boolean destroySession(int handle) {
        Session session = mSessions.remove(handle);
        if (session == null) {
            mErrors.put(handle, ERR_SESSION);
            return false;
        }
        if (session.pump != null) {
            session.pump.stop();
        }
        return true;
    }

    public synchronized int getLastError(int handle) {
        Integer error = mErrors.get(handle);
        return error == null ? ERR_SESSION : error;
    }

    public boolean startRealPlay(int handle, HPSDataCallback callback, String url, String token) {
        return open(handle, callback, url, token, null);
    }

    public boolean playbackByTime(int handle, HPSDataCallback callback, String url, String token,
            AbsTime begin, AbsTime end) {
        if (begin == null || end == null) {
            return failed(handle, ERR_ORDER);
        }
        return open(handle, callback, url, token, new long[]{begin.toMillis(), end.toMillis()});
    }

    /** Times as "yyyy-MM-dd'T'HH:mm:ss.SSSXXX". */
    public boolean playbackByTimeEx(int handle, HPSDataCallback callback, String url, String token,
            String begin, String end) {
        long from = parseTime(begin);
        long to = parseTime(end);
        if (from < 0 || to < 0) {
            return failed(handle, ERR_ORDER);
        }
        return open(handle, callback, url, token, new long[]{from, to});
    }

    public synchronized boolean pause(int handle) {
        Session session = mSessions.get(handle);
        if (session == null || session.pump == null) {
            return failed(handle, session == null ? ERR_SESSION : ERR_ORDER);
        }
        session.pump.setPaused(true);
        return true;
    }

    public synchronized boolean resume(int handle) {
        Session session = mSessions.get(handle);
        if (session == null || session.pump == null) {
            return failed(handle, session == null ? ERR_SESSION : ERR_ORDER);
        }
        session.pump.setPaused(false);
        return true;
    }

    /** Plays a recorded span at the rate, 1.0 being normal speed. */
    public synchronized boolean changeRate(int handle, float rate) {
        Session session = mSessions.get(handle);
        if (session == null || session.pump == null) {
            return failed(handle, session == null ? ERR_SESSION : ERR_ORDER);
        }
        if (rate <= 0) {
            return failed(handle, ERR_ORDER);
        }
        session.pump.setRate(rate);
        return true;
    }

    public synchronized boolean stop(int handle) {
        Session session = mSessions.get(handle);
        if (session == null) {
            return failed(handle, ERR_SESSION);
        }
        if (session.pump != null) {
            session.pump.stop();
            session.pump = null;
        }
        session.audio = null;
        return true;
    }

    public boolean startVoiceTalk(int handle, HPSVoiceDataCallBack callback, String url, String token) {
        synchronized (this) {
            if (!mSessions.containsKey(handle)) {
                return failed(handle, ERR_SESSION);
            }
        }
        // The callback is never used, so no device audio reaches onHPSVoiceData in this stub,
        // while the native client delivers the device's talk audio through it.
        JSONObject data = request(handle, url, token, null);
        if (data == null) {
            return false;
        }
        AudioParam audio = new AudioParam();
        audio.encodeType = data.optInt("encodeType", -1);
        audio.sampleRate = data.optInt("sampleRate", 8000);
        audio.bitRate = data.optInt("bitRate", 64000);
        synchronized (this) {
            Session session = mSessions.get(handle);
            if (session == null) {
                return failed(handle, ERR_SESSION);
            }
            session.audio = audio;
        }
        return true;
    }

    public synchronized boolean getAudioInfo(int handle, AudioParam param) {
        Session session = mSessions.get(handle);
        if (session == null || session.audio == null || param == null) {
            return failed(handle, session == null ? ERR_SESSION : ERR_ORDER);
        }
        param.encodeType = session.audio.encodeType;
        param.sampleRate = session.audio.sampleRate;
        param.bitRate = session.audio.bitRate;
        return true;
    }

    /** Sends captured talk audio; the stand-in counts it. */
    public synchronized boolean sendVoiceData(int handle, byte[] data, int length) {
        Session session = mSessions.get(handle);
        if (session == null || session.audio == null) {
            return failed(handle, session == null ? ERR_SESSION : ERR_ORDER);
        }
        if (data == null || length < 0 || length > data.length) {
            return failed(handle, ERR_ORDER);
        }
        session.voiceBytes += length;
        return true;
    }

    private boolean open(final int handle, final HPSDataCallback callback, String url, String token,
            long[] span) {
        synchronized (this) {
            Session session = mSessions.get(handle);
            if (session == null) {
                return failed(handle, ERR_SESSION);
            }
            if (session.pump != null) {
                return failed(handle, ERR_ORDER);
            }
        }
        JSONObject data = request(handle, url, token, span);
        if (data == null) {
            return false;
        }
        PlainStream stream = new PlainStream(data.optInt("width", 0), data.optInt("height", 0),
                parseColor(data.optString("color", "808080")));
        if (stream.width <= 0 || stream.height <= 0) {
            return failed(handle, ERR_NETWORK);
        }
        long begin = span == null ? 0 : data.optLong("begin", span[0]);
        long end = span == null ? 0 : data.optLong("end", span[1]);
        // This stub never calls the callback's onHPSException: a stream that ends or is stopped
        // only ends the pump, whereas the native client reports stream exceptions through that
        // method.
        PlainStream.Pump pump = new PlainStream.Pump(stream, new PlainStream.Sink() {
            @Override
            public void onHeader(byte[] header) {
                callback.onHPSStreamData(handle, TYPE_HEADER, header, header.length);
            }

            @Override
            public void onFrame(byte[] frame) {
                callback.onHPSStreamData(handle, TYPE_DATA, frame, frame.length);
            }

            @Override
            public void onEnd() {
                callback.onHPSStreamData(handle, TYPE_END, new byte[0], 0);
            }
        }, data.optInt("fps", 5), begin, end);
        synchronized (this) {
            Session session = mSessions.get(handle);
            if (session == null) {
                return failed(handle, ERR_SESSION);
            }
            session.pump = pump;
        }
        pump.start("HPSClient-" + handle);
        return true;
    }

    /** Asks the gateway for the stream; null (with the error set) when it is refused. */
    private JSONObject request(int handle, String url, String token, long[] span) {
        HttpURLConnection connection = null;
        try {
            String address = toHttp(url);
            if (span != null) {
                address += (address.contains("?") ? "&" : "?") + "begin=" + span[0] + "&end=" + span[1];
            }
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("Token", token);
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status != 200) {
                failed(handle, ERR_NETWORK);
                return null;
            }
            JSONObject envelope = new JSONObject(body);
            String code = envelope.optString("code", "");
            if (!"0".equals(code)) {
                failed(handle, parseCode(code));
                return null;
            }
            JSONObject data = envelope.optJSONObject("data");
            if (data == null) {
                failed(handle, ERR_NETWORK);
            }
            return data;
        } catch (IOException | org.json.JSONException | IllegalArgumentException e) {
            failed(handle, ERR_NETWORK);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String toHttp(String url) {
        URI uri = URI.create(url);
        String scheme = uri.getScheme();
        if ("rtsp".equalsIgnoreCase(scheme)) {
            return "http" + url.substring(scheme.length());
        } else if ("rtsps".equalsIgnoreCase(scheme)) {
            return "https" + url.substring(scheme.length());
        }
        return url;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static int parseCode(String code) {
        try {
            return code.startsWith("0x") ? (int) Long.parseLong(code.substring(2), 16)
                    : Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return ERR_NETWORK;
        }
    }

    private static int parseColor(String color) {
        try {
            return Integer.parseInt(color.replace("#", ""), 16);
        } catch (NumberFormatException e) {
            return 0x808080;
        }
    }

    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(time);
            return date == null ? -1 : date.getTime();
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    private synchronized boolean failed(int handle, int error) {
        mErrors.put(handle, error);
        return false;
    }
}
