/*
 * Bottom-anchored dialog that lets the user pick one entry from a string list on a wheel showing
 * seven rows. The constructor inflates the layout, binds the views, wires the buttons and
 * stretches the window to full width. Callers then supply items with setData, optionally a start
 * index with setShowPosition, and a listener. Confirming reports the wheel's current index, and
 * either button closes the dialog.
 */
package com.cf.androidpickerlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.cf.androidpickerlibrary.wheelview.OnItemSelectedListener;
import com.cf.androidpickerlibrary.wheelview.WheelView;

import java.util.List;

public class PositionPicker extends Dialog implements View.OnClickListener {

    /**
     * Only records the last value given to setShowPosition; onClick reads the wheel itself, so any
     * scrolling after that call decides what is reported.
     */
    private int mCurrPosition = 0;//当前显示位置

    private Context context;
    private View view;//根布局
    private LinearLayout mContentLayout;//中间布局
    private TextView mConfirmButton;//确定按钮
    private TextView mCancelButton;//取消按钮
    private WheelView mPositionWheel;//位置控件
    private OnPositionListener mPositionListener;//点击监听器
    private List<String> mData;//数据

    private void initView() {

        mContentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        mPositionWheel = (WheelView) view.findViewById(R.id.position_wheel);
        mConfirmButton = (TextView) view.findViewById(R.id.finish_button);
        mCancelButton = (TextView) view.findViewById(R.id.cancel_button);
        mPositionWheel.setVisibleItemCount(7);


    }

    public void setData(List<String> data) {
        mData = data;
        mPositionWheel.setItems(mData);
    }

    public void setShowPosition(int position) {
        mCurrPosition = position;
        mPositionWheel.setCurrentItem(mCurrPosition);
    }

    public void setConfirmButtonTextColor(@ColorInt int color) {
        mConfirmButton.setTextColor(color);
    }

    public void setContentBackground(@ColorInt int color) {
        mContentLayout.setBackgroundColor(color);
    }

    public void setBackground(@DrawableRes int bg) {
        view.setBackgroundResource(bg);
    }

    public WheelView getPositionWheel() {
        return mPositionWheel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_button) {
            if (mPositionListener != null) {
                // Reports the index the wheel shows right now, not mCurrPosition; with no listener
                // set, the choice is dropped.
                mPositionListener.onPositionListener(mPositionWheel.getCurrentItem());
            }
        }
        // Runs for both buttons, so the dialog also closes after a confirmation.
        cancel();

    }

    public PositionPicker(Context context) {
        super(context, R.style.transparentWindowStyle);
        this.context = context;
        view = View.inflate(context, R.layout.layout_position_picker, null);
        // initView must run before setListener, because setListener attaches listeners to the
        // views that initView looks up.
        initView();
        setListener();

        setContentView(view);
        // A touch outside the dialog closes it without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.windowAnimationStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void setListener() {
        // Selection changes on the wheel are not acted on; the choice is read only when confirm is
        // pressed.
        mPositionWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });

        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    public void setPositionListener(OnPositionListener listener) {
        mPositionListener = listener;
    }

    public interface OnPositionListener {
        void onPositionListener(int position);
    }


}
