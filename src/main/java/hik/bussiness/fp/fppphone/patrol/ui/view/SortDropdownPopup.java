/*
 * Full-width sort-order popup with two radio buttons that slides down. Clicking mRecent sends 0
 * and mFar sends 1 to the optional listener, and either click then dismisses the popup. The first
 * radio child is checked once, when the popup is built.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

public class SortDropdownPopup extends PopupWindow {
    private Context mContext;

    private RadioGroup mRadioGroup;
    private RadioButton mRecent;
    private RadioButton mFar;

    public SortDropdownPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.fp_fppphone_pop_sort, null);
        findView(root);
        setContentView(root);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Uses the drop-down animation, unlike the drop-up style of the other popups here.
        setAnimationStyle(R.style.fp_fppphone_popupAnimation_dropdown);
        update();
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        initListener();
    }

    private void findView(View root) {
        mRadioGroup = ViewUtil.findViewById(root, R.id.fp_alarmphone_sort_radiogroup);
        mRecent = ViewUtil.findViewById(root, R.id.fp_alarmphone_sort_radiobutton_recent);
        mFar = ViewUtil.findViewById(root, R.id.fp_alarmphone_sort_radiobutton_far);
    }

    private void initListener() {
        // 默认第一个选中
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
        mRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the click still closes the popup.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(0);
                }
                dismiss();
            }
        });

        mFar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(1);
                }
                dismiss();
            }
        });
    }

    private OnItemClickListener mOnItemClickListener;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * type is 0 or 1, as sent by the two buttons above.
         */
        void onClick(int type);
    }
}
