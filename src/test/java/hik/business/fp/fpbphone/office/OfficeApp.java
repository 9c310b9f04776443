package hik.business.fp.fpbphone.office;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import hik.business.fp.fpbphone.FpbRun;

/** The app started from its launcher, signed in against the stand-in server, on its main screen. */
final class OfficeApp extends FpbRun {
    <T> T part(Class<T> type) {
        return type.cast(server.part(type.asSubclass(standin.Part.class)));
    }

    /** Launches the app, signs in as user and taps the tile on the main screen. */
    void openTile(String user, String password, int tile) {
        signIn(user, password);
        app.click(tile);
    }

    void openTile(int tile) {
        openTile("admin", "Admin#2024", tile);
    }

    /** Buttons drop taps within a second of the last one: waits that out, then taps. */
    void clickAgain(int id) {
        waitOutThrottle();
        app.click(id);
    }

    void waitOutThrottle() {
        long at = System.currentTimeMillis() + 1100;
        app.await("a second", () -> System.currentTimeMillis() > at, 5000);
    }

    <T extends Activity> T screen(Class<T> type) {
        return app.awaitScreen(type, WAIT);
    }

    void await(String what, java.util.function.BooleanSupplier condition) {
        app.await(what, condition, WAIT);
    }

    /**
     * Clicks the view of the screen on top, which sets a result and finishes; the result goes to
     * the screen that asked for it (the driver does not hand results back), which is then on top.
     */
    void clickForResult(int id, Activity requester) {
        Activity child = app.current();
        app.tap(child.findViewById(id));
        await("the screen closing", child::isFinishing);
        shadowOf(requester).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        app.settle(100);
    }
}
