/*
 * Drives the app's launcher under Robolectric through AppDriver: startLauncher opens the launcher,
 * advance moves the clock on, current gives the foreground activity and opened lists every
 * activity started. One test pins the splash delay and the login form that follows it. The other
 * pauses and resumes the splash partway through its wait and checks that login still opens, and
 * opens only once.
 */
package hik.fp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import hik.fp.baseline.port.R;
import hik.fp.baseline.port.module.login.LoginActivity;
import hik.fp.baseline.port.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: with no saved login the launcher ends on the login screen after the splash delay. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSavedLoginTheSplashWaitsThenOpensLogin() {
        AppDriver driver = new AppDriver();
        driver.startLauncher();
        // The message is AppDriver's description of whatever is in front, so a failure names the
        // screen that opened instead.
        assertTrue(AppDriver.describe(driver.current()), driver.current() instanceof SplashActivity);
        // 1900 and then 100 more straddle the splash delay: the splash must still be in front
        // after the first step and be replaced by login exactly when the total reaches 2000.
        driver.advance(1900);
        assertTrue(driver.current() instanceof SplashActivity);
        driver.advance(100);
        LoginActivity login = (LoginActivity) driver.current();
        // The user, password, address and port fields and the login button must all be visible on
        // a first start with nothing saved.
        for (int id : new int[] {R.id.fp_iotphone_login_edit_user, R.id.fp_iotphone_login_edit_password,
                R.id.fp_iotphone_login_edit_url, R.id.fp_iotphone_login_edit_port, R.id.fp_iotphone_login_button}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        // The verification row stays hidden until something turns it on.
        assertEquals(View.GONE, login.findViewById(R.id.fp_iotphone_login_layout_verfy).getVisibility());
    }

    @Test
    public void aPromptOverTheSplashDuringTheWaitStillOpensLoginOnce() {
        AppDriver driver = new AppDriver();
        driver.startLauncher();
        Activity splash = driver.current();
        assertTrue(AppDriver.describe(splash), splash instanceof SplashActivity);
        driver.advance(500);
        // a system prompt (the storage permission the splash asks for) covers it, then is answered
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming through Instrumentation walks the splash through the same lifecycle
        // calls a system prompt causes, with 500 of waiting on either side of the pause.
        instrumentation.callActivityOnPause(splash);
        driver.advance(500);
        instrumentation.callActivityOnResume(splash);
        driver.advance(3000);
        assertTrue(AppDriver.describe(driver.current()), driver.current() instanceof LoginActivity);
        // A resume must not start a second timer or navigation, so exactly one LoginActivity may
        // appear among the opened activities.
        assertEquals(1, driver.opened().stream().filter(a -> a instanceof LoginActivity).count());
    }
}
