package hik.fp.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command (mvn -q test-compile exec:java): starts the app in its host,
 * Robolectric, from the launcher activity (see {@link StartRun}).
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves its main thread running: end the JVM here
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
