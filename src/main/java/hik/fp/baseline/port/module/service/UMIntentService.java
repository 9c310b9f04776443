/*
 * Background service that initializes the push SDK. start() sends an intent to it, and
 * onHandleIntent runs the setup on the IntentService worker thread whatever the intent contains.
 * initPush configures the SDK, installs the notification handler and registers the device.
 * Registration results arrive through a callback, which stores the device token in
 * PortSharePreference.
 */
package hik.fp.baseline.port.module.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import hik.bussiness.fp.fppphone.patrol.data.bean.eventbus.BaseEvent;
import hik.common.fp.basekit.utils.LogUtil;
import hik.fp.baseline.port.framework.PortSharePreference;

import org.greenrobot.eventbus.EventBus;

public class UMIntentService extends IntentService {
    private static final String NAME = "UMIntentService";

    public UMIntentService() {
        super(NAME);
    }

    public static void start(Context context){
        Intent intent = new Intent(context,UMIntentService.class);
        context.startService(intent);
    }
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        handleInitAction();
    }

    private void handleInitAction() {
        initPush();
    }

    /**
     * Created together with the service instance; after the SDK's default notification handling it
     * posts BaseEvent(1) on the default EventBus so subscribers learn that a notification arrived.
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithNotificationMessage(Context context, UMessage msg) {
            super.dealWithNotificationMessage(context, msg);
            EventBus.getDefault().post(new BaseEvent(1));
        }
    };

    private void initPush() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", null,
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(true);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setMessageHandler(messageHandler);
        //注册推送服务，每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.d("umeng devicetoken:"+deviceToken);
                // An empty token is not stored, so a previously saved token stays in place.
                if (!TextUtils.isEmpty(deviceToken)) {
                    PortSharePreference.getInstance().putDevicetoken(deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Nothing is stored on failure.
                LogUtil.d("umeng error msg:"+s);
            }
        });
    }

}
