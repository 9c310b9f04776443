/*
 * Holds at most one websocket to the platform's message service and turns each text frame into
 * nested Java maps and lists for the module delegates. open() looks up the service address and a
 * token, then connects. The listener callbacks clear the shared socket reference when that socket
 * fails or closes, so a later open() can connect again. close() sets a flag that stops pending
 * deliveries and drops the socket.
 */
package hik.common.hi.core.function.msg.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.core.server.client.main.entity.HiServiceAddress;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login's message channel: the platform's message service (component "mps", its
 * websocketPort address, path /mps/websocket) sends each message as a JSON object, e.g.
 * {"clients":["fpbphone"],"ext":{"serviceType":"ALARM_PUSH","content":{...}}}; every module's
 * application delegate gets it (receiveRemoteNotification(false, fields)) on the main thread.
 * open() connects after login, close() ends it at logout.
 */
public class HiMessagePushManager {
    private static final String TAG = "HiMessagePushManager";

    private final OkHttpClient mHttpClient = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Written under the instance lock but read on the main thread without it, hence volatile.
     */
    private volatile boolean mClosed;

    private WebSocket mWebSocket;

    private HiMessagePushManager() {
    }

    public static HiMessagePushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Connects to the message service of the logged-in platform (blocking: call it off the main
     * thread). Does nothing when the platform names no message service.
     */
    public synchronized void open() {
        // The flag is cleared first, so deliveries resume after a re-login even when a socket is
        // still open.
        mClosed = false;
        // An existing socket is kept, so repeated calls never open a second connection.
        if (mWebSocket != null) {
            return;
        }
        String url = socketAddress();
        if (url == null) {
            Log.e(TAG, "no message service");
            return;
        }
        Request.Builder request = new Request.Builder().url(url);
        // With an empty token the request goes out without the Token header.
        String token = HiCoreServerClient.getInstance().requestClientToken(false, true);
        if (!TextUtils.isEmpty(token)) {
            request.header("Token", token);
        }
        // OkHttp connects in the background and calls the listener on its own threads, which is
        // why every change to mWebSocket goes through a synchronized method.
        mWebSocket = mHttpClient.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    // Frames that are not a JSON object are logged and dropped.
                    receiveRemoteNotification(false, toMap(new JSONObject(text)));
                } catch (JSONException e) {
                    Log.e(TAG, "not a message: " + text);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "message channel failed", t);
                disconnected(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with the normal code 1000 before forgetting the
                // socket.
                webSocket.close(1000, null);
                disconnected(webSocket);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                disconnected(webSocket);
            }
        });
    }

    public synchronized void close() {
        mClosed = true;
        if (mWebSocket != null) {
            // The reference is cleared at once, so a later open() builds a fresh connection.
            mWebSocket.close(1000, "logout");
            mWebSocket = null;
        }
    }

    /**
     * Hands a message to every module's application delegate on the main thread; dropped after
     * close().
     */
    public void receiveRemoteNotification(final boolean isPush, final Map<String, Object> extMap) {
        // Posting to the main looper runs delivery on the main thread whatever the caller's
        // thread. The flag is read when the task runs, so messages already queued when close() is
        // called are dropped too.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mClosed) {
                    return;
                }
                for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
                    delegate.receiveRemoteNotification(isPush, extMap);
                }
            }
        });
    }

    private synchronized void disconnected(WebSocket webSocket) {
        // The identity check keeps a late callback from an old socket from clearing a newer one.
        if (mWebSocket == webSocket) {
            mWebSocket = null;
        }
    }

    private static String socketAddress() {
        // Only the first address whose key is websocketPort is used.
        HiService service = HiCoreServerClient.getInstance().queryServiceV2("mps", "mps");
        if (service == null || service.getServiceAddresses() == null) {
            return null;
        }
        for (HiServiceAddress address : service.getServiceAddresses()) {
            if ("websocketPort".equals(address.getKey())) {
                String host = TextUtils.isEmpty(address.getDomainName()) ? address.getIP() : address.getDomainName();
                return address.getNetProtocol() + "://" + host + ":" + address.getPort() + "/mps/websocket";
            }
        }
        return null;
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // Nested objects and arrays are converted recursively; JSON null becomes Java null, and
        // strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    private static class InstanceHolder {
        private static final HiMessagePushManager INSTANCE = new HiMessagePushManager();
    }
}
