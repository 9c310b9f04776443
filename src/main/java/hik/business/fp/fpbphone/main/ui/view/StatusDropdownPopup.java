/*
 * Builds a full-width drop-down popup with three device-status radio buttons and reports the
 * choice to one listener as a code. The constructor inflates the layout, finds the views and sets
 * window properties. It then routes all three buttons to this class's own onClick, which maps the
 * clicked id to a code and closes the popup.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * @Description: 设备状态
 */

public class StatusDropdownPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;

    private RadioGroup mRadioGroup;
    private RadioButton mRbtnAll;
    private RadioButton mRbtnNormal;
    private RadioButton mRbtnException;

    private OnItemClickListener mOnItemClickListener;

    public StatusDropdownPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_status, null);
        findView(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation_dropdown);
        update();
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        // Outside-touchable and focusable with a background drawable set, so tapping outside the
        // popup closes it.
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
    }

    private void findView(View view) {
        mRadioGroup = (RadioGroup) ViewUtil.findViewById(view, R.id.fp_fpbphone_status_radiogroup);
        mRbtnAll = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_status_radiobutton_all);
        mRbtnNormal = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_status_radiobutton_normal);
        mRbtnException = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_status_radiobutton_exception);
    }

    private void initListener() {
        // The group's first child starts checked, so the layout must place at least one child in
        // it.
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
        mRbtnAll.setOnClickListener(this);
        mRbtnNormal.setOnClickListener(this);
        mRbtnException.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The codes follow the buttons as -1, 1 and 0, which is not button order, so listeners
        // must compare against these exact numbers. A view id matching none of the three leaves
        // the popup open and reports nothing.
        if (view.getId() == R.id.fp_fpbphone_status_radiobutton_all) {//全部
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(-1);
            }
            this.dismiss();
        } else if (view.getId() == R.id.fp_fpbphone_status_radiobutton_normal) {//正常
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(1);
            }
            this.dismiss();
        } else if (view.getId() == R.id.fp_fpbphone_status_radiobutton_exception) {//异常
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(0);
            }
            this.dismiss();
        }
    }

    /**
     * Only one listener is held and a later call replaces it. A null listener makes clicks only
     * dismiss the popup.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
