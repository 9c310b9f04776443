/*
 * Shows a drop-down filter panel for a handling status (all, handled or unhandled) and a start/end
 * time range, and reports the choice to a listener on confirm. The radio group's change callback
 * keeps the status as a code in mStatus. Both time labels share one time picker: mMode records
 * which end is being edited, so the picker's selection callback knows whether to write into
 * mStartDate or mEndDate and which label to update. setupPopup preloads all three values from a
 * status code and two date strings. Confirm shows an alert when the range is not strictly
 * increasing; otherwise it passes the status and both dates, formatted by DateUtil.dateToStr, to
 * the listener, and it does not dismiss the popup itself.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.Calendar;
import java.util.Date;

public class FliterDropdownPopup extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    private RadioGroup mRadioGroupLevel;
    private LinearLayout mLayoutLevel;
    private RadioGroup mRadioGroupStatus;

    private RadioButton mRbStatusAll;
    private RadioButton mRbHandled;
    private RadioButton mRbUnhandle;

    private TextView mTvStart;
    private TextView mTvEnd;
    private Button mBtnConfirm;

    private OnFilterClickListener mOnFilterClickListener;
    /**
     * Status code: 0 is all, 1 is handled, 2 is unhandled. It is written by the radio group
     * listener and by setupPopup, and it is 0 until either of them runs.
     */
    private int mStatus;
    /**
     * Records which end of the range the shared picker is editing. The picker callback and
     * showTimer test only for TIME_START, so any other value is treated as the end time.
     */
    private int mMode = 0;
    private final int TIME_START = 0;
    private final int TIME_END = 1;

    private TimePickerView mPvTime;
    /**
     * Picker selections and setupPopup change these calendars in place with setTime rather than
     * replacing the objects, so every reader sees the same two instances.
     */
    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate = Calendar.getInstance();

    public FliterDropdownPopup(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // below rather than from the layout root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fppphone_pop_fliter, null);
        findView(view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that on older platform versions a touch outside can
        // close the popup; the transparent colour leaves the layout's own look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.fp_fppphone_popupAnimation_dropdown);
        update();
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        // The picker is built once here and reused for both ends of the range.
        initTimer();
        initListener();
    }

    private void findView(View view) {
        mRadioGroupStatus = ViewUtil.findViewById(view, R.id.fp_alarmphone_fliter_radiogroup_status);
        mRbStatusAll = ViewUtil.findViewById(view, R.id.fp_alarmphone_fliter_radiobutton_status_all);
        mRbHandled = ViewUtil.findViewById(view, R.id.fp_alarmphone_fliter_radiobutton_status_handled);
        mRbUnhandle = ViewUtil.findViewById(view, R.id.fp_alarmphone_fliter_radiobutton_status_unhandle);
        mTvStart = ViewUtil.findViewById(view, R.id.fp_alarmphone_fliter_txt_start);
        mTvEnd = ViewUtil.findViewById(view, R.id.fp_alarmphone_fliter_txt_end);
        mBtnConfirm = ViewUtil.findViewById(view, R.id.fp_alarmphone_fliter_btn_confirm);
    }

    private void initListener() {
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mRadioGroupStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Reads the checked id from the group rather than from the checkedId argument. Any
                // id that is not the all or handled button maps to 2, including -1 when the group
                // has been cleared.
                int id = radioGroup.getCheckedRadioButtonId();
                if (id == mRbStatusAll.getId()) {
                    mStatus = 0;
                } else if (id == mRbHandled.getId()) {
                    mStatus = 1;
                } else {
                    mStatus = 2;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mMode is set before showTimer so that the picker opens on this end's current date and
        // its callback writes back to the same end.
        if (id == R.id.fp_alarmphone_fliter_txt_start) {
            mMode = TIME_START;
            showTimer();
        } else if (id == R.id.fp_alarmphone_fliter_txt_end) {
            mMode = TIME_END;
            showTimer();
        } else if (id == R.id.fp_alarmphone_fliter_btn_confirm) {
            // Equal instants are rejected as well. For example, a start and an end both at 08:00
            // show the alert and nothing is reported.
            if (mStartDate.getTimeInMillis() >= mEndDate.getTimeInMillis()) {
                // 开始时间不能晚于结束时间
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.fp_fppphone_warn);
                builder.setMessage(R.string.fp_fppphone_msg_time_error);
                builder.setPositiveButton(R.string.fp_fppphone_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // With no listener set, a valid confirm does nothing.
                if (mOnFilterClickListener != null) {
                    mOnFilterClickListener.onClick(mStatus, DateUtil.dateToStr(mStartDate.getTime()),
                            DateUtil.dateToStr(mEndDate.getTime()));
                }
            }
        }
    }


    private void initTimer() {
        // Builds a picker that opens as a dialog, shows all six fields, has no lower bound, and
        // caps selectable dates at the calendar returned by DateUtil.getTodayEndCalendar. The
        // change listener is empty, so only a final selection has any effect.
        mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written to whichever end mMode names, and that end's label is
                // refreshed through the same dateToStr formatting that confirm uses.
                if (mMode == TIME_START) {
                    mStartDate.setTime(date);
                    mTvStart.setText(DateUtil.dateToStr(date));
                } else {
                    mEndDate.setTime(date);
                    mTvEnd.setText(DateUtil.dateToStr(date));
                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .setRangDate(null, DateUtil.getTodayEndCalendar())
                .isDialog(true)
                .build();
    }

    private void showTimer() {
        if (mMode == TIME_START) {
            // Presets the picker wheels to the current value of the end being edited.
            mPvTime.setDate(mStartDate);
        } else {
            mPvTime.setDate(mEndDate);
        }
        Dialog mDialog = mPvTime.getDialog();

        if (mDialog != null) {

            // Makes the picker's content container full width with zero side margins and anchors
            // it to the bottom of its frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvTime.getDialogContainerLayout().setLayoutParams(params);

            // Bottom gravity together with the library's slide animation makes the dialog rise
            // from the screen edge like a bottom sheet.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
        mDialog.show();
    }

    /**
     * Maps 0, 1 and 2 to their radio buttons. Any other value falls back to the all button.
     */
    private int getIdByStatus(int status) {
        switch (status) {
            case 0:
                return mRbStatusAll.getId();
            case 1:
                return mRbHandled.getId();
            case 2:
                return mRbUnhandle.getId();
            default:
                return mRbStatusAll.getId();
        }
    }

    /**
     * Call after construction and before showing the popup. mStatus is set first, and check() may
     * then fire the group listener, which recomputes mStatus from the checked button. The date
     * strings are parsed with DateUtil.strToDate and formatted again, so the labels always show
     * dateToStr's format.
     */
    public void setupPopup(int status, String startTime, String endTime) {
        this.mStatus = status;
        mRadioGroupStatus.check(getIdByStatus(status));
        mStartDate.setTime(DateUtil.strToDate(startTime));
        mEndDate.setTime(DateUtil.strToDate(endTime));
        mTvStart.setText(DateUtil.dateToStr(mStartDate.getTime()));
        mTvEnd.setText(DateUtil.dateToStr(mEndDate.getTime()));
    }

    public void setItemClickListener(OnFilterClickListener onFilterClickListener) {
        this.mOnFilterClickListener = onFilterClickListener;
    }

    /**
     * Receives the status code (0, 1 or 2) and both times as DateUtil.dateToStr strings; a start
     * that is not before the end never reaches it.
     */
    public interface OnFilterClickListener {
        void onClick(int status, String startTime, String endTime);
    }
}
