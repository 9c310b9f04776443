/*
 * Copies an app asset to a file on a new background thread through FileUtil.copyAsset, then posts
 * the outcome to the listener through the given Handler, so callbacks run on that Handler's thread
 * rather than the worker thread. When no listener is supplied, a do-nothing NullListener absorbs
 * results. When the Handler is null, results are dropped silently.
 */
package hik.business.fp.fpbphone.main.ui.pdfviewpager.asset;

import android.content.Context;
import android.os.Handler;

import hik.business.fp.fpbphone.main.ui.pdfviewpager.util.FileUtil;

import java.io.IOException;

public class CopyAssetThreadImpl implements CopyAsset {

    Context context;

    Handler uiThread;

    /**
     * Defaults to the no-op listener so the notify methods never dereference null; the
     * two-argument constructor keeps this default.
     */
    Listener listener = new NullListener();

    public CopyAssetThreadImpl(Context context, Handler uiThread) {
        this.context = context;
        this.uiThread = uiThread;
    }

    public CopyAssetThreadImpl(Context context, Handler uiThread, Listener listener) {
        this.context = context;
        this.uiThread = uiThread;
        // A null listener argument keeps the NullListener default instead of overwriting it.
        if (listener != null)
            this.listener = listener;
    }

    @Override
    public void copy(final String fileName, final String absolutePath) {

        // Each call starts its own thread, so several copies can run at once with no ordering
        // between their callbacks.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtil.copyAsset(context, fileName, absolutePath);
                    notifySuccess(fileName, absolutePath);
                } catch (IOException e) {
                    notifyError(e);
                }
            }
        });
        t.start();

    }

    private void notifySuccess(final String fileName, final String absolutePath) {
        if (uiThread == null)
            return;
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.success(fileName, absolutePath);
            }
        });
    }

    private void notifyError(final IOException e) {
        if (uiThread == null)
            return;
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.failure(e);
            }
        });
    }

    protected class NullListener implements Listener {

        @Override
        public void success(String fileName, String absolutePath) {
            // do nothing
        }

        @Override
        public void failure(Exception e) {
            // do nothing
        }

    }
}
