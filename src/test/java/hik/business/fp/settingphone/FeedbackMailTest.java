package hik.business.fp.settingphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import hik.business.fp.settingphone.main.feedback.FeedbackActivity;
import hik.business.fp.settingphone.main.mail.SendMailUtil;
import hik.business.fp.settingphone.main.util.TakePictureUtil;
import hik.business.fp.settingphone.main.view.FeedbackItemView;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J69: the feedback row opens FeedbackActivity; its text and photos go out as a mail to the SMTP
 * server the module's setting names, and arrive there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class FeedbackMailTest {

    private GreenMail mail;

    @Before
    public void startMailServer() {
        mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        mail.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("b-fp-settingphone", Context.MODE_PRIVATE).edit()
                .putString(SendMailUtil.KEY_HOST, "127.0.0.1")
                .putString(SendMailUtil.KEY_PORT, String.valueOf(mail.getSmtp().getPort()))
                .commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopMailServer() {
        mail.stop();
    }

    /** HuiToast shows its text in its own view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(hik.hui.toast.R.id.toast_text)).getText().toString();
    }

    @Test
    public void feedbackWithPhotosArrivesByMail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new FeedbackItemView(host).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        while (shadowOf(feedback).getNextStartedActivityForResult() != null) {
            // the row's start of this screen
        }
        TextView submit = feedback.findViewById(hik.common.fp.R.id.fp_basekit_tv_header_layout_right);

        // an empty description is refused and nothing is sent
        submit.performClick();
        assertEquals(feedback.getString(R.string.fp_settingphone_feedback_content_not_empty), toastText());
        assertEquals(0, mail.getReceivedMessages().length);

        // two photos through the add tile and the camera
        RecyclerView images = feedback.findViewById(R.id.rv_fp_patrolphone_feedback_image);
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            images.measure(0, 0);
            images.layout(0, 0, 1000, 200);
            // the add tile: the footer row's view
            ((ViewGroup) images.getChildAt(images.getChildCount() - 1)).getChildAt(0).performClick();
            Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(TakePictureUtil.getInstance().getPath())) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        }

        ((EditText) feedback.findViewById(R.id.fp_settingphone_feedback_edit)).setText("The alarm list stays empty");
        ((EditText) feedback.findViewById(R.id.et_fp_settingphone_feedback_contact_phone)).setText("13912345678");
        submit.performClick();

        assertTrue(mail.waitForIncomingEmail(15000, 1));
        MimeMessage received = mail.getReceivedMessages()[0];
        assertEquals("feedback@localhost", received.getAllRecipients()[0].toString());
        MimeMultipart parts = (MimeMultipart) received.getContent();
        assertEquals(3, parts.getCount());
        assertEquals("The alarm list stays empty\n13912345678", GreenMailUtil.getBody(parts.getBodyPart(0)).trim()
                .replace("\r\n", "\n"));
        for (int i = 1; i < 3; i++) {
            assertTrue(parts.getBodyPart(i).getFileName().endsWith(".jpg"));
            assertTrue(parts.getBodyPart(i).getSize() > 0);
        }

        // the delivery report closes the screen with a thank-you
        for (int i = 0; i < 200 && !feedback.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.fp_settingphone_feedback_success), toastText());
    }

    @Test
    public void anUnreachableMailServerKeepsTheScreenOpen() throws Exception {
        mail.stop();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.fp_settingphone_feedback_edit)).setText("text only");
        feedback.findViewById(hik.common.fp.R.id.fp_basekit_tv_header_layout_right).performClick();
        String failed = feedback.getString(R.string.fp_settingphone_feedback_false);
        for (int i = 0; i < 500 && !failed.equals(toastText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(failed, toastText());
        assertFalse(feedback.isFinishing());
    }
}
