/*
 * Plays a local video file through the PlayM4 player library onto a SurfaceTexture and reports its
 * status through an ISMSPlayerCallback.PlayStatusCallback. Starting and stopping are queued on one
 * single-thread executor, so a new playVideo releases any running port before it opens another,
 * and a stop never runs at the same time as a start. The shared state is the port number in
 * mPlayerPort: it stays -1 until every setup step succeeds. While it is -1, pause, resume, seek,
 * audio, snapshot and time queries all return their failure value. The library calls back into
 * this object when a frame is displayed and when the file ends.
 */
package hik.common.isms.player;

import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.altelor.GLog;

import hik.common.isms.player.bean.JPEGData;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Registers itself as the file-reference, file-end and display callback on each port it opens, and
 * holds a single port field, so one instance drives one playback at a time.
 */
public class ISMSMediaPlayer implements PlayerCallBack.PlayerDisplayCB, PlayerCallBack.PlayerPlayEndCB, PlayerCallBack.PlayerFileRefCB {
    private static final String TAG = "ISMSMediaPlayer";

    /**
     * Holds the port of the current playback, or -1 when there is none. It is volatile because the
     * executor thread writes it while the public query methods and the library callbacks read it
     * from other threads.
     */
    private volatile int mPlayerPort = -1;
    /**
     * Holds the last error read from Player.getLastError. It starts at -1 and is never reset, so a
     * failure reported before any library error carries -1.
     */
    private int mErrorCode = -1;
    private ISMSPlayerCallback.PlayStatusCallback mCallback;
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * Set by the first onDisplay after a start so that SUCCESS is sent only once per playback;
     * releasePlayer clears it.
     */
    private boolean mIsPlaying = false;
    /**
     * One worker thread runs the playVideo and stopVideo tasks in the order they were submitted.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * True by default, so overlay drawing is switched on unless setSmartDetect(false) is called
     * first.
     */
    private boolean mIsSmartDetect = true;

    /**
     * Returns at once; every outcome, including bad arguments, arrives through the callback on the
     * executor thread. The setup order is port, file-reference callback, file-end callback, file
     * open, overlay rendering, display callback, then play, and each failure undoes only what has
     * been acquired so far.
     */
    public void playVideo(ISMSPlayerCallback.PlayStatusCallback callback, final String videoPath, final SurfaceTexture surfaceTexture) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                //1、	判断入参文件路径videoPath非空，SurfaceTexture有效
                if (TextUtils.isEmpty(videoPath) || surfaceTexture == null) {
                    // Runs on the executor thread, so the failure is reported through the callback.
                    GLog.e(TAG,"playVideo fail! videoPath or surfaceHolder is null");
                    if (null != callback) {
                        // Uses the callback argument because mCallback has not yet been replaced
                        // at this point.
                        callback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                    }
                    return;
                }
                //2、	判断当前播放库端口号PlayerPort是否位-1，若不为-1则表示已经在播放视频，先释放当前播放

                if (-1 != mPlayerPort) {
                    GLog.i(TAG,"当前播放库端口号:" + mPlayerPort + "--->正在播放本地录像视频，释放这个端口中........................");
                    // 已在执行线程中，直接同步释放，避免排队的释放任务停止新的播放
                    releasePlayer();
                }
                //回调播放状态
                mCallback = callback;
                //保存SurfaceTexture
                mSurfaceTexture = surfaceTexture;
                //3、	获取播放库播放端口号， PlayerPort = Player.getInstance().getPort()
                int playerPort = Player.getInstance().getPort();
                GLog.i(TAG,"playVideo Player getPort=" + playerPort);
                //若返回-1，回调播放失败
                if (-1 == playerPort) {
                    GLog.e(TAG,"playVideo fail! Player getPort is -1");
                    // No port was obtained, so there is nothing to free before reporting.
                    if (null != mCallback) {
                        mCallback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                    }
                    return;
                }

                //4、	设置播放库文件流回调setFileRefCB()
                if (!Player.getInstance().setFileRefCB(playerPort, ISMSMediaPlayer.this)) {

                    //若失败，调用getLastError()，记录ErrorCode，并且必须freePort
                    mErrorCode = Player.getInstance().getLastError(playerPort);
                    GLog.e(TAG,"playVideo failed! Port=" + playerPort + " ,setFileRefCB() ErrorCode is = " + mErrorCode);
                    // Only the port exists at this step, so freeing it is the whole clean-up.
                    // mPlayerPort is still -1, so releasePlayer will never touch this port later.
                    Player.getInstance().freePort(playerPort);
                    if (null != mCallback) {
                        mCallback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                    }
                    return;
                }
                //5、	设置文件播放完成回调setFileEndCB()
                if (!Player.getInstance().setFileEndCB(playerPort, ISMSMediaPlayer.this)) {
                    //若失败，调用getLastError()，记录ErrorCode，并且必须freePort
                    mErrorCode = Player.getInstance().getLastError(playerPort);
                    Log.e(TAG,"playVideo failed! Port=" + playerPort + " ,setFileEndCB() ErrorCode is = " + mErrorCode);
                    Player.getInstance().freePort(playerPort);
                    if (null != mCallback) {
                        mCallback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                    }
                    return;
                }
                //  6、	通过文件名打开本地录像openFile()
                //若失败，调用getLastError()，记录ErrorCode，并且必须freePort
                if (!Player.getInstance().openFile(playerPort, videoPath)) {
                    // The error is read before freePort because getLastError is asked for this
                    // port.
                    mErrorCode = Player.getInstance().getLastError(playerPort);
                    GLog.e(TAG,"playVideo failed! Port=" + playerPort + " ,openFile() ErrorCode is = " + mErrorCode);
                    Player.getInstance().freePort(playerPort);
                    if (null != mCallback) {
                        mCallback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                    }
                    return;
                }

                //文件打开成功，需要设置renderPrivateData
                openRenderPrivateData(playerPort, mIsSmartDetect);

                //7、	设置播放库的显示回调setDisplayCB()
                //若失败，调用getLastError()，记录ErrorCode，调用closeFile()和freePort()
                if (!Player.getInstance().setDisplayCB(playerPort, ISMSMediaPlayer.this)) {
                    mErrorCode = Player.getInstance().getLastError(playerPort);
                    GLog.e(TAG,"playVideo failed! Port=" + playerPort + " ,setDisplayCB() ErrorCode is = " + mErrorCode);
                    // From this point a file is open, so the file is closed before the port is
                    // freed.
                    Player.getInstance().closeFile(playerPort);
                    Player.getInstance().freePort(playerPort);
                    if (null != mCallback) {
                        mCallback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                    }
                    return;
                }
                //8、	播放视频流playEx()
                //若失败，调用getLastError()，记录ErrorCode，调用closeFile()和freePort()
                if (!Player.getInstance().playEx(playerPort, mSurfaceTexture)) {
                    mErrorCode = Player.getInstance().getLastError(playerPort);
                    GLog.e(TAG,"playVideo failed! Port=" + playerPort + " ,play() ErrorCode is = " + mErrorCode);
                    Player.getInstance().closeFile(playerPort);
                    Player.getInstance().freePort(playerPort);
                    if (null != mCallback) {
                        mCallback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                    }
                    return;
                }
                //9、	流程无异常的情况下，保存下播放库端口号PlayerPort
                mPlayerPort = playerPort;
                // The caller has not had SUCCESS yet; that status is sent from onDisplay once the
                // first frame is shown.
                GLog.i(TAG,"程序猿您好！接下来将由：PlayerPort=" + mPlayerPort + "给您播放本地录像视频");
            }
        });
    }

    /**
     * Takes effect on the next playVideo, because the flag is read only after a file has been
     * opened.
     */
    public void setSmartDetect(boolean isSmartDetect) {
        this.mIsSmartDetect = isSmartDetect;
    }

    /**
     * Switches each listed private-data type of the port off (0) or on (1). The return values are
     * not checked, so a failure here does not stop playback.
     */
    private void openRenderPrivateData(int playerPort, boolean isSmartDetect) {
        if (!isSmartDetect) {
            //关闭各类私有数据的绘制
            Player.getInstance().renderPrivateData(playerPort, 0x1, 0);
            Player.getInstance().renderPrivateData(playerPort, 0x2, 0);
            Player.getInstance().renderPrivateData(playerPort, 0x4, 0);
            Player.getInstance().renderPrivateData(playerPort, 0x08, 0);
            Player.getInstance().renderPrivateData(playerPort, 0x10, 0);
            Player.getInstance().renderPrivateData(playerPort, 0x20, 0);
        } else {
            //开启各类私有数据的绘制
            Player.getInstance().renderPrivateData(playerPort, 0x01, 1);
            Player.getInstance().renderPrivateData(playerPort, 0x02, 1);
            Player.getInstance().renderPrivateData(playerPort, 0x04, 1);
            Player.getInstance().renderPrivateData(playerPort, 0x08, 1);

            //0x10类型及其子类型
            Player.getInstance().renderPrivateData(playerPort, 0x10, 1);
            // When enabled, the sub-types of types 0x10 and 0x20 are switched on one by one with
            // renderPrivateDataEx, each after its parent type.
            Player.getInstance().renderPrivateDataEx(playerPort, 0x10, 0x01, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 0x10, 0x02, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 0x10, 0x04, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 0x10, 0x08, 1);

            //0x20类型及其子类型
            Player.getInstance().renderPrivateData(playerPort, 0x20, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 0x20, 0x01, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 0x20, 0x02, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 0x20, 0x04, 1);
            //绑定字体文件
            String logFontPath = Environment.getRootDirectory().getAbsolutePath()
                    + File.separator + "fonts" + File.separator + "Roboto-Black.ttf";
            // The font path is built from the system root directory; for example, a root of
            // /system gives /system/fonts/Roboto-Black.ttf. It is passed to the library together
            // with type 0x20.
            Player.getInstance().setOverlayPriInfoFlag(playerPort, 0x20, 1, logFontPath);
        }
    }


    /**
     * Queues the release behind any pending playVideo, so a start followed by a stop always ends
     * stopped. The method returns before the release has run.
     */
    public void stopVideo() {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        });
    }

    /**
     * 释放当前播放端口，需在执行线程中调用
     */
    private void releasePlayer() {
        // Each library step is attempted even if the previous one failed, so the port is always
        // freed and the local state always reset. Only the last failure stays in mErrorCode.
        final int playerPort = mPlayerPort;
        //1、	判断播放库端口号PlayerPort是否位-1，若是说明未播放视频，请忽略
        if (-1 == playerPort) {
            // A repeated stop, or a stop after a failed start, returns here without touching the
            // library.
            GLog.i(TAG,"Current PlayerPort is -1, stopVideo invalid!");
            return;
        }
        //2、	停止stop()
        if (!Player.getInstance().stop(playerPort)) {
            //若失败，调用getLastError()，记录这个ErrorCode；然后继续后续操作
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer stop() failed! 播放库端口号是" + playerPort + ",mErrorCode is " + mErrorCode);
        }
        //3、	关闭文件closeFile()
        if (!Player.getInstance().closeFile(playerPort)) {
            //若失败，调用getLastError()，记录这个ErrorCode；然后继续后续操作
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer closeFile() failed! 播放库端口号是" + playerPort + ",mErrorCode is " + mErrorCode);
        }
        //4、	释放播放库端口 PlayerPort freePort()
        if (!Player.getInstance().freePort(playerPort)) {
            //若失败，调用getLastError()，记录这个ErrorCode；然后继续后续操作
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer freePort() failed! 播放库端口号是" + playerPort + ",mErrorCode is " + mErrorCode);
        }
        //5、	将记录端口号PlayerPort复位-1，等待下次使用
        GLog.i(TAG,"播放库端口号：" + playerPort + "，释放成功");
        // Clearing the port makes later pause, resume and query calls return their failure values,
        // and lets the next playVideo skip the release.
        mPlayerPort = -1;
        //6、	标记mIsPlaying，状态位复位false
        mIsPlaying = false;
        //7、	mCallback状态回调复位
        mCallback = null;
        //8、	将SurfaceTexture复位
        mSurfaceTexture = null;
    }

    /**
     * 暂停播放
     */
    public boolean pause() {
        // Reads the volatile port once into a local, so the check and the library calls use the
        // same value even if the executor thread releases the port in between; the other public
        // methods follow the same pattern.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, pause invalid!");
            return false;
        }
        //调用播放库接口pause(), mPlayerPort, 1
        if (!Player.getInstance().pause(playerPort, 1)) {
            //失败，getLastError，记录ErrorCode，并返回
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer pause fail! playerPort=" + playerPort + "pause() ErrorCode=" + mErrorCode);
            return false;
        }
        //成功，打印log
        GLog.i(TAG,"MediaPlayer pausing play! playerPort=" + playerPort);
        return true;
    }

    /**
     * 继续播放
     */
    public boolean resume() {
        // Undoes pause by passing 0 instead of 1 to the same library pause call.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, resume invalid!");
            return false;
        }
        //调用播放库接口pause(), mPlayerPort, 0
        if (!Player.getInstance().pause(playerPort, 0)) {
            //失败，getLastError，记录ErrorCode，并返回
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer resume fail! playerPort=" + playerPort + "resume() ErrorCode=" + mErrorCode);
            return false;
        }
        //成功，打印log
        GLog.i(TAG,"MediaPlayer resume play! playerPort=" + playerPort);
        return true;
    }

    /**
     * 设置播放视频窗口
     */
    public boolean setVideoWindow(SurfaceTexture surfaceTexture) {
        // Moves rendering of the running playback to another surface. mSurfaceTexture still keeps
        // the one given to playVideo.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, setVideoWindow invalid!");
            return false;
        }

        //调用播放库接口setVideoWindowEx(), mPlayerPort, 0, surfaceTexture
        if (!Player.getInstance().setVideoWindowEx(playerPort, 0, surfaceTexture)) {
            //失败，getLastError，记录ErrorCode，并返回
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer setVideoWindow fail! playerPort=" + playerPort + "setVideoWindow() ErrorCode=" + mErrorCode);
            return false;
        }

        return true;
    }


    /**
     * 设置播放的进度，参数是进度百分比，例如 30%，取值0~1
     */
    public boolean setCurrentFrame(double partType) {
        // Seeks by frame rather than by time: the fraction is applied to the file's total frame
        // count, and the total time is used only as a guard.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, setPlayTime invalid!");
            return false;
        }
        //总时长不大于0或进度为负时，进度无意义
        long fileTime = getTotalTime();
        // getTotalTime returns -1 when nothing is playing or on failure. Example: 120 × 0.3 = 36
        // passes. A partType of 0 seeks to the start; a negative partType is rejected.
        if (fileTime <= 0 || partType < 0) {
            return false;
        }
        //获得该文件总帧数
        double totalFrames = Player.getInstance().getFileTotalFrames(playerPort);
        // The cast truncates toward zero; for example, 1500 frames × 0.3 gives frame 450, and 1001
        // × 0.5 gives 500.
        int fileSetFrame = (int) (totalFrames * partType);
        //调用播放库接口setCurrentFrameNum(), mPlayerPort, fileSetFrame
        if (!Player.getInstance().setCurrentFrameNum(playerPort, fileSetFrame)) {
            //失败，getLastError，记录ErrorCode，并返回
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer setCurrentFrameNum fail! playerPort=" + playerPort + "setCurrentFrameNum() ErrorCode=" + mErrorCode);
            return false;
        }

        return true;
    }


    /**
     * 获取文件的总时长
     */
    public long getTotalTime() {
        // Returns the library's file time unchanged, or -1 when nothing is playing. A -1 from the
        // library also records the error code.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, getTotalTime invalid!");
            return -1;
        }
        long totoalTime = Player.getInstance().getFileTime(playerPort);
        //调用播放库接口getFileTime() mPlayerPort
        if (-1 == totoalTime) {
            //失败，getLastError，记录ErrorCode
            mErrorCode = Player.getInstance().getLastError(playerPort);
            GLog.e(TAG,"MediaPlayer getTotalTime fail! playerPort=" + playerPort + "getFileTime() ErrorCode=" + mErrorCode);
        }
        return totoalTime;
    }

    /**
     * 打开或者关闭声音
     */
    public boolean openAudio(boolean isSound) {
        // True turns sound on for this port. False calls the library's stopSound, which takes no
        // port, and any error is then read for the current port.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, openAudio invalid!");
            return false;
        }
        if (isSound) {
            if (!Player.getInstance().playSound(playerPort)) {
                //调用playSound()接口，失败就getLastError
                mErrorCode = Player.getInstance().getLastError(playerPort);
                GLog.e(TAG,"playSound failed! Port=" + playerPort + "，ErrorCode = " + mErrorCode);
                return false;
            }
        } else {
            if (!Player.getInstance().stopSound()) {
                //调用stopSound()接口，失败就getLastError
                mErrorCode = Player.getInstance().getLastError(playerPort);
                GLog.e(TAG,"stopSound failed! Port=" + playerPort + "，ErrorCode = " + mErrorCode);
                return false;
            }
        }

        GLog.i(TAG,"声音操作 success! playerPort=" + playerPort);
        return true;

    }

    /**
     * 获取JPEG抓图信息
     */
    public JPEGData getJPEGData() {
        // Returns null only when nothing is playing. On any later failure it returns a JPEGData
        // with only the fields set so far, so callers must check mJpegSize or mJpegBuffer rather
        // than null.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, getJPEGData invalid!");
            return null;
        }
        JPEGData jpegData = new JPEGData();
        //1、	调用getPictureSize()获取图像尺寸，从而初始化数据
        Player.MPInteger width = new Player.MPInteger();
        Player.MPInteger height = new Player.MPInteger();

        if (!Player.getInstance().getPictureSize(playerPort, width, height)) {
            //若失败，调用getLastError()，进行异常代码记录
            mErrorCode = Player.getInstance().getLastError(playerPort);
            return jpegData;
        }

        jpegData.mOriginalHeight = height.value;
        jpegData.mOriginalWidth = width.value;
        //    2、	初始化jpegBuffer
        int bufferSize = width.value * height.value * 3 / 2;
        // The buffer is sized at 1.5 bytes per pixel; for example, 1920 × 1080 gives 3,110,400
        // bytes. A zero width or height gives 0 and stops here.
        if (bufferSize <= 0) {
            //若失败，调用getLastError()，进行异常代码记录
            mErrorCode = Player.getInstance().getLastError(playerPort);
            return jpegData;
        }

        byte[] jpegBuffer = new byte[bufferSize];

        //    3、	调用播放库getJPEG()抓图
        Player.MPInteger retSize = new Player.MPInteger();
        if (!Player.getInstance().getJPEG(playerPort, jpegBuffer, bufferSize, retSize)) {
            //若失败，调用getLastError()，进行异常代码记录
            mErrorCode = Player.getInstance().getLastError(playerPort);
            return jpegData;
        }
        // A successful call that reports no bytes is treated as a failure. Otherwise mJpegSize
        // tells how much of the larger buffer holds the image.
        if (retSize.value <= 0) {
            //若失败，调用getLastError()，进行异常代码记录
            mErrorCode = Player.getInstance().getLastError(playerPort);
            return jpegData;
        }
        jpegData.mJpegBuffer = jpegBuffer;
        jpegData.mJpegSize = retSize.value;
        //现在JPEG数据已经准备好了
        GLog.i(TAG,"Player getJPEGData success! playerPort=" + playerPort);
        return jpegData;
    }

    /**
     * 获取已播放时间
     */
    public int getPlayedTime() {
        // Returns the library's played time for the current port, or -1 when nothing is playing.
        final int playerPort = mPlayerPort;
        //判断播放库端口号PlayerPort是否位-1，若是说明未播放视频
        if (-1 == playerPort) {
            GLog.i(TAG,"Current PlayerPort is -1, getPlayedTime invalid!");
            return -1;
        }
        //调用getPlayedTime(), mPlayerPort
        return Player.getInstance().getPlayedTime(mPlayerPort);
    }


    @Override
    public void onDisplay(int playerPort, byte[] bytes, int dataLength, int width, int height, int frameTime, int dataType, int reserved) {
        // The library calls this for displayed frames. The port match ignores frames from any
        // other port, and mIsPlaying lets only the first frame after a start send SUCCESS.
        if (playerPort == mPlayerPort && mCallback != null && !mIsPlaying) {
            mIsPlaying = true;
            mCallback.onPlayerStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
            GLog.i(TAG,"PlayerPort=" + playerPort + "正在为您播放本地视频···········");

        }
    }

    @Override
    public void onPlayEnd(int playerPort) {
        //播放结束
        if (playerPort == mPlayerPort) {
            // FINISH is sent before stopVideo queues the release, because the release clears
            // mCallback.
            if (null != mCallback) {
                mCallback.onPlayerStatus(ISMSPlayerCallback.Status.FINISH, -1);
            }
            GLog.i(TAG,"PlayerPort=" + playerPort + "的本地视频播放结束！");
            //结束播放本地回看视频
            stopVideo();
        }

    }

    /**
     * Registered as the file-reference callback in playVideo, but the status it receives is not
     * used.
     */
    @Override
    public void onFileRefDone(int status) {

    }
}
