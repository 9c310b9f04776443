/*
 * Checks the rules the alarm screens follow rather than whole jobs. Pushes published straight to
 * the message server are filtered by client and by age, and a fresh alarm reaches a backgrounded
 * app as speech and a notification. Detail screens show, hide or refuse actions according to the
 * alarm's or the danger's state. publish() posts raw JSON to the server, and detail() opens an
 * alarm's screen directly by id and waits for it to load.
 */
package hik.business.fp.fpbphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import hik.business.fp.fpbphone.main.ui.activity.AlarmDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.FaultDetailActivity;
import hik.fp.start.AppDriver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the alarm jobs rest on: which pushes are announced and how, and what an alarm's state allows. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRulesTest extends FpbRun {

    /**
     * Posts the message as UTF-8 JSON to the server's publish endpoint on loopback and requires a
     * 200 response, so a message the app ignores was at least delivered.
     */
    private void publish(String message) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/mps/api/v1/publish").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(message.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    private AlarmDetailActivity detail(String alarmId) {
        Context context = RuntimeEnvironment.getApplication();
        // The intent is started from the application context, so it needs FLAG_ACTIVITY_NEW_TASK.
        // The alarm_id extra names the alarm the detail loads.
        context.startActivity(new Intent(context, AlarmDetailActivity.class).putExtra("alarm_id", alarmId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AlarmDetailActivity detail = app.awaitScreen(AlarmDetailActivity.class, WAIT);
        // A filled alarm time shows the detail has its data, since the views exist before the data
        // arrives.
        app.await(alarmId, () -> text(detail, R.id.fp_fpbphone_alarmdetail_alarmtime).length() > 0, WAIT);
        return detail;
    }

    @Test
    public void onlyFreshAlarmsForThisClientAreAnnouncedAndInTheBackgroundAsANotification() throws Exception {
        signIn("alarm", "Alarm#2024");
        app.await("the message channel", this::pushConnected, WAIT);
        // The message targets another client. The alarm raised next passes 11 where the fresh one
        // below passes 0. After a second, neither has produced a toast.
        publish("{\"clients\":[\"fppphone\"],\"ext\":{\"serviceType\":\"ALARM_PUSH\",\"content\":{\"id\":\"x\","
                + "\"regionName\":\"A\",\"sourceName\":\"B\",\"alarmType\":10022,\"alarmTime\":\"2020/01/01 00:00:00\"}}}");
        fpb.raiseAlarm("dev004", 1010003, 10022, 2, 11);
        app.settle(1000);
        assertNull("another client's message and an alarm older than ten minutes", ShadowToast.getLatestToast());

        // the user leaves the app: a fresh alarm is only heard and notified
        app.closeAll();
        fpb.raiseAlarm("dev004", 1010003, 10022, 2, 0);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        app.await("the notification", () -> shadowOf(notifications).getAllNotifications().size() == 1, WAIT);
        // The speech follows a second later, so the clock is advanced before the spoken text is
        // read.
        app.advance(1000);
        assertEquals("二号园区燃气探测器发生可燃气", shadowOf((TextToSpeech) field(delegate(), "mTextToSpeech")).getLastSpokenText());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void silencingHandlingAndVideoFollowTheAlarmsState() {
        signIn("alarm", "Alarm#2024");
        // past its first two minutes the silence button no longer sends anything
        AlarmDetailActivity late = detail("al002");
        View silence = late.findViewById(R.id.fp_fpbphone_alarmdetail_clear_noise);
        // checkTappable makes sure the button can be tapped, so the false from performClick means
        // no click listener is set, rather than that the view was hidden.
        AppDriver.checkTappable(silence);
        assertFalse("a tap on it does nothing", silence.performClick());
        app.settle(500);
        // Half a second later the server has still not recorded dev002 as silenced.
        assertFalse(fpb.silenced.containsKey("dev002"));
        close(late);
        // a device that cannot be silenced shows no button, a linked (cascade) alarm no video or silencing
        assertEquals(View.GONE, detail("al003").findViewById(R.id.fp_fpbphone_alarmdetail_clear_noise).getVisibility());
        close(app.current());
        assertEquals(View.GONE, detail("al007").findViewById(R.id.ll_fp_fpbphone_alarmdetail_video_action).getVisibility());
        close(app.current());
        // a handled alarm shows how it was handled and offers no handling
        AlarmDetailActivity handled = detail("al005");
        app.await("the handling record", () -> text(handled, R.id.fp_fpbphone_alarmdetail_handler).length() > 0, WAIT);
        assertEquals("王建国", text(handled, R.id.fp_fpbphone_alarmdetail_handler));
        // The result reads the false-alarm string, and the confirm layout and photo list are gone.
        assertEquals(handled.getString(R.string.fp_fpbphone_confirm_wrong), text(handled, R.id.fp_fpbphone_alarmdetail_result));
        assertEquals(View.GONE, handled.findViewById(R.id.fp_fpbphone_alarmdetail_layout_confirm).getVisibility());
        assertFalse("it offers to add photos", handled.findViewById(R.id.rv_fp_fppphone_alarmdetail_iamge_list).isShown());
    }

    @Test
    public void aConfirmedDangerNeedsTheWorkOrderChoice() {
        signIn("alarm", "Alarm#2024");
        Context context = RuntimeEnvironment.getApplication();
        context.startActivity(new Intent(context, FaultDetailActivity.class).putExtra("fault_id", "ft005")
                .putExtra("fault_type", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        FaultDetailActivity detail = app.awaitScreen(FaultDetailActivity.class, WAIT);
        app.await("the danger", () -> text(detail, R.id.fp_alarmphone_faultdetail_name).length() > 0, WAIT);
        // Confirm with no choice is refused with a toast. Choosing true without a work-order
        // choice gives a second, different toast.
        app.click(R.id.fp_fpbphone_faultdetail_tv_confirm);
        assertEquals(detail.getString(R.string.fp_fpbphone_faultdetail_no_select), AppDriver.toast());
        press(R.id.fp_alarmphone_faultdetail_rb_deal_right);
        app.click(R.id.fp_fpbphone_faultdetail_tv_confirm);
        assertEquals(detail.getString(R.string.fp_fpbphone_faultdetail_select_error_type), AppDriver.toast());
        // Neither refusal reaches the server: ft005 stays in state 2 and the detail stays open.
        assertEquals(2, fpb.fault("ft005").state);
        assertTrue(!detail.isFinishing());
    }
}
