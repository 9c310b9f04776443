/*
 * Popup offering two ways to add a device, scanning or manual input, as a 146dp-wide dropdown. The
 * constructor inflates the layout, binds the two text views, configures the window and then wires
 * the click handlers. Each handler reports a fixed type code to the registered listener and then
 * dismisses the popup.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * 自定义添加设备popwindow
 *
 */
public class DevicePlusPopup extends PopupWindow {
    private Context mContext;
    private TextView mTvScan;
    private TextView mTvInput;
    private OnItemClickListener mOnItemClickListener;

    public DevicePlusPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent, so root layout params from the XML are not applied; the width
        // and height are set on the window explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_device_plus, null);
        findView(view);
        setContentView(view);
        setWidth(ScreenUtil.dp2px(mContext, 146));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set so outside-touch dismissal works; on older Android
        // versions a PopupWindow ignores outside touches when it has no background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation_dropdown);
        update();
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable lets the popup take key events, so the back key dismisses it.
        setFocusable(true);
        initListener();
    }

    private void findView(View view) {
        mTvScan = ViewUtil.findViewById(view, R.id.tv_pop_device_plus_scan);
        mTvInput = ViewUtil.findViewById(view, R.id.tv_pop_device_plus_input);
    }

    private void initListener() {
        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Type 1 stands for the scan item. The listener is optional, and the popup
                    // closes even when none is set.
                    mOnItemClickListener.onClick(1);
                }
                dismiss();
            }
        });

        mTvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Type 2 stands for the manual input item.
                    mOnItemClickListener.onClick(2);
                }
                dismiss();
            }
        });
    }

    /**
     * Can be set or replaced at any time before a click; with null, item clicks only dismiss the
     * popup.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * @description 弹出框条目点击回调
     */
    public interface OnItemClickListener {
        /**
         * @param type 点击的类型
         */
        void onClick(int type);
    }
}
