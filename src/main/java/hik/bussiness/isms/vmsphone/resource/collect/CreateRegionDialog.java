/*
 * Wraps a HuiModalDialog that holds one edit field of up to 32 characters for naming a new
 * collection region. Confirm trims and checks the text, then hands it to OnPositiveClickListener,
 * leaving the dialog open; the listener closes it through dismissDialog. Cancel also goes through
 * dismissDialog, which hides the keyboard and, in landscape, puts the activity window back to
 * fullscreen before dismissing. Show and dismiss events are forwarded to an optional
 * OnShowingChangeListener, and onShow opens the keyboard shortly after the dialog appears.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;

import hik.bussiness.isms.vmsphone.R;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.edittext.HuiCornerEditText;

/**
 * 创建一个收藏列表
 */

public class CreateRegionDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private HuiModalDialog mHuiModalDialog;
    private Activity mActivity;
    private EditText mEditText;
    private TextView mTitleText;
    private OnPositiveClickListener mOnPositiveClick;
    private OnShowingChangeListener mOnShowChangeListener;

    /**
     * Everything is built here, so setEditContent, setTitle and the listener setters work before
     * show().
     */
    protected CreateRegionDialog(@NonNull Activity context) {
        mActivity = context;
        init();
    }

    private void init() {
        HuiCornerEditText editText = new HuiCornerEditText(mActivity);
        editText.setInputBackgroundColor(ContextCompat.getColor(mActivity, R.color.hui_neutral_4));
        editText.setInputTextHintString(mActivity.getString(R.string.vmsphone_collect_create_tips));
        editText.setInputMaxLength(32);
        mHuiModalDialog = new HuiModalDialog.Build(mActivity)
                .setCancleable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(mActivity.getString(R.string.vmsphone_collect_create_new_region))
                .setButtonText(mActivity.getString(R.string.vmsphone_cancel), mActivity.getString(R.string.vmsphone_confirm))
                .setChildView(editText)
                .build();
        // The first listener serves the cancel button and the second the confirm button, matching
        // the order given to setButtonText.
        mHuiModalDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must be non-empty and contain only ASCII letters, digits and
                // the Chinese character range in the pattern. For example, "  Hall 2 " trims to
                // "Hall 2", which fails on the inner space and shows the special-character error.
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mEditText.setError(mActivity.getString(R.string.vmsphone_collect_region_name_null));
                } else if (!content.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$")) {
                    mEditText.requestFocus();
                    mEditText.setError(mActivity.getString(R.string.vmsphone_collect_no_support_special_char));
                } else {
                    if (mOnPositiveClick != null) {
                        mOnPositiveClick.onClick(content);
                    }
                }
            }
        });
        // Assigned after the click listener is built; the listener reads it only when tapped, by
        // which time it is set.
        mEditText = editText.getEditText();
        mTitleText = mHuiModalDialog.getTitleView();
        editText.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Emptying the field clears any error shown, so the next attempt starts clean.
                if (TextUtils.isEmpty(content)) {
                    mEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.requestFocus();
        mHuiModalDialog.setOnShowListener(this);
        mHuiModalDialog.setOnDismissListener(this);
        Window window = mActivity.getWindow();
        // Sets the activity window to ADJUST_NOTHING, so the keyboard neither resizes nor pans the
        // screen behind the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * 设置编辑框内容
     */
    public void setEditContent(String content) {
        // Null or empty content is ignored; otherwise the cursor is put at the end of the new
        // text.
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            mEditText.setSelection(mEditText.getText().length());
        }
    }

    /**
     * 设置提示名字
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleText.setText(title);
        }
    }

    /**
     * 退出对话框
     */
    public void dismissDialog() {
        // With no activity window it only dismisses. Otherwise it keeps the keyboard hidden and,
        // in landscape, sets immersive fullscreen flags again because the keyboard may have shown
        // the system bars.
        KeyboardUtils.hideSoftInput(mEditText);
        final Window window = mActivity.getWindow();
        if (window == null) {
            mHuiModalDialog.dismiss();
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (ScreenUtils.isLandscape()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHuiModalDialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != mOnShowChangeListener) {
            mOnShowChangeListener.onShowChange(false);
        }
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        if (null != mOnShowChangeListener) {
            mOnShowChangeListener.onShowChange(true);
        }
        // Waits 20 ms after the dialog shows before asking for the keyboard.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    KeyboardUtils.showSoftInput(mEditText);
            }
        }, 20);
    }

    /**
     * 展示对话框
     */
    public void show() {
        // Shows the built dialog; the null check covers a dialog that was never built.
        if (mHuiModalDialog != null) {
            mHuiModalDialog.show();
        }
    }


    /**
     * 点击确定之后的回调方法
     */
    public interface OnPositiveClickListener {
        /**
         * Receives the trimmed name only after it has passed the checks.
         */
        void onClick(String content);
    }

    public void setOnPositiveClick(OnPositiveClickListener onPositiveClick) {
        mOnPositiveClick = onPositiveClick;
    }


    /**
     * 对话框显示回调
     */
    public interface OnShowingChangeListener {
        void onShowChange(boolean isShowing);
    }

    public void setOnShowChangeListener(OnShowingChangeListener onShowChangeListener) {
        this.mOnShowChangeListener = onShowChangeListener;
    }
}
