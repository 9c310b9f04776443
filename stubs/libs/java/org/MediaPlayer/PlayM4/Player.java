// Stand-in for the native player library (PlayM4): plays plain streams.
package org.MediaPlayer.PlayM4;

import android.graphics.SurfaceTexture;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the vendor's native player library (PlayM4), which decodes and shows video. This
 * one "decodes" the {@link PlainStream} format: it reads the picture size and colour from the
 * stream header and the time from each frame, reports each frame to the display callback, hands
 * the stream to the pre-record callback while recording, plays recordings made that way, and
 * draws captures as solid pictures of the stream's size and colour. Nothing is drawn on screen.
 * Fisheye correction only keeps and returns its parameters. Error codes are the library's raw
 * codes (see the app's ErrorCode table).
 */
public class Player {

    private static final int MAX_PORTS = 32;

    private static final int ERR_PARA_OVER = 1;
    private static final int ERR_ORDER = 2;
    private static final int ERR_OPEN_FILE = 7;
    private static final int ERR_BUF_OVER = 11;
    private static final int ERR_HEADER_UNKNOWN = 17;
    private static final int ERR_JPEG_COMPRESS = 26;
    private static final int ERR_INVALID_PORT = 32;
    private static final int ERR_FEC_NOT_ENABLED = 101;
    private static final int ERR_FEC_NO_SUBPORT = 102;
    private static final int ERR_FEC_SUBPORT_OVER = 104;

    private static final Player INSTANCE = new Player();

    private final PortState[] mPorts = new PortState[MAX_PORTS];
    private final int[] mLastErrors = new int[MAX_PORTS];
    private int mSoundPort = -1;

    public static Player getInstance() {
        return INSTANCE;
    }

    // <editor-fold desc="structures">
    public static class MPInteger {
        public int value;
    }

    public static class MPFloat {
        public float fValue;
    }

    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    public static class PTZ_PARAM {
        public float ptzPositionX;
        public float ptzPositionY;
    }

    public static class CYCLE_PARAM {
        public float radiusLeft;
        public float radiusRight;
        public float radiusTop;
        public float radiusBottom;
    }

    public static class FISHEYE_PARAM {
        public int updateType;
        public float zoom;
        public float wideScanOffset;
        public PTZ_PARAM ptzParam;
        public CYCLE_PARAM cycleParam;
    }

    public static class SRTRANS_ELEMENT {
        public float fAxisX;
        public float fAxisY;
        public float fAxisZ;
        public float fValue;
    }

    public static class SRTRANS_PARAM {
        public SRTRANS_ELEMENT srtransElement;
        public int nTransCount;
    }
    // </editor-fold>

    /** Everything one port holds. */
    private static final class PortState {
        PlainStream stream;
        boolean streamOpen;
        boolean playing;
        volatile boolean paused;
        boolean hardDecode;
        long frameTime = -1;
        PlayerCallBack.PlayerDisplayCB displayCB;
        boolean preRecord;
        PlayerCallBack.PlayerPreRecordCB preRecordCB;
        boolean headerRecorded;
        boolean fecEnabled;
        final Map<Integer, FISHEYE_PARAM> fecPorts = new HashMap<>();
        /** local file playback */
        List<Long> fileFrames;
        volatile int fileFrame;
        volatile int fileSpeed;
        PlayerCallBack.PlayerPlayEndCB fileEndCB;
        PlayerCallBack.PlayerFileRefCB fileRefCB;
        Thread fileThread;
    }

    // <editor-fold desc="ports">
    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORTS; i++) {
            if (mPorts[i] == null) {
                mPorts[i] = new PortState();
                mLastErrors[i] = 0;
                return i;
            }
        }
        return -1;
    }

    public synchronized boolean freePort(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        stopFileThread(state);
        mPorts[port] = null;
        if (mSoundPort == port) {
            mSoundPort = -1;
        }
        return true;
    }

    public synchronized int getLastError(int port) {
        return port >= 0 && port < MAX_PORTS ? mLastErrors[port] : ERR_INVALID_PORT;
    }

    private PortState state(int port) {
        if (port < 0 || port >= MAX_PORTS || mPorts[port] == null) {
            if (port >= 0 && port < MAX_PORTS) {
                mLastErrors[port] = ERR_INVALID_PORT;
            }
            return null;
        }
        return mPorts[port];
    }

    private boolean fail(int port, int error) {
        if (port >= 0 && port < MAX_PORTS) {
            mLastErrors[port] = error;
        }
        return false;
    }
    // </editor-fold>

    // <editor-fold desc="stream">
    public synchronized boolean setStreamOpenMode(int port, int mode) {
        return state(port) != null;
    }

    /**
     * Only a non-empty key is checked and then dropped, as plain streams are not encrypted; the
     * real library keeps the key to decrypt the stream.
     */
    public synchronized boolean setSecretKey(int port, int keyType, byte[] key, int keyLength) {
        if (state(port) == null) {
            return false;
        }
        return key != null && key.length > 0 || fail(port, ERR_PARA_OVER);
    }

    public synchronized boolean openStream(int port, byte[] header, int size, int bufferSize) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (state.streamOpen || state.fileFrames != null) {
            return fail(port, ERR_ORDER);
        }
        PlainStream stream = PlainStream.parseHeader(header, size);
        if (stream == null) {
            return fail(port, ERR_HEADER_UNKNOWN);
        }
        state.stream = stream;
        state.streamOpen = true;
        state.headerRecorded = false;
        return true;
    }

    public synchronized boolean closeStream(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (!state.streamOpen) {
            return fail(port, ERR_ORDER);
        }
        state.streamOpen = false;
        state.playing = false;
        state.stream = null;
        return true;
    }

    /**
     * Only the port is checked here; the real library changes how it treats damaged stream data by
     * this flag.
     */
    public synchronized boolean skipErrorData(int port, int flag) {
        return state(port) != null;
    }

    /**
     * Only the port is checked; the real library empties its source buffer of stream data not yet
     * decoded.
     */
    public synchronized boolean resetSourceBuffer(int port) {
        return state(port) != null;
    }

    /**
     * Only the flag is kept, read back by getDecoderType and getPortFEC, and no decoder changes;
     * the real library switches to hardware decoding.
     */
    public synchronized boolean setHardDecode(int port, int flag) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.hardDecode = flag == 1;
        return true;
    }

    /** 1 while hardware decoding is set, else 0. */
    public synchronized int getDecoderType(int port) {
        PortState state = state(port);
        return state != null && state.hardDecode ? 1 : 0;
    }

    /**
     * These private-data and overlay calls only check the port; the real library turns the drawing
     * of the stream's private information on or off by them.
     */
    public synchronized boolean renderPrivateData(int port, int type, int flag) {
        return state(port) != null;
    }

    public synchronized boolean renderPrivateDataEx(int port, int type, int subType, int flag) {
        return state(port) != null;
    }

    public synchronized boolean setOverlayPriInfoFlag(int port, int type, int flag, String fontPath) {
        return state(port) != null;
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callback) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.displayCB = callback;
        return true;
    }

    public boolean playEx(int port, SurfaceTexture surfaceTexture) {
        PortState state;
        synchronized (this) {
            state = state(port);
            if (state == null) {
                return false;
            }
            if (!state.streamOpen && state.fileFrames == null) {
                return fail(port, ERR_ORDER);
            }
            state.playing = true;
            state.paused = false;
            if (state.fileFrames == null || state.fileThread != null) {
                return true;
            }
            state.fileThread = new Thread(() -> playFile(port, state), "PlayM4-file-" + port);
            state.fileThread.setDaemon(true);
        }
        state.fileThread.start();
        return true;
    }

    /**
     * Takes one piece of the stream: a frame is "decoded" and shown, and handed to the pre-record
     * callback while recording.
     */
    public boolean inputData(int port, byte[] data, int size) {
        PlayerCallBack.PlayerDisplayCB display = null;
        PlayerCallBack.PlayerPreRecordCB record = null;
        byte[] header = null;
        PortState state;
        long time;
        synchronized (this) {
            state = state(port);
            if (state == null) {
                return false;
            }
            if (!state.streamOpen) {
                return fail(port, ERR_ORDER);
            }
            // Each call must start with a whole 8-byte frame, else it fails with ERR_PARA_OVER;
            // the real library takes stream data in chunks of any size, header included, and
            // buffers it for decoding.
            time = PlainStream.frameTime(data, size);
            if (time < 0) {
                return fail(port, ERR_PARA_OVER);
            }
            state.frameTime = time;
            if (state.preRecord && state.preRecordCB != null) {
                record = state.preRecordCB;
                if (!state.headerRecorded) {
                    header = state.stream.header();
                    state.headerRecorded = true;
                }
            }
            if (state.playing && !state.paused) {
                display = state.displayCB;
            }
        }
        if (record != null) {
            if (header != null) {
                record.onPreRecord(port, header, header.length);
            }
            record.onPreRecord(port, data, size);
        }
        if (display != null) {
            // The display callback gets no picture here, a null buffer of size 0, where the real
            // library passes the decoded frame.
            display.onDisplay(port, null, 0, state.stream.width, state.stream.height,
                    (int) (time / 1000), 0, 0);
        }
        return true;
    }

    public synchronized boolean stop(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.playing = false;
        stopFileThread(state);
        return true;
    }

    /** 1 pauses, 0 resumes. */
    public synchronized boolean pause(int port, int pause) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (!state.playing) {
            return fail(port, ERR_ORDER);
        }
        state.paused = pause == 1;
        return true;
    }

    public synchronized boolean fast(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.fileSpeed = Math.min(4, state.fileSpeed + 1);
        return true;
    }

    public synchronized boolean slow(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.fileSpeed = Math.max(-4, state.fileSpeed - 1);
        return true;
    }

    /**
     * The surface is ignored here; the real library renders the picture into it.
     */
    public synchronized boolean setVideoWindowEx(int port, int regionNum, SurfaceTexture surfaceTexture) {
        return state(port) != null;
    }

    public synchronized boolean setDisplayRegionEx(int port, int regionNum, MPRect rect,
            SurfaceTexture surfaceTexture, int enable) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        // Only the rectangle is checked; the real library shows that part of the picture in the
        // given region.
        if (rect != null && (rect.right <= rect.left || rect.bottom <= rect.top)) {
            return fail(port, ERR_PARA_OVER);
        }
        return true;
    }

    public synchronized boolean playSound(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        // Only the port is remembered, and no audio is decoded or played, unlike the real library,
        // which plays the port's sound.
        mSoundPort = port;
        return true;
    }

    public synchronized boolean stopSound() {
        mSoundPort = -1;
        return true;
    }

    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (state.stream == null || state.frameTime < 0) {
            return fail(port, ERR_ORDER);
        }
        width.value = state.stream.width;
        height.value = state.stream.height;
        return true;
    }

    public synchronized boolean getSystemTime(int port, MPSystemTime time) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (state.frameTime < 0) {
            return fail(port, ERR_ORDER);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(state.frameTime);
        time.year = calendar.get(Calendar.YEAR);
        time.month = calendar.get(Calendar.MONTH) + 1;
        time.day = calendar.get(Calendar.DAY_OF_MONTH);
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.min = calendar.get(Calendar.MINUTE);
        time.sec = calendar.get(Calendar.SECOND);
        time.ms = calendar.get(Calendar.MILLISECOND);
        return true;
    }
    // </editor-fold>

    // <editor-fold desc="capture and record">
    /**
     * The current picture as a 32-bit BMP. With a null buffer only the size is reported.
     */
    public synchronized boolean getBMP(int port, byte[] buffer, int size, MPInteger outSize) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (state.stream == null || state.frameTime < 0) {
            return fail(port, ERR_ORDER);
        }
        int width = state.stream.width;
        int height = state.stream.height;
        int total = 54 + width * height * 4;
        outSize.value = total;
        if (buffer == null) {
            return true;
        }
        if (size < total || buffer.length < total) {
            outSize.value = 0;
            return fail(port, ERR_BUF_OVER);
        }
        ByteBuffer bmp = ByteBuffer.wrap(buffer, 0, total).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(total).putInt(0).putInt(54);
        bmp.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 32)
                .putInt(0).putInt(width * height * 4).putInt(2835).putInt(2835).putInt(0).putInt(0);
        int color = state.stream.color;
        byte b = (byte) (color & 0xFF);
        byte g = (byte) ((color >> 8) & 0xFF);
        byte r = (byte) ((color >> 16) & 0xFF);
        for (int i = 0; i < width * height; i++) {
            bmp.put(b).put(g).put(r).put((byte) 0xFF);
        }
        return true;
    }

    /** The current picture as a JPEG. */
    public synchronized boolean getJPEG(int port, byte[] buffer, int size, MPInteger outSize) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (state.stream == null || state.frameTime < 0 || buffer == null) {
            return fail(port, ERR_ORDER);
        }
        BufferedImage image = new BufferedImage(state.stream.width, state.stream.height,
                BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < state.stream.height; y++) {
            for (int x = 0; x < state.stream.width; x++) {
                image.setRGB(x, y, state.stream.color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(image, "jpg", out)) {
                return fail(port, ERR_JPEG_COMPRESS);
            }
        } catch (IOException e) {
            return fail(port, ERR_JPEG_COMPRESS);
        }
        byte[] jpeg = out.toByteArray();
        if (jpeg.length > size || jpeg.length > buffer.length) {
            return fail(port, ERR_BUF_OVER);
        }
        System.arraycopy(jpeg, 0, buffer, 0, jpeg.length);
        outSize.value = jpeg.length;
        return true;
    }

    public synchronized boolean setPreRecordFlag(int port, boolean flag) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (flag && !state.streamOpen) {
            return fail(port, ERR_ORDER);
        }
        state.preRecord = flag;
        state.headerRecorded = false;
        return true;
    }

    public synchronized boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB callback) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.preRecordCB = callback;
        return true;
    }
    // </editor-fold>

    // <editor-fold desc="local files">
    public synchronized boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB callback) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.fileRefCB = callback;
        return true;
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB callback) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.fileEndCB = callback;
        return true;
    }

    /** Opens a recording made from a plain stream. */
    public boolean openFile(int port, String path) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                return state(port) != null && fail(port, ERR_OPEN_FILE);
            }
        }
        PlayerCallBack.PlayerFileRefCB refCB;
        synchronized (this) {
            PortState state = state(port);
            if (state == null) {
                return false;
            }
            if (state.streamOpen || state.fileFrames != null) {
                return fail(port, ERR_ORDER);
            }
            PlainStream stream = PlainStream.parseHeader(data, data.length);
            if (stream == null) {
                return fail(port, ERR_HEADER_UNKNOWN);
            }
            List<Long> frames = new ArrayList<>();
            int offset = PlainStream.headerLength(data);
            ByteBuffer buffer = ByteBuffer.wrap(data);
            while (offset + PlainStream.FRAME_SIZE <= data.length) {
                frames.add(buffer.getLong(offset));
                offset += PlainStream.FRAME_SIZE;
            }
            state.stream = stream;
            state.fileFrames = frames;
            state.fileFrame = 0;
            refCB = state.fileRefCB;
        }
        if (refCB != null) {
            refCB.onFileRefDone(port);
        }
        return true;
    }

    public synchronized boolean closeFile(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (state.fileFrames == null) {
            return fail(port, ERR_ORDER);
        }
        stopFileThread(state);
        state.fileFrames = null;
        state.stream = null;
        state.frameTime = -1;
        return true;
    }

    /** Length of the open file in seconds, or -1. */
    public synchronized long getFileTime(int port) {
        PortState state = state(port);
        if (state == null || state.fileFrames == null) {
            fail(port, ERR_ORDER);
            return -1;
        }
        List<Long> frames = state.fileFrames;
        if (frames.isEmpty()) {
            return 0;
        }
        return (frames.get(frames.size() - 1) - frames.get(0)) / 1000;
    }

    public synchronized int getFileTotalFrames(int port) {
        PortState state = state(port);
        return state == null || state.fileFrames == null ? 0 : state.fileFrames.size();
    }

    public synchronized boolean setCurrentFrameNum(int port, int frame) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        if (state.fileFrames == null || frame < 0 || frame >= state.fileFrames.size()) {
            return fail(port, ERR_PARA_OVER);
        }
        state.fileFrame = frame;
        return true;
    }

    /** Seconds played of the open file. */
    public synchronized int getPlayedTime(int port) {
        PortState state = state(port);
        if (state == null || state.fileFrames == null || state.fileFrames.isEmpty()) {
            return -1;
        }
        int index = Math.min(state.fileFrame, state.fileFrames.size() - 1);
        return (int) ((state.fileFrames.get(index) - state.fileFrames.get(0)) / 1000);
    }

    private void playFile(int port, PortState state) {
        while (true) {
            PlayerCallBack.PlayerDisplayCB display = null;
            PlayerCallBack.PlayerPlayEndCB end = null;
            long wait;
            synchronized (this) {
                if (mPorts[port] != state || state.fileThread != Thread.currentThread()
                        || state.fileFrames == null) {
                    return;
                }
                List<Long> frames = state.fileFrames;
                int index = state.fileFrame;
                if (index >= frames.size()) {
                    end = state.fileEndCB;
                    state.fileThread = null;
                } else if (!state.paused) {
                    state.frameTime = frames.get(index);
                    display = state.displayCB;
                    state.fileFrame = index + 1;
                }
                long gap = index + 1 < frames.size() && index > 0
                        ? frames.get(index) - frames.get(index - 1) : 200;
                double factor = Math.pow(2, state.fileSpeed);
                wait = Math.max(10, Math.min(1000, (long) (gap / factor)));
            }
            if (end != null) {
                end.onPlayEnd(port);
                return;
            }
            if (display != null) {
                display.onDisplay(port, null, 0, state.stream.width, state.stream.height,
                        (int) (state.frameTime / 1000), 0, 0);
            }
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void stopFileThread(PortState state) {
        Thread thread = state.fileThread;
        state.fileThread = null;
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
        }
    }
    // </editor-fold>

    // <editor-fold desc="fisheye">
    public synchronized boolean enableFEC(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.fecEnabled = true;
        return true;
    }

    public synchronized boolean disableFEC(int port) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        state.fecEnabled = false;
        state.fecPorts.clear();
        return true;
    }

    /**
     * Gives a correction sub-port (2 to 5). With hardware decoding, placeType and correctType 0
     * leave fisheye mode and return 0.
     */
    public synchronized int getPortFEC(int port, int placeType, int correctType) {
        PortState state = state(port);
        if (state == null) {
            return -1;
        }
        if (state.hardDecode) {
            return placeType == 0 && correctType == 0 ? 0 : 2;
        }
        if (!state.fecEnabled) {
            fail(port, ERR_FEC_NOT_ENABLED);
            return -1;
        }
        for (int sub = 2; sub <= 5; sub++) {
            if (!state.fecPorts.containsKey(sub)) {
                FISHEYE_PARAM param = new FISHEYE_PARAM();
                param.zoom = 1f;
                param.ptzParam = new PTZ_PARAM();
                param.ptzParam.ptzPositionX = 0.5f;
                param.ptzParam.ptzPositionY = 0.5f;
                param.cycleParam = new CYCLE_PARAM();
                state.fecPorts.put(sub, param);
                return sub;
            }
        }
        fail(port, ERR_FEC_SUBPORT_OVER);
        return -1;
    }

    public synchronized boolean delPortFEC(int port, int subPort) {
        PortState state = state(port);
        if (state == null) {
            return false;
        }
        return state.fecPorts.remove(subPort) != null || fail(port, ERR_FEC_NO_SUBPORT);
    }

    public synchronized boolean setWndEx(int port, int subPort, SurfaceTexture surfaceTexture) {
        return fecParam(port, subPort) != null;
    }

    /** Applies the field named by updateType: 2 zoom, 4 wide-scan offset, 8 PTZ position. */
    public synchronized boolean setParamFEC(int port, int subPort, FISHEYE_PARAM param) {
        FISHEYE_PARAM current = fecParam(port, subPort);
        if (current == null) {
            return false;
        }
        if (param == null) {
            return fail(port, ERR_PARA_OVER);
        }
        if ((param.updateType & 2) != 0) {
            current.zoom = param.zoom;
        }
        if ((param.updateType & 4) != 0) {
            current.wideScanOffset = param.wideScanOffset;
        }
        if ((param.updateType & 8) != 0 && param.ptzParam != null) {
            current.ptzParam.ptzPositionX = param.ptzParam.ptzPositionX;
            current.ptzParam.ptzPositionY = param.ptzParam.ptzPositionY;
        }
        if ((param.updateType & 2) != 0 && param.ptzParam != null) {
            current.ptzParam.ptzPositionX = param.ptzParam.ptzPositionX;
            current.ptzParam.ptzPositionY = param.ptzParam.ptzPositionY;
        }
        return true;
    }

    public synchronized boolean getParamFEC(int port, int subPort, FISHEYE_PARAM param) {
        FISHEYE_PARAM current = fecParam(port, subPort);
        if (current == null || param == null) {
            return false;
        }
        param.updateType = current.updateType;
        param.zoom = current.zoom;
        param.wideScanOffset = current.wideScanOffset;
        if (param.ptzParam == null) {
            param.ptzParam = new PTZ_PARAM();
        }
        param.ptzParam.ptzPositionX = current.ptzParam.ptzPositionX;
        param.ptzParam.ptzPositionY = current.ptzParam.ptzPositionY;
        return true;
    }

    /**
     * Moves the view centre against the drag from down to move, both in 0..1 of the window, and
     * keeps it inside the picture.
     */
    public synchronized boolean setPTZ2Window(int port, int subPort, PTZ_PARAM original,
            PTZ_PARAM down, PTZ_PARAM move, MPFloat outX, MPFloat outY) {
        if (fecParam(port, subPort) == null) {
            return false;
        }
        if (original == null || down == null || move == null || outX == null || outY == null) {
            return fail(port, ERR_PARA_OVER);
        }
        outX.fValue = clamp(original.ptzPositionX - (move.ptzPositionX - down.ptzPositionX));
        outY.fValue = clamp(original.ptzPositionY - (move.ptzPositionY - down.ptzPositionY));
        return true;
    }

    public synchronized boolean setFish3DRotate(int port, int subPort, SRTRANS_PARAM param) {
        if (fecParam(port, subPort) == null) {
            return false;
        }
        return param != null && param.srtransElement != null || fail(port, ERR_PARA_OVER);
    }

    private FISHEYE_PARAM fecParam(int port, int subPort) {
        PortState state = state(port);
        if (state == null) {
            return null;
        }
        FISHEYE_PARAM param = state.fecPorts.get(subPort);
        if (param == null) {
            fail(port, state.fecEnabled ? ERR_FEC_NO_SUBPORT : ERR_FEC_NOT_ENABLED);
        }
        return param;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
    // </editor-fold>
}
