/*
 * Lets the user set a new password after a login that demands one. LoginActivity supplies the old
 * password, modify id, host and port in a bundle under the key constants declared here. A commit
 * tap validates the two entries locally, then calls the UPM password change with this activity as
 * the callback. Success finishes the screen; errors show a toast, with a specific message for one
 * error code.
 */
package hik.fp.baseline.port.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.isms.upmservice.UPMDataSource;
import hik.common.isms.upmservice.UPMDataSourceInjection;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.module.data.UPMErrorCode;
import hik.hui.toast.HuiToast;

import java.util.regex.Pattern;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, UPMDataSource.UPMInfoCallback {

    EditText mEtNew;
    EditText mEtConfirm;
    UPMDataSource mUpmDataSource;
    /**
     * Bundle keys shared with LoginActivity, which fills them when it opens this screen.
     */
    public static final String TNTENT_OLDPWD = "old_pwd";
    public static final String TNTENT_ID = "modifyPswId";
    public static final String TNTENT_HOST = "host";
    public static final String TNTENT_PORT = "port";
    String modifyPswId;
    String host;
    String port;
    private String mOldPwd;
    private String mNewPwd;
    private String mComfirmPwd;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_baseline_activity_modify_password;
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // With no bundle, all four values stay null and are passed to modifyPassword as null.
        if (parms != null) {
            mOldPwd = parms.getString(TNTENT_OLDPWD);
            modifyPswId = parms.getString(TNTENT_ID);
            host = parms.getString(TNTENT_HOST);
            port = parms.getString(TNTENT_PORT);
        }
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(false);
    }

    @Override
    protected void init() {
        mEtNew = ViewUtil.findViewById(this, R.id.fp_baseline_et_new);
        mEtConfirm = ViewUtil.findViewById(this, R.id.fp_baseline_et_confirm);
        mUpmDataSource = UPMDataSourceInjection.provideDataSourceFactory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fp_baseline_iv_back) {
            finish();
        } else if (v.getId() == R.id.fp_baseline_btn_commit) {
            if (checkVaild()) {
                showProgressDialog();
                // The old-password argument is null; the request relies on modifyPswId, host and
                // port. Results arrive in onSuccess or onError below.
                mUpmDataSource.modifyPassword(null, mEtNew.getText().toString(), modifyPswId, host, port, ModifyPasswordActivity.this);
            }
        }

    }

    /**
     * Checks run in order and stop at the first failure: empty new, empty confirm, same as old,
     * mismatch, then the strength rule.
     */
    private boolean checkVaild() {
        mNewPwd = mEtNew.getText().toString();
        if (TextUtils.isEmpty(mNewPwd)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_modifypwd_input_new_pwd));
            return false;
        }
        mComfirmPwd = mEtConfirm.getText().toString();
        if (TextUtils.isEmpty(mComfirmPwd)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_modifypwd_input_comfir_pwd));
            return false;
        }
        // TextUtils.equals also handles a null mOldPwd, which equals no non-empty new password.
        if (TextUtils.equals(mOldPwd, mNewPwd)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_modifypwd_new_old_pwd_not_same));
            return false;
        }
        if (!mNewPwd.equals(mComfirmPwd)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_modifypwd_new_comfire_pwd_not_same));
            return false;
        }

        if (!isValidPassword(mNewPwd)) {
            HuiToast.showToast(this, getString(R.string.fp_baseline_modifypwd_new_pwd_unqualified));
            return false;
        }
        return true;
    }
    private boolean isValidPassword(String password) {
        //密码为8-20位非空白字符，且不能全是大写字母、全是小写字母、全是数字或全是特殊字符
        final Pattern PASSWORD_PATTERN =
                Pattern.compile("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,20}$");

        return !TextUtils.isEmpty(password) && PASSWORD_PATTERN.matcher(password).matches();
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        hiddenProgressDialog();
        HuiToast.showToast(this, "修改密码成功");
        finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        hiddenProgressDialog();
        // This code gets a fixed old-password message; any other error shows the server's message
        // text.
        if (errorCode == UPMErrorCode.UPM_CODEID_OR_PASSWORD_ERROR) {
            HuiToast.showToast(this, "旧密码错误");
        } else {
            HuiToast.showToast(this, errorMsg);
        }

    }
}
