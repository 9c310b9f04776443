package hik.fp.start;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launches the launcher activity as Android would, lets the app run until it settles, prints the
 * activity it ends on and writes a PNG of each screen that opened to target/start/. Run by
 * {@link StartApp}; the name does not end in Test, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(3000);
        File dir = new File("target/start");
        int n = 1;
        for (Activity activity : driver.opened()) {
            String name = String.format("%02d-%s.png", n++, activity.getClass().getSimpleName());
            AppDriver.screenshot(activity, new File(dir, name));
            System.out.println("screen " + AppDriver.describe(activity) + " -> " + new File(dir, name));
        }
        System.out.println("ended on " + AppDriver.describe(driver.current()));
    }
}
