/*
 * Splash screen that decides where the app goes next. init marks that the splash was shown, asks
 * for storage permission if it is missing and reports app start to the push SDK. With a stored
 * ticket, each onResume tries an auto-login, moving to MainActivity on success and to
 * LoginActivity otherwise. With no stored ticket, onResume schedules a jump to LoginActivity after
 * SPLASH_DELAY_TIME, and onPause cancels that pending jump.
 */
package hik.fp.baseline.port.module.splash;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.umeng.message.PushAgent;

import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.isms.upmservice.UPMDataSource;
import hik.common.isms.upmservice.UPMDataSourceInjection;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.framework.PortSharePreference;
import hik.fp.baseline.port.module.data.Cons;
import hik.fp.baseline.port.module.login.LoginActivity;
import hik.fp.baseline.port.module.main.MainActivity;

public class SplashActivity extends BaseMVPDaggerActivity {
    /**
     * Delay in milliseconds before the jump to LoginActivity when no auto-login ticket is stored.
     */
    private final int SPLASH_DELAY_TIME = 2000;

    private final Handler mHandler = new Handler();

    /**
     * Left empty, so the splash screen takes nothing from the app component.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_baseline_activity_splash;
    }

    @Override
    protected void init() {
        Cons.bHasSplash = true;
        // 请求权限
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("android.permission-group.STORAGE"))) {
            // The request is made without a callback, so the flow goes on whether or not the user
            // grants it.
            PermissionUtils.permission("android.permission-group.STORAGE").request();
        }
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        //需要全屏
        setAllowFullScreen(true);
        //不需要沉浸状态栏
        setSteepStatusBar(false);
        setNeedHeadLayout(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, so a jump
        // scheduled in onResume cannot fire while the screen is paused. The next onResume
        // schedules a new one, and the 2000 ms wait starts over.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(PortSharePreference.getInstance().getAutoLoginTicket())) {
            // The username, ticket, server url and port are all read from PortSharePreference
            // again on each resume.
            UPMDataSourceInjection.provideDataSourceFactory().autoLogin(
                    PortSharePreference.getInstance().getUsername(), PortSharePreference.getInstance().getAutoLoginTicket(),
                    PortSharePreference.getInstance().getUrl(), PortSharePreference.getInstance().getPort(),
                    new UPMDataSource.UPMLoginCallback() {
                        @Override
                        public void onSuccess(@Nullable String s, int i) {
                            // 更新基线动态url中使用到，动态url使用userid
                            AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().addUserId(PortSharePreference.getInstance().getUsername());
                            // The user id is registered with the dynamic base URL interceptor
                            // before MainActivity opens, so its requests already carry it.
                            JumpUtil.overlay(SplashActivity.this, MainActivity.class);
                            SplashActivity.this.finish();
                        }

                        @Override
                        public void onError(int i, String s, boolean b, int i1, long l) {
                            // A login error and a required password change both send the user to
                            // the login screen. The splash is finished in every branch, so Back
                            // does not return to it.
                            JumpUtil.overlay(SplashActivity.this, LoginActivity.class);
                            SplashActivity.this.finish();
                        }

                        @Override
                        public void onModifyPassword(int i, String s, @Nullable String s1) {
                            JumpUtil.overlay(SplashActivity.this, LoginActivity.class);
                            SplashActivity.this.finish();
                        }
                    }
            );
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JumpUtil.overlay(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.finish();
                }
            }, SPLASH_DELAY_TIME);
        }
    }
}
