// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a dialog of number wheels for a date and time.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * One wheel per field that setType shows (year, month, day, hour, minute, second) between a
 * cancel and a confirm button. Turning a wheel keeps the time inside the range and reports it to
 * the change listener; confirm hands it to the select listener and closes the dialog.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mStart;
    private final Calendar mEnd;
    private final OnTimeSelectListener mSelectListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final boolean mIsDialog;
    private final Dialog mDialog;
    private final LinearLayout mContainer;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, boolean[] type, Calendar start, Calendar end,
                          OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener,
                          boolean isDialog) {
        mStart = start;
        mEnd = end;
        mSelectListener = selectListener;
        mChangeListener = changeListener;
        mIsDialog = isDialog;

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        final Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        final Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mContainer.addView(buttons);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    if (mChangeListener != null) {
                        mChangeListener.onTimeSelectChanged(mDate.getTime());
                    }
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mContainer.addView(wheels);

        FrameLayout root = new FrameLayout(context);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                if (mSelectListener != null) {
                    mSelectListener.onTimeSelect(mDate.getTime(), v);
                }
                mDialog.dismiss();
            }
        });
        setDate(Calendar.getInstance());
    }

    /** Turns the wheels to the given time (kept inside the range). */
    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        clampAndShow();
    }

    /**
     * This stub always shows the picker in a Dialog, unlike the library, which opens a Dialog only
     * when isDialog was set and otherwise attaches the picker to the bottom of the activity's
     * window.
     */
    public void show() {
        mDialog.show();
    }

    /** The dialog that holds the wheels; null unless the builder asked for a dialog. */
    public Dialog getDialog() {
        return mIsDialog ? mDialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    private void readWheels() {
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2) {
                mDate.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(mWheels[2].getValue(),
                mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampAndShow();
    }

    private void clampAndShow() {
        mDate.set(Calendar.MILLISECOND, 0);
        if (mStart != null && mDate.before(mStart)) {
            mDate.setTimeInMillis(mStart.getTimeInMillis());
        }
        if (mEnd != null && mDate.after(mEnd)) {
            mDate.setTimeInMillis(mEnd.getTimeInMillis());
        }
        int year = mDate.get(Calendar.YEAR);
        setRange(0, mStart != null ? mStart.get(Calendar.YEAR) : Math.min(year, 1900),
                mEnd != null ? mEnd.get(Calendar.YEAR) : Math.max(year, 2100), year);
        // The month and day wheels here always span the whole year and month, and a choice outside
        // the range snaps back to the range's end, whereas the library narrows these wheels to the
        // allowed values in the range's first and last year.
        setRange(1, 1, 12, mDate.get(Calendar.MONTH) + 1);
        setRange(2, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, mDate.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, mDate.get(Calendar.MINUTE));
        setRange(5, 0, 59, mDate.get(Calendar.SECOND));
    }

    private void setRange(int wheel, int min, int max, int value) {
        NumberPicker picker = mWheels[wheel];
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }
}
