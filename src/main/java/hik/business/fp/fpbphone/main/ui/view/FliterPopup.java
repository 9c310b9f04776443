/*
 * Shows a full-screen filter popup with one radio group of status choices, labelled for type 1
 * (three choices) or type 2 (four, which adds a fourth button and its view). Checking a button
 * maps it to a status code (-1, 1, 3 or 0) and stores it in mStatus. It also moves a 24dp check
 * drawable onto that button, taking it off the one named by the previous mStatus. Confirm hands
 * mStatus to the listener without dismissing, reset checks the first button, and cancel dismisses.
 * setupPopup lets a caller restore an earlier status before the popup is shown.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

public class FliterPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * 类型  1：联网系统状态，2：设备状态
     */
    private int mType;

    private RadioGroup mRadioGroupStatus;
    private RadioButton mRbStatus1;
    private RadioButton mRbStatus2;
    private RadioButton mRbStatus3;
    private RadioButton mRbStatus4;
    private View mViewStatus4;
    private TextView mTvStatusText;
    private Button mBtnReset;
    private TextView mTvConfirm;
    private TextView mTvCancle;
    private TextView mTvTitle;
    /**
     * Status code of the checked button: -1 for the first, 1 for the second, 3 for the third and 0
     * for the fourth. It starts at 0 before any check. clearDrawable reads it as the previous
     * selection, so it must change only after the old mark is removed.
     */
    private int mStatus;

    /**
     * The type is stored before init runs because initView reads it to pick the labels. A type
     * other than 1 or 2 keeps whatever texts the layout holds.
     */
    public FliterPopup(Context context, int type) {
        super(context);
        mType = type;
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_popup_fliter, null);
        // Views are looked up before initView and initListener, which both use the fields set
        // here.
        findView(view);
        initView();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent drawable gives the window a background without drawing one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
    }

    private void initView() {
        mTvTitle.setText(R.string.fp_fpbphone_fliter);
        // Type 1 sets texts on three buttons only. The fourth button and its view keep their
        // layout visibility.
        if (1 == mType) {

            mTvStatusText.setText(R.string.fp_fpbphone_link_system_status);

            mRbStatus1.setText(R.string.fp_fpbphone_all);

            mRbStatus2.setText(R.string.fp_fpbphone_pop_stop);

            mRbStatus3.setText(R.string.fp_fpbphone_pop_start);

        } else if (2 == mType) {

            mTvStatusText.setText(R.string.fp_fpbphone_devicelist_status);

            mRbStatus1.setText(R.string.fp_fpbphone_all);

            mRbStatus2.setText(R.string.fp_fpbphone_normal);

            mRbStatus3.setText(R.string.fp_fpbphone_exception);

            mViewStatus4.setVisibility(View.VISIBLE);

            mRbStatus4.setVisibility(View.VISIBLE);
            mRbStatus4.setText(R.string.fp_fpbphone_unregister);
        }
    }

    private void findView(View view) {
        mRadioGroupStatus = ViewUtil.findViewById(view, R.id.rg_fp_fpbphone_pop_fliter_radiogroup_status);
        mRbStatus1 = ViewUtil.findViewById(view, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status1);
        mRbStatus2 = ViewUtil.findViewById(view, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status2);
        mRbStatus3 = ViewUtil.findViewById(view, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status3);
        mViewStatus4 = ViewUtil.findViewById(view, R.id.view_fpbphone_pop_fliter_status4);
        mRbStatus4 = ViewUtil.findViewById(view, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status4);
        mTvStatusText = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_pop_fliter_status_text);
        mTvConfirm = ViewUtil.findViewById(view, R.id.iv_fp_fpbphone_pop_toolbar_right);
        mTvCancle = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_toolbar_back);
        mTvTitle = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_toolbar_title);
        mBtnReset = ViewUtil.findViewById(view, R.id.btn_fp_fpbphone_pop_fliter_reset);

    }

    private void initListener() {
        mTvConfirm.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
        mRadioGroupStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId and the group's checked id are the same here; the latter is read.
                int id = group.getCheckedRadioButtonId();
                Drawable drawableRight = null;
                // The drawable is loaded only on API 21 and up. Below that, drawableRight stays
                // null and the checked button gets no mark.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawableRight = mContext.getDrawable(R.drawable.fp_fpbphone_radiobtn_select);
                    // setCompoundDrawables draws by the drawable's own bounds, so without this the
                    // mark would have no size.
                    drawableRight.setBounds(0, 0, ScreenUtil.dp2px(mContext, 24), ScreenUtil.dp2px(mContext, 24));
                }
                // Runs before mStatus changes so it can strip the mark from the previous button.
                // For example, moving from the third to the first button: mStatus is still 3, so
                // the third button is cleared, and then mStatus becomes -1.
                clearDrawable();
                if (id == mRbStatus1.getId()) {
                    mStatus = -1;
                    mRbStatus1.setCompoundDrawables(null, null, drawableRight, null);
                } else if (id == mRbStatus2.getId()) {
                    mStatus = 1;
                    mRbStatus2.setCompoundDrawables(null, null, drawableRight, null);
                } else if (id == mRbStatus3.getId()) {
                    mStatus = 3;
                    mRbStatus3.setCompoundDrawables(null, null, drawableRight, null);
                } else if (id == mRbStatus4.getId()) {
                    mStatus = 0;
                    mRbStatus4.setCompoundDrawables(null, null, drawableRight, null);
                }
            }
        });
    }

    private void clearDrawable() {
        if (mStatus == -1) {
            mRbStatus1.setCompoundDrawables(null, null, null, null);
        } else if (1 == mStatus) {
            mRbStatus2.setCompoundDrawables(null, null, null, null);
        } else if (3 == mStatus) {
            mRbStatus3.setCompoundDrawables(null, null, null, null);
        } else if (mStatus == 0) {
            mRbStatus4.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_fp_fpbphone_pop_toolbar_right) {
            if (mOnFilterClickListener != null) {
                // The popup stays open after confirm; closing it is left to the listener.
                mOnFilterClickListener.onClick(mStatus);
            }
        } else if (id == R.id.btn_fp_fpbphone_pop_fliter_reset) {
            resetPopup();
        } else if (id == R.id.fp_fpbphone_pop_toolbar_back) {
            dismiss();
        }
    }

    /**
     * Inverse of the mapping in the check listener. Any code outside -1, 1, 3 and 0 falls back to
     * the first button.
     */
    private int getIdByStatus(int status) {
        int checkedRadioButtonId;
        switch (status) {
            case -1:
                checkedRadioButtonId = mRbStatus1.getId();
                break;
            case 1:
                checkedRadioButtonId = mRbStatus2.getId();
                break;
            case 3:
                checkedRadioButtonId = mRbStatus3.getId();

                break;
            case 0:

                checkedRadioButtonId = mRbStatus4.getId();
                break;
            default:
                checkedRadioButtonId = mRbStatus1.getId();
                break;
        }
        return checkedRadioButtonId;
    }

    public void setupPopup(int status) {
        // RadioGroup.check fires the check listener only when the id differs from the current one,
        // and that listener then sets mStatus and the mark. The assignment after it keeps the
        // caller's value even when the id fell back to the first button. For example, status 7
        // checks the first button but leaves mStatus at 7.
        mRadioGroupStatus.check(getIdByStatus(status));
        mStatus = status;
    }

    private void resetPopup() {
        // Same as setupPopup(-1): the first button is checked, and its mark is drawn if it was not
        // already checked.
        mRadioGroupStatus.check(getIdByStatus(-1));
        mStatus = -1;
    }

    public void setItemClickListener(OnFilterClickListener onFilterClickListener) {
        mOnFilterClickListener = onFilterClickListener;
    }

    /**
     * Null until setItemClickListener is called; confirm checks it before use.
     */
    private OnFilterClickListener mOnFilterClickListener;

    public interface OnFilterClickListener {
        void onClick(int status);
    }
}
