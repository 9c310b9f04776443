/*
 * Offers a choice between two report ways in a full-width popup that slides up, built from a
 * layout with a RadioGroup of two buttons. Clicking either button sends a fixed code to the
 * listener: 1 for mScan and 2 for mManual. The popup is then dismissed, whether or not a listener
 * is set.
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

/**
 * Description : 一键上报类型Popup
 */
public class OnekeyReportWayPopup extends PopupWindow {
    private Context mContext;

    private RadioGroup mRadioGroup;
    private RadioButton mScan;
    private RadioButton mManual;

    public OnekeyReportWayPopup(Context context) {
        super(context);
        mContext = context;

        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.fp_fppphone_pop_onekey_report_way, null);
        mRadioGroup = ViewUtil.findViewById(root, R.id.rg_fp_fppphone_popup_onekey_report);
        mScan = ViewUtil.findViewById(root, R.id.rb_fp_fppphone_popup_onekey_report_scn);
        mManual = ViewUtil.findViewById(root, R.id.rb_fp_fppphone_popup_onekey_report_manual);

        setContentView(root);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the window a transparent background. Together with outside-touchable and
        // focusable, this lets a tap outside the content close the window.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.fp_fppphone_popupAnimation_dropup);
        update();
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        initListener();
    }

    private void initListener() {
        // 默认第一个选中
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
        mScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Without one, the click only dismisses the popup.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(1);
                }
                dismiss();
            }
        });

        mManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(2);
                }
                dismiss();
            }
        });
    }

    private OnItemClickListener mOnItemClickListener;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * way is 1 or 2, as sent by the two buttons above.
     */
    public interface OnItemClickListener {
        void onClick(int way);
    }
}
