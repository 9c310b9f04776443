package com.cf.androidpickerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cf.androidpickerlibrary.wheelview.WheelView;

import hik.fp.start.AppDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The playback screen's storage picker (PlaybackControlView): the user drags the wheel to a
 * storage and confirms; the picker reports the row the drag ended nearest to, and a drag past the
 * last row stops there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PositionPickerTest {

    /** Drags the wheel upward by rows of its seven, slowly enough not to fling, and lets it settle. */
    private static void dragUp(WheelView wheel, float rows) throws InterruptedException {
        float y = wheel.getHeight() / 2f;
        float end = y - rows * wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, end, 0));
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static int pick(float rows) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the names PlaybackControlView lists: center, device and cloud storage
        List<String> storages = Arrays.asList(activity.getString(hik.bussiness.isms.vmsphone.R.string.vmsphone_record_type_center),
                activity.getString(hik.bussiness.isms.vmsphone.R.string.vmsphone_record_type_device),
                activity.getString(hik.bussiness.isms.vmsphone.R.string.vmsphone_record_type_cloud));
        PositionPicker picker = new PositionPicker(activity);
        picker.setData(storages);
        picker.setShowPosition(0);
        List<Integer> confirmed = new ArrayList<>();
        picker.setPositionListener(confirmed::add);
        picker.show();
        ShadowLooper.idleMainLooper();
        View confirm = picker.findViewById(R.id.finish_button);
        AppDriver.checkTappable(confirm);
        dragUp(picker.getPositionWheel(), rows);
        new AppDriver().tap(confirm);
        assertFalse(picker.isShowing());
        assertEquals(1, confirmed.size());
        return confirmed.get(0);
    }

    @Test
    public void confirmReportsTheStorageTheDragEndedOn() throws InterruptedException {
        assertEquals(1, pick(0.7f));
        assertEquals(2, pick(4.3f));
    }
}
