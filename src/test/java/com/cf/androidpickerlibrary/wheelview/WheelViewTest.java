package com.cf.androidpickerlibrary.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wheel settles on the row nearest to where a drag ends, wraps when looping and stops at the
 * last item when not (its screens have no host that starts them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    private final List<Integer> selected = new ArrayList<>();

    private WheelView wheel(boolean loop) {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        wheel.setLoop(loop);
        wheel.setCurrentItem(8);
        wheel.setOnItemSelectedListener(selected::add);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        return wheel;
    }

    /** Drags upward by rows item heights, slowly enough not to fling, and waits for the settle. */
    private int dragUp(WheelView wheel, float rows) throws InterruptedException {
        float y = wheel.getHeight() / 2f;
        float end = y - rows * wheel.itemHeight;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, end, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, end, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, end, 0));
        for (int i = 0; i < 200 && selected.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return selected.get(0);
    }

    @Test
    public void loopingWheelWrapsPastTheLastItem() throws InterruptedException {
        WheelView wheel = wheel(true);
        assertEquals(1, dragUp(wheel, 3.3f));
        assertEquals(1, wheel.getCurrentItem());
    }

    @Test
    public void plainWheelStopsAtTheLastItem() throws InterruptedException {
        WheelView wheel = wheel(false);
        assertEquals(9, dragUp(wheel, 3.3f));
    }
}
