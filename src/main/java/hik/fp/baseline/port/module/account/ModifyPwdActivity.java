/*
 * Password-change screen. The toolbar's right button runs local checks on the three input fields,
 * then sends the old and new password to the UPM data source, using the host and port read from
 * PortSharePreference. On success it removes the stored auto-login ticket, clears cached data,
 * logs out through AppDaggerHelper, opens the login screen and finishes itself. On failure it
 * shows a toast. The click listener is registered before mUpmDataSource and the EditText fields
 * are assigned in init, which works because they are only read when the button is clicked.
 */
package hik.fp.baseline.port.module.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.isms.upmservice.UPMDataSource;
import hik.common.isms.upmservice.UPMDataSourceInjection;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.framework.PortSharePreference;
import hik.fp.baseline.port.module.data.UPMErrorCode;
import hik.fp.baseline.port.module.login.LoginActivity;
import hik.hui.toast.HuiToast;

import java.util.regex.Pattern;

public class ModifyPwdActivity extends BaseActivity {

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtComfitPwd;
    /**
     * These hold the field values from the most recent checkVaild call, and the click handler
     * passes them on to modifyPassword.
     */
    private String mOldPwd;
    private String mNewPwd;
    private String mComfirmPwd;
    private ToolBarOption mToolBarOption;
    UPMDataSource mUpmDataSource;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_baseline_activity_modify_pwd;
    }

    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption();
        mToolBarOption.setNeedNavigation(true);
        mToolBarOption.setTitle("修改密码");
        mToolBarOption.setRightText(getString(R.string.fp_baseline_sumbit));
        mToolBarOption.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkVaild()) {
                    // The address and port are read from PortSharePreference on each click, so a
                    // change stored there is picked up without reopening the screen.
                    mUpmDataSource.modifyPassword(mOldPwd, mNewPwd, null, PortSharePreference.getInstance().getUrl(), PortSharePreference.getInstance().getPort(), new UPMDataSource.UPMInfoCallback<Boolean>() {
                        @Override
                        public void onSuccess(@Nullable Boolean aBoolean) {
                            HuiToast.showToast(ModifyPwdActivity.this, "修改成功");
                            //密码修改后，清除缓存，强制退出
                            PortSharePreference.getInstance().removeAutoLoginTicket();
                            // Cached data and the logged-in state are dropped before the jump, so
                            // the login screen starts from a clean session.
                            CacheDataManager.clearCacheData();
                            AppDaggerHelper.getInstance().logout();
                            // finish() follows the jump, so this screen is not left on the back
                            // stack behind the login screen.
                            JumpUtil.overlay(ModifyPwdActivity.this, LoginActivity.class);
                            finish();
                        }

                        @Override
                        public void onError(int i, String s) {
                            // A wrong old password gets a fixed local message; every other error
                            // code shows the server-supplied text s as it is.
                            if (i == UPMErrorCode.UPM_CODEID_OR_PASSWORD_ERROR) {
                                HuiToast.showToast(ModifyPwdActivity.this, "旧密码错误");
                            } else {
                                HuiToast.showToast(ModifyPwdActivity.this, s);
                            }
                        }
                    });
                }
            }
        });
        setToolBar(mToolBarOption);
        mUpmDataSource = UPMDataSourceInjection.provideDataSourceFactory();
        findView();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false: old, new and confirm fields must be non-empty, new must equal confirm, new must pass
     * isValidPassword, and new must differ from old. For example, old "Abc12345" with new and
     * confirm both "Abc12345" passes the earlier checks but is rejected by the last one.
     */
    private boolean checkVaild() {
        mOldPwd = mEtOldPwd.getText().toString();
        if (TextUtils.isEmpty(mOldPwd)) {
            HuiToast.showToast(ModifyPwdActivity.this, "请输入旧密码");
            return false;
        }
        mNewPwd = mEtNewPwd.getText().toString();
        if (TextUtils.isEmpty(mNewPwd)) {
            HuiToast.showToast(ModifyPwdActivity.this, "请输入新密码");
            return false;
        }

        mComfirmPwd = mEtComfitPwd.getText().toString();
        if (TextUtils.isEmpty(mComfirmPwd)) {
            HuiToast.showToast(ModifyPwdActivity.this, "请输入确认密码");
            return false;
        }

        if (!mNewPwd.equals(mComfirmPwd)) {
            HuiToast.showToast(ModifyPwdActivity.this, "新密码与确认密码不一致");
            return false;
        }

        if (!isValidPassword(mNewPwd)) {
            HuiToast.showToast(ModifyPwdActivity.this, "新密码不符合要求");
            return false;
        }

        if (TextUtils.equals(mOldPwd, mNewPwd)) {
            HuiToast.showToast(ModifyPwdActivity.this, "新密码不能与旧密码相同");
            return false;
        }


        return true;
    }


    /**
     * The pattern requires 8 to 12 non-whitespace characters, and the lookaheads reject input made
     * only of uppercase letters, only of lowercase letters, only of digits, or only of symbols and
     * underscores. So "abcdefgh" fails as all lowercase, "abcd1234" passes, and "Ab1!" fails for
     * being 4 long. The pattern is compiled again on every call.
     */
    private boolean isValidPassword(String password) {
        Pattern PASSWORD_PATTERN = Pattern.compile(
                "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,12}$");

        return !TextUtils.isEmpty(password) && PASSWORD_PATTERN.matcher(password).matches();
    }


    /**
     * Must run before any click reaches checkVaild, which reads these three fields.
     */
    private void findView() {
        mEtOldPwd = ViewUtil.findViewById(this, R.id.et_baseline_activity_modify_pwd_old_pwd);
        mEtNewPwd = ViewUtil.findViewById(this, R.id.et_baseline_activity_modify_pwd_new_pwd);
        mEtComfitPwd = ViewUtil.findViewById(this, R.id.et_baseline_activity_modify_pwd_comfir_pwd);
    }
}
