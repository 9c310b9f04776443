/*
 * Runs each download on a new thread that streams the HTTP response body into the destination file
 * in 8 KB chunks. Every listener call is posted to the handler, so with a main-looper handler the
 * listener runs on the UI thread and sees progress updates, then onSuccess or, on an IOException,
 * onFailure.
 */
package hik.business.fp.fpbphone.main.ui.pdfviewpager.remote;

import android.os.Handler;

import hik.business.fp.fpbphone.main.ui.pdfviewpager.util.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on its own thread over HttpURLConnection and reports progress and the result
 * through the UI handler.
 */
public class DownloadFileUrlConnectionImpl implements DownloadFile {
    private final Handler uiThread;
    private final Listener listener;

    public DownloadFileUrlConnectionImpl(Handler uiThread, Listener listener) {
        this.uiThread = uiThread;
        this.listener = listener;
    }

    @Override
    public void download(final String url, final String destinationPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    // Any status of 300 or above, such as a redirect HttpURLConnection did not
                    // follow or a 404, is reported as failure without reading the body.
                    if (connection.getResponseCode() >= 300) {
                        IOException error = new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                        connection.disconnect();
                        throw error;
                    }
                    // getContentLength returns -1 when the server sends no length, so listeners
                    // get a total of -1 in that case.
                    final int total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(destinationPath)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        int done = 0;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // done is copied into a final local because the posted Runnable runs
                            // later and the anonymous class can only capture final values.
                            final int progress = done;
                            uiThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgressUpdate(progress, total);
                                }
                            });
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // Posted after the streams have closed, so the file is complete when onSuccess
                    // runs, and it comes after every progress post because the handler runs posts
                    // in order.
                    uiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(url, destinationPath);
                        }
                    });
                } catch (final IOException e) {
                    uiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
