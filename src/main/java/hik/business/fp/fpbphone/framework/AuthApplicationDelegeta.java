/*
 * Acts as the application delegate for the framework module "b-fp-alarmphone" and turns incoming
 * alarm messages into sound, speech, on-screen toasts and notifications. receiveRemoteNotification
 * takes direct pushes, and it sends socket messages addressed to "fpbphone" through parseMsg. In
 * the background an alarm only plays the alarm sound and then speaks its text. In the foreground
 * alarms join mMsgQueue, and two Handler runnables show them one at a time as custom toasts three
 * seconds apart. The queue, the isBackground flag set by enterBackground/enterForeground, and the
 * MediaPlayer preparation state are shared by all these paths.
 */
package hik.business.fp.fpbphone.framework;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.DateUtil;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.NotificationUtil;
import hik.business.fp.fpbphone.main.data.bean.AlarmClickEvent;
import hik.business.fp.fpbphone.main.data.bean.MsgPushArgBean;
import hik.business.fp.fpbphone.main.data.bean.eventbus.BaseEvent;
import hik.business.fp.fpbphone.main.data.bean.eventbus.EventBusCode;
import hik.business.fp.fpbphone.main.ui.activity.AlarmDetailActivity;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Both the menuKey and menuImage arrays list fifteen entries. This moduleName is the same string
 * that AuthItemViewDelegate and the menu keys in AuthMenuDelegate are matched against.
 */
@HiApplicationDelegateAnnotation
@HiModuleAnnotation(moduleName = "b-fp-alarmphone", menuKey = {
        "alarmphone_hometag", "alarmphone_news", "alarmphone_faulttag",
        "fpphone_alarm", "fpphone_danger", "fpbphone_device",
        "fpphone_datastatistics", "fpphone_firestation", "fpphone_firetask",
        "fpphone_leaderresumption", "fpphone_entnotice", "fpphone_device",
        "fpppphone_fireinspection", "fpphone_ruleduty", "fpphone_judge"},
        menuImage = {
        "fp_fpbphone_menu_login", "fp_fpbphone_menu_login", "fp_fpbphone_menu_login",
        "fp_fpbphone_menu_alarm", "fp_fpbphone_menu_fault", "fp_fpbphone_menu_device",
        "fp_fpbphone_menu_statistic", "fp_fpbphone_menu_microstation", "fp_fpbphone_menu_firetask",
        "fp_fpbphone_menu_leadership", "fp_fpbphone_menu_notice", "fp_fpbphone_menu_device",
        "fpps_menu_fpt_icon", "fpps_menu_fpt_icon", "fpps_menu_judge_icon"})


public class AuthApplicationDelegeta implements IHiApplicationDelegate {
    private NotificationManager notificationManager;
    private TextToSpeech mTextToSpeech;
    private MediaPlayer mPlayer;
    // Set to true only in onPrepared. startSound relies on it to decide whether it can replay at
    // once.
    private boolean mPlayerPrepared = false;
    // Stays set after the first asset load, and its non-null value tells startSound that the data
    // source is already attached.
    private AssetFileDescriptor assetFileDescriptor;
    private Handler mHandler;
    // mRunableFirst shows the head of the queue once nothing blocks it. mRunableShow runs after
    // that toast's three seconds, drops the head, and shows the next alarm.
    private Runnable mRunableFirst, mRunableShow;
    // Chooses between sound-and-speech-only alerts (true) and queued toasts (false).
    private boolean isBackground = false;

    @Override
    public void onCreate() {
        // Gives the utilcode library the application context before anything else uses it.
        Utils.init(HiFrameworkApplication.getInstance());
        notificationManager = (NotificationManager) HiFrameworkApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        initTTS();
        // Handler() binds to the looper of the thread running onCreate, so both runnables and all
        // toast display run on that thread.
        mHandler = new Handler();
        mRunableFirst = new Runnable() {
            @Override
            public void run() {
                // With no token the whole queue is discarded, and nothing is reposted, so the
                // display cycle stops until a later add restarts it.
                if (TextUtils.isEmpty(BaseSP.getInstance().getToken())) {
                    mMsgQueue.clear();
                } else if (isSoftShowing() || isBackground) {
                    // While the keyboard seems open or the app is in the background, this retries
                    // every 3 s and leaves the head in place.
                    mHandler.postDelayed(this, 3000);
                } else {
                    // The shown alarm stays at index 0 until mRunableShow removes it. The queue
                    // therefore keeps at least one entry while a cycle runs, which stops the
                    // receivers from starting a second cycle.
                    MsgPushArgBean pushArgBean = mMsgQueue.get(0);
                    showAlarmToast(pushArgBean.getContent(), pushArgBean.getTime(),pushArgBean.getId());
                    mHandler.postDelayed(mRunableShow, 3000);
                }
            }
        };

        mRunableShow = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(BaseSP.getInstance().getToken())) {
                    mMsgQueue.clear();
                } else {
                    boolean isShow = isSoftShowing();
                    // Removes the alarm that has just been displayed. If the queue is now empty,
                    // nothing is reposted, and the next add sees size 1 and restarts the cycle
                    // through mRunableFirst.
                    mMsgQueue.remove(0);
                    if (mMsgQueue.size() >= 1) {
                        if (isShow || isBackground) {
                            // When blocked, control goes back to mRunableFirst, which keeps
                            // retrying with the new head still queued.
                            mHandler.postDelayed(mRunableFirst, 3000);
                        } else {
                            MsgPushArgBean pushArgBean = mMsgQueue.get(0);
                            showAlarmToast(pushArgBean.getContent(), pushArgBean.getTime(),
                                    pushArgBean.getId());
                            Log.e("jake", "mRunableShow delay !!!!");
                            // Reposting itself keeps each alarm on screen for 3 s. For example,
                            // alarms A, B and C queued together are shown at 0, 3 and 6 s, and C
                            // is removed at 9 s, which ends the cycle.
                            mHandler.postDelayed(this, 3000);
                        }
                    }
                }
            }
        };
    }

    // Treats the soft keyboard as showing when the bottom of the visible frame lies above two
    // thirds of the decor view height. For a decor view 1800 px tall, diff is 1200, so a visible
    // bottom of 1100 counts as showing and 1800 does not.
    private boolean isSoftShowing() {
        //获取当屏幕的高度
        int screenHeight = HiFrameworkApplication.getInstance().getCurrentActivity().getWindow()
                .getDecorView().getHeight();
        //获取当前View可视区域的底部
        Rect rect = new Rect();
        //DecorView是window中的最顶层view ，可以从window中通过getDecorView获取到DecorView。
        // 通过DecorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
        HiFrameworkApplication.getInstance().getCurrentActivity().getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);

        //计算底部距离的大小
        int diff = screenHeight * 2 / 3;
        return diff > rect.bottom;

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void enterBackground() {
        LogUtil.d("jake", "enterBackground");
        isBackground = true;
    }

    @Override
    public void enterForeground() {
        LogUtil.d("jake", "enterForeground");
        isBackground = false;
    }

    @Override
    public void receiveRemoteNotification(boolean isPush, Map<String, Object> extMap) {
        LogUtil.e("jake fpb1", "ext = " + extMap.get("ext") + " msgClients = " + extMap.get("clients"));
        // A direct push already carries readable text and uses its "title" as the time shown.
        // Other messages arrive with a client list and an "ext" map, and those go through
        // parseMsg.
        if (isPush) {
            String content = (String) extMap.get("content");
            // In the background nothing is queued, and the alarm is only heard.
            if (isBackground) {
                playSoundAndAlarm(content);

            } else {
                MsgPushArgBean alarmArg = new MsgPushArgBean();
                alarmArg.setContent(content);
                alarmArg.setTime((String) extMap.get("title"));
                alarmArg.setId((String) extMap.get("id"));
                mMsgQueue.add(alarmArg);
                // The size is 1 only when this alarm is the sole entry, so a new cycle starts only
                // then; otherwise the running cycle will reach it.
                if (mMsgQueue.size() <= 1) {
                    mHandler.postDelayed(mRunableFirst, 0);
                }
            }
        } else {
            // A null or empty client list is ignored, as is any list that does not name
            // "fpbphone".
            ArrayList<String> clientStr = (ArrayList<String>) extMap.get("clients");
            if (clientStr != null && clientStr.size() > 0) {
                if (clientStr.contains("fpbphone")) {
                    Map<String, Object> reqMap = (Map<String, Object>) extMap.get("ext");
                    parseMsg(reqMap, true);
                }
            }
        }
    }

    // FIFO of alarms that are waiting or on screen, where index 0 is the toast currently shown. It
    // is appended by the receivers and consumed by the two runnables.
    private List<MsgPushArgBean> mMsgQueue = new LinkedList<>();

    // Only serviceType "ALARM_PUSH" leads to any action; other types match no case and do nothing.
    private void parseMsg(Map<String, Object> reqMap, boolean isFromSocket) {
        String msgType = (String) reqMap.get("serviceType");
        Map<String, Object> contenMap;
        switch (msgType) {
            case "ALARM_PUSH":
                // Socket messages nest the alarm fields under "content"; otherwise the fields are
                // read straight from reqMap.
                if(isFromSocket){
                    contenMap = (Map<String, Object>) reqMap.get("content");
                }else {
                    contenMap = reqMap;
                }
                // The spoken and displayed text joins regionName, sourceName, the word "发生" and
                // the localized text for the integer alarmType.
                String content = ((String) contenMap.get("regionName"))
                        .concat((String) contenMap.get("sourceName"))
                        .concat("发生")
                        .concat(DisplayUtil.getAlarmStr(HiFrameworkApplication.getInstance(),
                                (Integer) contenMap.get("alarmType")));
                try {
                    // Alarms whose alarmTime is more than 600000 ms (ten minutes) old are dropped
                    // by breaking out of the switch. For example, an alarm 11 minutes old gives an
                    // offset of 660000 and is skipped. If the time fails to parse, the exception
                    // is printed and the alarm is treated as fresh.
                    long offset = new Date().getTime() - DateUtil.stringToLong(
                            (String) contenMap.get("alarmTime"), "yyyy/MM/dd HH:mm:ss");
                    if (offset > 1000 * 60 * 10) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isBackground) {
                    playSoundAndAlarm(content);
                    // Only socket-origin alarms also post a system notification while in the
                    // background.
                    if (isFromSocket) {
                        NotificationUtil.notificaion(HiFrameworkApplication.getInstance(),
                                notificationManager, (String) contenMap.get("alarmTime"), content);
                    }
                } else {
                    MsgPushArgBean alarmArg = new MsgPushArgBean();
                    alarmArg.setContent(content);
                    alarmArg.setTime((String) contenMap.get("alarmTime"));
                    alarmArg.setId((String) contenMap.get("id"));
                    mMsgQueue.add(alarmArg);
                    // Same rule as for direct pushes: a cycle starts only when this is the only
                    // queued alarm.
                    if (mMsgQueue.size() <= 1) {
                        mHandler.postDelayed(mRunableFirst, 0);
                    }

                }
                break;
        }
    }

    private Map<String, String> createExtMap(String ext) {
        Map<String, String> retMap = new HashMap<>();

        if (TextUtils.isEmpty(ext) || ext.length() <= 1) {
            return retMap;
        }
        ext = ext.substring(1, ext.length() - 1);
        if (TextUtils.isEmpty(ext)) {
            return retMap;
        }
        String[] dar = ext.split(",");
        for (String da : dar) {
            if (TextUtils.isEmpty(da)) {
                continue;
            }
            da = da.replace("{", "").replace("}", "");
            if (TextUtils.isEmpty(da)) {
                continue;
            }
            String[] spl = da.split("=");
            if (spl == null || spl.length < 2) {
                continue;
            }
            String key = spl[spl.length - 2].trim();
            String val = spl[spl.length - 1];
            retMap.put(key, val);
        }

        return retMap;
    }

    // Plays the sound and speech, builds a toast from a custom layout with the time and content,
    // and wires a detail link to the alarm id. The link posts AlarmClickEvent and then opens
    // AlarmDetailActivity with the id under "alarm_id".
    private void showAlarmToast(String content, String time, final String alarmId) {
        playSoundAndAlarm(content);
        Toast mCustomToast = new Toast(HiFrameworkApplication.getInstance());
        mCustomToast.setDuration(Toast.LENGTH_SHORT);
        mCustomToast.setGravity(Gravity.BOTTOM, 0, 0);

        LayoutInflater inflater = LayoutInflater.from(HiFrameworkApplication.getInstance());
        FrameLayout layoutView = (FrameLayout) inflater
                .inflate(R.layout.fp_fpbphone_custom_alarm_toast, null);
        TextView mTvTime = layoutView
                .findViewById(R.id.tv_fp_fpbphone_custom_alarm_toast_time);
        TextView mTvContent = layoutView
                .findViewById(R.id.tv_fp_fpbphone_custom_alarm_toast_content);
        TextView click = layoutView
                .findViewById(R.id.tv_fp_fpbphone_custom_alarm_toast_detail);
        mTvTime.setText(time);
        mTvContent.setText(content);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AlarmClickEvent(alarmId));
                Intent intent = new Intent(HiFrameworkApplication.getInstance(), AlarmDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("alarm_id", alarmId);
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HiFrameworkApplication.getInstance().startActivity(intent);
            }
        });

        //通过反射修改Toast内部的WindowManager.LayoutParams
        try {
            // Reads the Toast's internal mTN field and its mParams field by reflection. If either
            // is absent, the exception is caught below and the toast shows with its default window
            // parameters.
            Object mTN = getField(mCustomToast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    //设置为不能获取焦点、保持屏幕常亮
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    // Makes the toast span the full screen width and fit its content height.
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCustomToast.setView(layoutView);
        mCustomToast.show();
        // Tells EventBus subscribers that an alarm toast has just been shown.
        EventBus.getDefault().post(new BaseEvent(EventBusCode.CODE_ALARM));
    }


    private void playSoundAndAlarm(String content) {
        try {
            startSound("fire_alarm.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // startSound assigns mPlayer before anything can throw, so the else branch normally runs.
        // It replaces the completion listener on each call, so the latest alarm text is spoken
        // when the sound ends.
        if (mPlayer == null) {
            speakTTS(content);
        } else {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    speakTTS(content);
                }
            });
        }
    }

    private void initTTS() {
        // The engine is created only once and initializes asynchronously. An unsupported Chinese
        // locale is only logged, and speaking is still attempted later.
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(HiFrameworkApplication.getInstance(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    LogUtil.e("jake", "initTTS status = " + status);
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTextToSpeech.setLanguage(Locale.CHINESE);
                        //如果你需要判断当前TTS是否支持该国家语音
                        if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                            LogUtil.d("TTS暂时不支持这种语音的朗读！");
                        }

                    }
                }
            });
        }
    }

    private void speakTTS(String content) {
        if (mTextToSpeech != null) {
            // QUEUE_ADD appends each utterance, so consecutive alarms are read in order instead of
            // cutting each other off.
            mTextToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null);
        }
    }

    // The first call creates the player, loads the asset and starts playback in onPrepared after
    // prepareAsync. Later calls replay the same player once it is prepared, because
    // assetFileDescriptor stays set and the asset is loaded only once.
    private void startSound(String filename) throws IOException {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else if (mPlayerPrepared) {
            mPlayer.start();
        }

        if (assetFileDescriptor == null) {
            assetFileDescriptor = HiFrameworkApplication.getInstance().getAssets().openFd(filename);
            mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayerPrepared = true;
                    mPlayer.start();
                }
            });
            mPlayer.prepareAsync();
        }
    }

    // Looks the field up only on the object's exact runtime class, not its superclasses, then
    // opens it with setAccessible before reading the value.
    private static Object getField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Class<?> superC = object.getClass();
        Field field = superC.getDeclaredField(fieldName);

        if (field == null) {
            return null;
        } else {
            field.setAccessible(true);
            return field.get(object);
        }
    }

}
