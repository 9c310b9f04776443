package hik.common.gx.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import java.lang.reflect.Field;
import java.net.ResponseCache;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import hik.common.gx.analytics.bean.APPModule;
import standin.StandInServer;
import standin.analytics.AnalyticsPart;

/**
 * The host app starts the SDK (nothing in this tree does), marks events and browses; pages
 * and clicks are tracked by themselves, and the next start uploads the records.
 */
@RunWith(RobolectricTestRunner.class)
public class GAnalyticsSDKTest {

    private static final String APP_KEY = "fp-phone-8d3c";
    private StandInServer server;
    /** The SDK puts its hook in front of the process's Instrumentation; the test runner needs its own back. */
    private final Object instrumentation = ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mInstrumentation");

    public static class AlarmActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Button confirm = new Button(this);
            confirm.setId(android.R.id.button1);
            confirm.setText("Confirm");
            confirm.setOnClickListener(v -> v.setTag("handled"));
            setContentView(confirm);
        }
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mInstrumentation", instrumentation);
        ResponseCache.setDefault(null);
        server.stop();
    }

    @Test
    public void tracksEventsPagesAndClicksAndUploadsThemAtTheNextStart() throws Exception {
        server = StandInServer.start("127.0.0.1", 0);
        GAnalyticsSDK.onEvent("before_init");
        startSdk();
        GAnalyticsSDK.setServerURLWithCertificatePath("http://127.0.0.1:" + server.port() + "/analytics/api/v1/upload", null);
        GAnalyticsSDK.inputModules(Collections.singletonList(new APPModule("patrol", "1.2.0", "12")));
        GAnalyticsSDK.onEvent("open_alarm");

        ActivityController<AlarmActivity> page = Robolectric.buildActivity(AlarmActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Button confirm = page.get().findViewById(android.R.id.button1);
        confirm.performClick();
        assertEquals("handled", confirm.getTag());
        page.pause().stop().destroy();
        AnalyticsPart collector = server.part(AnalyticsPart.class);
        assertTrue(collector.records(APP_KEY).isEmpty());

        // the app starts again: what the last run recorded goes to the server
        Field instance = GAnalyticsSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        GAnalyticsSDK.getInstance().getExecutor().submit(() -> { }).get();
        instance.set(null, null);
        startSdk();

        List<String> seen = new ArrayList<>();
        for (AnalyticsPart.Record r : collector.records(APP_KEY)) {
            String category = r.column(1);
            if (category.equals("5")) {
                seen.add("event " + r.column(4));
            } else if (category.equals("1")) {
                seen.add("page " + r.column(8).replaceAll(".*\\$", ""));
            } else if (category.equals("2")) {
                seen.add("click " + r.column(6) + " " + r.column(8) + " on " + r.column(9).replaceAll(".*\\$", ""));
            }
        }
        assertEquals("[event open_alarm, click button1 Confirm on AlarmActivity, page AlarmActivity]", seen.toString());
        assertEquals("[{\"name\":\"patrol\",\"versionName\":\"1.2.0\",\"versionCode\":\"12\"}]", collector.modules(APP_KEY));
        // sent records are not sent again
        int total = collector.records(APP_KEY).size();
        instance.set(null, null);
        startSdk();
        assertEquals(total, collector.records(APP_KEY).size());
    }

    private static void startSdk() throws Exception {
        GAnalyticsSDK.init(RuntimeEnvironment.getApplication(), APP_KEY);
        // the upload runs on the SDK's single thread: wait for it
        GAnalyticsSDK.getInstance().getExecutor().submit(() -> { }).get();
    }
}
