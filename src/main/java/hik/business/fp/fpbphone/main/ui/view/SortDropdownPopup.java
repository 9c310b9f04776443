/*
 * Builds a full-width drop-down popup holding two sort radio buttons and reports the chosen one to
 * a single listener as 1 or 2. The constructor inflates the layout, looks up the views and sets
 * window properties. Only then does it attach click handlers, because those handlers use the
 * buttons found earlier.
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
 * @Description: 排序弹框
 */

public class SortDropdownPopup extends PopupWindow {
    private Context mContext;

    private RadioGroup mRadioGroup;
    private RadioButton mRecent;
    private RadioButton mFar;

    private OnItemClickListener mOnItemClickListener;

    public SortDropdownPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_sort, null);
        findView(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation_dropdown);
        update();
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable with a background drawable set, so a touch outside the
        // popup closes it.
        setFocusable(true);
        initListener();
    }

    private void findView(View view) {
        mRadioGroup = (RadioGroup) ViewUtil.findViewById(view, R.id.fp_fpbphone_sort_radiogroup);
        mRecent = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_sort_radiobutton_recent);
        mFar = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_sort_radiobutton_far);
    }

    private void initListener() {
        // Starts with the group's first child checked, so the layout must put at least one child
        // in the group.
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
        mRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The two buttons report 1 and 2 respectively. With no listener set, a click
                    // only closes the popup.
                    mOnItemClickListener.onClick(1);
                }
                dismiss();
            }
        });
        mFar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(2);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener. It can be set after construction because the click handlers
     * read the field at click time.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
