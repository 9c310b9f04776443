// Stand-in for encoded video: the plain stream the stand-in media libraries pass around.
package org.MediaPlayer.PlayM4;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The plain video stream the stand-in media libraries pass around instead of real encoded video.
 * A stream is a header, one text line "PLAINSTREAM/1 width height rrggbb", followed by frames of
 * eight bytes each: the frame's time in epoch milliseconds, big-endian. A recording is the same
 * bytes in a file. {@link Pump} produces such a stream in real time.
 */
public final class PlainStream {

    public static final String MAGIC = "PLAINSTREAM/1";
    public static final int FRAME_SIZE = 8;

    public final int width;
    public final int height;
    /** Fill colour of the pictures, 0xRRGGBB. */
    public final int color;

    public PlainStream(int width, int height, int color) {
        this.width = width;
        this.height = height;
        this.color = color & 0xFFFFFF;
    }

    public byte[] header() {
        return String.format("%s %d %d %06x\n", MAGIC, width, height, color)
                .getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] frame(long timeMillis) {
        return ByteBuffer.allocate(FRAME_SIZE).putLong(timeMillis).array();
    }

    /**
     * Reads the header at the start of the data; null when it is not a plain stream header.
     */
    public static PlainStream parseHeader(byte[] data, int size) {
        if (data == null) {
            return null;
        }
        int end = -1;
        for (int i = 0; i < Math.min(size, data.length); i++) {
            if (data[i] == '\n') {
                end = i;
                break;
            }
        }
        if (end < 0) {
            return null;
        }
        String[] parts = new String(data, 0, end, StandardCharsets.US_ASCII).split(" ");
        if (parts.length != 4 || !MAGIC.equals(parts[0])) {
            return null;
        }
        try {
            int w = Integer.parseInt(parts[1]);
            int h = Integer.parseInt(parts[2]);
            if (w <= 0 || h <= 0) {
                return null;
            }
            return new PlainStream(w, h, Integer.parseInt(parts[3], 16));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Length of the header line at the start of the data, newline included. */
    public static int headerLength(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == '\n') {
                return i + 1;
            }
        }
        return -1;
    }

    /** The time of a frame, or -1 when the data is not a frame. */
    public static long frameTime(byte[] data, int size) {
        if (data == null || size < FRAME_SIZE || data.length < FRAME_SIZE) {
            return -1;
        }
        return ByteBuffer.wrap(data, 0, FRAME_SIZE).getLong();
    }

    /** Receives what a {@link Pump} produces, on the pump's thread. */
    public interface Sink {
        void onHeader(byte[] header);

        void onFrame(byte[] frame);

        /** The end of a recorded span was reached. */
        void onEnd();
    }

    /**
     * Sends the header and then a frame every 1000/fps ms of wall time. A live pump stamps frames
     * with the current time; a recorded one walks from begin to end at the set rate and then ends.
     */
    public static final class Pump implements Runnable {
        private final PlainStream mStream;
        private final Sink mSink;
        private final int mFps;
        private final boolean mLive;
        private final long mEnd;
        private volatile long mPosition;
        private volatile float mRate = 1f;
        private volatile boolean mPaused;
        private volatile boolean mStopped;
        private Thread mThread;

        public Pump(PlainStream stream, Sink sink, int fps, long begin, long end) {
            mStream = stream;
            mSink = sink;
            mFps = Math.max(1, fps);
            mLive = end <= 0;
            mPosition = begin;
            mEnd = end;
        }

        public synchronized void start(String name) {
            mThread = new Thread(this, name);
            mThread.setDaemon(true);
            mThread.start();
        }

        public void setPaused(boolean paused) {
            mPaused = paused;
        }

        public void setRate(float rate) {
            if (rate > 0) {
                mRate = rate;
            }
        }

        public void stop() {
            mStopped = true;
            Thread thread = mThread;
            if (thread != null && thread != Thread.currentThread()) {
                thread.interrupt();
            }
        }

        @Override
        public void run() {
            long step = 1000L / mFps;
            mSink.onHeader(mStream.header());
            while (!mStopped) {
                if (!mPaused) {
                    long time = mLive ? System.currentTimeMillis() : mPosition;
                    if (!mLive && time >= mEnd) {
                        mSink.onEnd();
                        mStopped = true;
                        break;
                    }
                    mSink.onFrame(frame(time));
                    mPosition = time + (long) (step * mRate);
                }
                try {
                    Thread.sleep(step);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }
}
