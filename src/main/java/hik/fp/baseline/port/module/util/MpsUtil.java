/*
 * Registers this device for message push after login: it opens the push channel, starts the
 * registration service, and reports the stored device token to the platform when one exists.
 */
package hik.fp.baseline.port.module.util;

import android.text.TextUtils;

import hik.common.fp.basekit.utils.LogUtil;
import hik.common.hi.core.function.msg.business.HiMessagePushManager;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.fp.baseline.port.framework.PortSharePreference;
import hik.fp.baseline.port.module.data.MainRepositoryManager;
import hik.fp.baseline.port.module.service.UMIntentService;

/**
 * 消息推送注册
 */
public class MpsUtil {

    /**
     * 打开本次登录的推送通道，启动友盟推送注册（注册回调保存 device token），
     * 并把已保存的 device token 上报平台，平台据此向本机推送消息
     */
    public static void registerMPS() {
        HiMessagePushManager.getInstance().open();
        UMIntentService.start(HiFrameworkApplication.getInstance());
        String deviceToken = PortSharePreference.getInstance().getDevicetoken();
        // With no stored token the report is skipped until a later call finds one.
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        // The outcome is only logged; neither success nor failure is retried or passed back to the
        // caller.
        MainRepositoryManager.getInstance().getmApiService().putDeviceToken(deviceToken)
                .subscribe(bean -> LogUtil.d("devicetoken registered: " + bean.getCode()),
                        throwable -> LogUtil.e("devicetoken register failed: " + throwable));
    }
}
