/*
 * Handles sign-in against a user-entered server: five RxBinding subscriptions copy the trimmed
 * text of the username, password, URL, port and captcha fields into member strings. A throttled
 * login tap validates those strings and points the shared dynamic base URL interceptor at the host
 * and port. It then calls the UPM login and routes the result. On success it saves the ticket and
 * address, fetches a client token off the main thread, feeds it to the interceptor and opens the
 * main screen. On failure it shows an error-code message, reveals a captcha when the account is
 * locked, or forwards to password change.
 */
package hik.fp.baseline.port.module.login;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import hik.business.fp.settingphone.main.term.TermsActivity;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.utils.Converter;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.SPUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.isms.upmservice.UPMDataSource;
import hik.common.isms.upmservice.UPMDataSourceInjection;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.framework.PortSharePreference;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.util.BLogUtil;
import hik.fp.baseline.port.module.util.UrlUtil;
import hik.fp.baseline.port.module.view.PoctocolDialog;
import hik.hui.toast.HuiToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText mETLoginEditUser;
    EditText mETLoginEditPassword;
    Button mBtnLogin;
    TextView mTVNotice;
    EditText mETVerfyCode;
    ImageView mIVVerfyImg;
    TextView mTVVerfyChange;
    LinearLayout mLLVerfy;
    EditText mETLoginEditUrl;
    EditText mETLoginEditPort;
    UPMDataSource mUpmDataSource;

    /**
     * Tags passed to setValue to choose which member string a field's subscription writes.
     */
    private final int INT_USERNAME = 100;
    private final int INT_PASSWORD = 101;
    private final int INT_URL = 102;
    private final int INT_PORT = 103;
    private final int INT_VERFY = 104;
    private final String DEFAULT_PORT = "443";

    /**
     * Hold the latest trimmed field text, written by the setValue subscriptions and read by
     * checkValueValid and doLogin; username, URL and port start from PortSharePreference.
     */
    private String mUsername;
    private String mPassword;
    private String mUrl;
    private String mPort;
    private String mCode;
    private TextView mTvProtocol;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_baseline_fragment_login;
    }

    @Override
    protected void init() {
        // Views must be bound before the stored values are written into them and before initView
        // subscribes to them.
        findView();
        mUsername = PortSharePreference.getInstance().getUsername();
        mUrl = PortSharePreference.getInstance().getUrl();
        mPort = PortSharePreference.getInstance().getPort();
        mETLoginEditUser.setText(mUsername);
        mETLoginEditUrl.setText(mUrl);
        mETLoginEditPort.setText(mPort);
        // Hides the captcha row so checkValueValid does not ask for a code until a locked login
        // calls setVerfyState(true).
        setVerfyState(false);
        initView();
        initProtocol();
        // The data source used by doLogin and getVerifyCode is assigned here, after the click
        // subscriptions exist.
        mUpmDataSource = UPMDataSourceInjection.provideDataSourceFactory();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void findView() {
        mETLoginEditUser = ViewUtil.findViewById(this, R.id.fp_iotphone_login_edit_user);
        mETLoginEditPassword = ViewUtil.findViewById(this, R.id.fp_iotphone_login_edit_password);
        mETLoginEditUrl = ViewUtil.findViewById(this, R.id.fp_iotphone_login_edit_url);
        mETLoginEditPort = ViewUtil.findViewById(this, R.id.fp_iotphone_login_edit_port);
        mBtnLogin = ViewUtil.findViewById(this, R.id.fp_iotphone_login_button);
        mTVNotice = ViewUtil.findViewById(this, R.id.fp_iotphone_login_notice);
        mETVerfyCode = ViewUtil.findViewById(this, R.id.fp_iotphone_login_verfy_code);
        mIVVerfyImg = ViewUtil.findViewById(this, R.id.fp_iotphone_login_verfy_img);
        mTVVerfyChange = ViewUtil.findViewById(this, R.id.fp_iotphone_login_verfy_change);
        mLLVerfy = ViewUtil.findViewById(this, R.id.fp_iotphone_login_layout_verfy);
        mTvProtocol = ViewUtil.findViewById(this, R.id.tv_cloud_baseline_login_protocol);
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // RxTextView emits the current text as soon as it subscribes, so each member is
        // overwritten at once with the trimmed prefilled value; mPassword starts as an empty
        // string.
        setValue(mETLoginEditUser, INT_USERNAME);
        setValue(mETLoginEditPassword, INT_PASSWORD);
        setValue(mETLoginEditUrl, INT_URL);
        setValue(mETLoginEditPort, INT_PORT);
        setValue(mETVerfyCode, INT_VERFY);
        RxTextView.textChanges(mETLoginEditUser);
        RxTextView.textChanges(mETLoginEditPassword);
        RxTextView.textChanges(mETLoginEditUrl);
        RxTextView.textChanges(mETLoginEditPort);
        RxTextView.textChanges(mETVerfyCode);
        // throttleFirst passes the first tap and drops any further taps within one second, so a
        // double tap sends one login request.
        RxView.clicks(mBtnLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                doLogin() ;
            }
        });
        // Only the captcha "change" label is routed through onClick; the login button is driven by
        // the Rx click stream above.
        mTVVerfyChange.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void setValue(EditText view, final int type) {
        RxTextView.textChanges(view)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(@NonNull CharSequence charSequence) throws Exception {
                        // Trimming means " admin " is stored as "admin", and a field of only
                        // spaces becomes empty and fails checkValueValid.
                        return charSequence == null ? "" : charSequence.toString().trim();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String string) throws Exception {
                        switch (type) {
                            case INT_USERNAME:
                                mUsername = string;
                                break;
                            case INT_PASSWORD:
                                mPassword = string;
                                break;
                            case INT_PORT:
                                mPort = string;
                                break;
                            case INT_VERFY:
                                mCode = string;
                                break;
                            case INT_URL:
                                mUrl = string;
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 协议文本及首次打开时的协议弹框
     */
    private void initProtocol() {
        // The flag defaults to true, so the protocol dialog appears on the first launch only.
        boolean isFristOpen = (boolean) SPUtil.get(this, "sp_is_first_open", true);
        if (isFristOpen) {
            showProtocolDialog();
        }
        String sb = getString(R.string.fp_cloud_login_protocol_text);
        mTvProtocol.setText(sb);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(sb);
        // Span offsets are character indexes into the resource text (end exclusive): 8 to 14 opens
        // TermsActivity with no extras, and 15 to the end passes intent_type 1. The text must be
        // at least 15 characters long for these ranges to be valid.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtil.overlay(LoginActivity.this, TermsActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super sets only the link colour, so the span text is
                // not underlined.
                ds.setColor(getResources().getColor(R.color.fp_cloud_color_information));
            }
        }, 8, 14, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_type", 1);
                JumpUtil.overlay(LoginActivity.this, TermsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.fp_cloud_color_information));
            }
        }, 15, sb.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocol.setText(spannableString);
    }

    private void showProtocolDialog() {
        PoctocolDialog poctocolDialog = new PoctocolDialog(this);
        poctocolDialog.show();
        // The flag is cleared as soon as the dialog is shown, whatever the user then does with it.
        SPUtil.put(this, "sp_is_first_open", false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. An
     * empty URL gets the "required" message before the format check in UrlUtil runs.
     */
    private boolean checkValueValid() {
        if (TextUtils.isEmpty(mUsername)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_login_username_notice));
            return false;
        }
        if (TextUtils.isEmpty(mPassword)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_login_password_notice));
            return false;
        }
        if (TextUtils.isEmpty(mUrl)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_login_url_notice));
            return false;
        }
        if (TextUtils.isEmpty(mPort)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_login_port_notice));
            return false;
        }
        // A code is required only while the captcha row is visible, which happens after a lock
        // response.
        if (mLLVerfy.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mCode)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_login_verify_notice));
            return false;
        }
        if (!UrlUtil.checkIPIsValid(mUrl)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_login_url_format_notice));
            return false;
        }
        return true;
    }

    private void doLogin() {
        if (checkValueValid()) {
            // The interceptor gets the host and port before the login request. checkValueValid
            // only ensures mPort is non-empty, so a non-numeric port is rejected here with a
            // toast.
            int port;
            try {
                port = Integer.parseInt(mPort);
            } catch (NumberFormatException e) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_login_port_notice));
                return;
            }
            // The interceptor must hold the new host and port before the login request is built.
            AppDaggerHelper.getInstance().getAppComponent().getDynamicBaseUrlInterceptor().setHostAndPort(mUrl, port);
            showProgressDialog();
            // The captcha is read straight from the EditText, untrimmed, and the port is passed on
            // as the original string.
            mUpmDataSource.login(mUsername, mPassword, mETVerfyCode.getText().toString(), true, mUrl, mPort, new UPMDataSource.UPMLoginCallback() {
                @Override
                public void onError(int errorCode, String errorMsg, boolean isLock, int resnum, long reasonleft) {
                    hiddenProgressDialog();
                    // Positive codes go to loginFail for a code-specific message; zero or negative
                    // codes get a generic system-error toast.
                    if (errorCode > 0) {
                        loginFail(errorCode, errorMsg, isLock, resnum, reasonleft,null,mPassword);
                    } else {
                        HuiToast.showToast(getApplicationContext(),getString(R.string.fp_baseline_system_error));
                    }
                }

                @Override
                public void onSuccess(@Nullable String token, int id) {
                    hiddenProgressDialog();
                    LogUtil.d("success");
                    // 存入autologinticket
                    PortSharePreference.getInstance().putAutoLoginTicket(token);
                    PortSharePreference.getInstance().putUrl(mUrl);
                    PortSharePreference.getInstance().putPort(mPort);
                    PortSharePreference.getInstance().putUsername(mUsername);

                    // The client token is requested on a new thread. The interceptor receives
                    // token, user id and login info before loginSuccess runs on that same thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String clientToken = HiCoreServerClient.getInstance().requestClientToken(false, false);
                            AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().addToken(clientToken);
                            AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().addUserId(mUsername);
                            AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().putLoginInfo(mUrl, Integer.parseInt(mPort), clientToken, mUsername);
                            //登录成功
                            loginSuccess();
                        }
                    }).start();
                }

                @Override
                public void onModifyPassword(int errorCode, String errorMsg, @Nullable String modifyPSWId) {
                    hiddenProgressDialog();
                    loginFail(errorCode,errorMsg,false,0,0,modifyPSWId,mPassword);
                }
            });
        }
    }

    /**
     * Writes a login log entry with flag "1" on another thread, then opens MainActivity and
     * finishes, so Back does not return to the login form.
     */
    public void loginSuccess() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BLogUtil.getInstance().setContext(LoginActivity.this.getApplicationContext()).writeBLog("1", "登录", "", PortSharePreference.getInstance().getUsername(), PortSharePreference.getInstance().getUsername());
            }
        }).start();
        //进入首页
        JumpUtil.overlay(LoginActivity.this, MainActivity.class);
        finish();
    }

    public void loginFail(int errorCode, String errorMsg, boolean isLock, int resnum, long reasonleft, String modifyId,String oldPwd) {
        // Logs flag "0". The toast text is looked up by a resource name built from the hex code;
        // for example, errorCode 26 becomes "fp_baseline_0x01a".
        BLogUtil.getInstance().setContext(this).writeBLog("0", "登录", "", mUsername, mUsername);
        HuiToast.showToast(this, Converter.getResourceString("fp_baseline_0x0" + intToHex(errorCode)));
        // A lock reveals the captcha row and loads a fresh image, after which checkValueValid
        // requires a code.
        if (isLock) {//登录锁定，显示验证码
            setVerfyState(true);
            getVerifyCode();
        }

        //需要修改密码
        if (TextUtils.equals("6b0101a", intToHex(errorCode))) {
            // Hands the old password, modify id, host and port to ModifyPasswordActivity under its
            // own key constants, then clears the password field.
            Bundle bundle = new Bundle();
            bundle.putString(ModifyPasswordActivity.TNTENT_OLDPWD,oldPwd);
            bundle.putString(ModifyPasswordActivity.TNTENT_ID, modifyId);
            bundle.putString(ModifyPasswordActivity.TNTENT_HOST,mUrl);
            bundle.putString(ModifyPasswordActivity.TNTENT_PORT,mPort);
            JumpUtil.overlay(this, ModifyPasswordActivity.class,bundle);
            mETLoginEditPassword.setText("");
        }
    }

    private void getVerifyCode() {
        // Requests a 120 by 40 captcha image for the current user and server; errors use the same
        // hex-based message lookup as loginFail.
        mUpmDataSource.getVerifyCode(mUsername, 120, 40, mUrl, mPort, new UPMDataSource.UPMInfoCallback<Bitmap>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                HuiToast.showToast(LoginActivity.this, Converter.getResourceString("fp_baseline_0x0" + intToHex(errorCode)));
            }

            @Override
            public void onSuccess(@Nullable Bitmap data) {
                mIVVerfyImg.setImageBitmap(data);
            }
        });

    }

    private void setVerfyState(boolean show) {
        if (show) {
            // The visibility check avoids re-setting VISIBLE when the row is already shown, for
            // example on repeated lock responses.
            if (mLLVerfy.getVisibility() != View.VISIBLE) {
                mLLVerfy.setVisibility(View.VISIBLE);
            }
        } else {
            mLLVerfy.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fp_iotphone_login_button) {
            doLogin();

        } else if (id == R.id.fp_iotphone_login_verfy_change) {
            getVerifyCode();
        }
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // This screen is drawn without the base activity's head layout.
        setNeedHeadLayout(false);
    }

    /**
     * 10进制数转化成16进制的数
     */
    private String intToHex(int id) {
        // Emits hex digits from the lowest nibble up and reverses them. For example, 26 gives 'a'
        // then '1', which becomes "1a". The unsigned shift makes negative input end after eight
        // digits (-1 gives "ffffffff"), and 0 produces no digits at all.
        StringBuilder sb = new StringBuilder(8);
        char[] digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        while (0 != id) {
            sb = sb.append(digit[id & 0xf]);
            id = id >>> 4;
        }
        return sb.reverse().toString();
    }
}
