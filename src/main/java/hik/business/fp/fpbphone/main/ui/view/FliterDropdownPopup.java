/*
 * Shows a drop-down filter panel for a record list: the user picks a status (a single choice, or
 * several repair states when isDul is set), a level, and a start and end time, and confirm hands
 * these to an OnFilterClickListener. Radio-group listeners turn the checked button into the
 * numeric codes kept in mStatus and mLevel. One time picker serves both time fields, and mMode
 * decides which Calendar and TextView it writes. setupPopup fills the panel from earlier values,
 * and confirm shows an alert instead of reporting a start that is later than the end.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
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

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FliterDropdownPopup extends PopupWindow implements View.OnClickListener {
    private RadioGroup mRadioGroupStatus;
    private RadioButton mRbStatusAll;
    private LinearLayout mLayoutStatus;
    private RadioButton mRbHandled;
    private RadioButton mRbUnhandle;
    private CheckBox mCbRepair;
    private CheckBox mCbUnrepair;
    private CheckBox mCbRepairing;

    private RadioGroup mRadioGroupLevel;
    private LinearLayout mLayoutLevel;
    private RadioButton mRbLevelAll;
    private RadioButton mRbLow;
    private RadioButton mRbMid;
    private RadioButton mRbHigh;

    private TextView mTvStart;
    private TextView mTvEnd;

    private Button mBtnConfirm;
    private TimePickerView mPvTime;

    // 0:开始时间 1:结束时间
    private int mMode = 0;
    /**
     * TIME_START and TIME_END are the two values of mMode. onClick sets mMode before calling
     * showTimer, and both showTimer and the picker's select callback read it, so it must be set
     * before the picker opens.
     */
    private final int TIME_START = 0;
    private final int TIME_END = 1;

    // 开始时间
    private Calendar mStartDate;
    // 结束时间
    private Calendar mEndDate;

    /**
     * Stays null until setItemClickListener is called; while it is null, a valid confirm does
     * nothing.
     */
    private OnFilterClickListener mOnFilterClickListener;

    /**
     * Codes kept until confirm: once a button is checked, mStatus is -1, 1 or 2 and mLevel is -1
     * to 3. Both start at 0 until a radio listener fires, or until setupPopup assigns mStatus.
     */
    private int mStatus;
    private int mLevel;
    /**
     * Chooses between the repair check boxes and the single-choice status group; findView reads
     * it, so it must be set before init runs.
     */
    private boolean isDul = false;

    private int mType;

    public interface OnFilterClickListener {
        void onClick(int status, List<Integer> statusList, int level, String startTime, String endTime);
    }

    private Context mContext;

    /**
     * Both calendars start at the current time, start first, so confirming before any time is
     * picked passes the start-before-end check.
     */
    public FliterDropdownPopup(Context context, int type) {
        super(context);
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        mType = type;
        mContext = context;
        init();
    }

    public FliterDropdownPopup(Context context, int type, boolean isDul) {
        super(context);
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        mType = type;
        mContext = context;
        // isDul is assigned before init because findView reads it to choose which status layout to
        // show.
        this.isDul = isDul;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_fliter, null);
        findView(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation_dropdown);
        update();
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        // Together with setFocusable, this lets a touch outside the panel dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);

        initTimer();
        initListener();
    }

    private void findView(View view) {
        mRadioGroupStatus = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiogroup_status);
        mRbStatusAll = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_status_all);
        mRbHandled = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_status_handled);
        mRbUnhandle = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_status_unhandle);

        mRadioGroupLevel = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiogroup_level);
        mLayoutLevel = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_layout_level);
        mRbLevelAll = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_level_all);
        mRbLow = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_level_low);
        mRbMid = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_level_mid);
        mRbHigh = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_level_high);

        mTvStart = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_txt_start);
        mTvEnd = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_txt_end);

        mBtnConfirm = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_btn_confirm);

        mLayoutStatus = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_ll_status_fault);
        mCbRepair = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_status_repaired);
        mCbUnrepair = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_status_unrepair);
        mCbRepairing = ViewUtil.findViewById(view, R.id.fp_fpbphone_fliter_radiobutton_status_repairing);

        if (isDul) {
            mLayoutStatus.setVisibility(View.VISIBLE);
            mRadioGroupStatus.setVisibility(View.GONE);
        } else {
            mLayoutStatus.setVisibility(View.GONE);
            mRadioGroupStatus.setVisibility(View.VISIBLE);
        }

        // 实时数据状态与故障不同（2:故障）
        if (2 == mType) {
            mRbHandled.setText(mContext.getString(R.string.fp_fpbphone_repaired));
            mRbUnhandle.setText(mContext.getString(R.string.fp_fpbphone_unrepair));
            // 故障无等级一说
            mLayoutLevel.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);

        mBtnConfirm.setOnClickListener(this);

        // 状态 -1:全部 1:已处理 2:未处理
        mRadioGroupStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection rather than checkedId. Any id other than the
                // all or handled button, such as the unhandled one, gives 2.
                int id = group.getCheckedRadioButtonId();
                if (id == mRbStatusAll.getId()) {
                    mStatus = -1;
                } else if (id == mRbHandled.getId()) {
                    mStatus = 1;
                } else {
                    mStatus = 2;
                }
            }
        });

        // 等级 -1:全部 1:低 2:中 3:高
        mRadioGroupLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Follows the same pattern as status: the all button gives -1, low gives 1, mid
                // gives 2, and anything else, including the high button, gives 3.
                int id = group.getCheckedRadioButtonId();
                if (id == mRbLevelAll.getId()) {
                    mLevel = -1;
                } else if (id == mRbLow.getId()) {
                    mLevel = 1;
                } else if (id == mRbMid.getId()) {
                    mLevel = 2;
                } else {
                    mLevel = 3;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two time fields and the confirm button are registered with this listener in
        // initListener, so these three ids cover every call.
        int id = v.getId();
        if (id == R.id.fp_fpbphone_fliter_txt_start) {
            mMode = TIME_START;
            showTimer();
        } else if (id == R.id.fp_fpbphone_fliter_txt_end) {
            mMode = TIME_END;
            showTimer();
        } else if (id == R.id.fp_fpbphone_fliter_btn_confirm) {
            // Compares exact milliseconds. On the same day, a start of 10:00:05 and an end of
            // 10:00:04 is rejected, while equal times pass. The alert leaves the popup open and
            // does not call the listener.
            if (mStartDate.getTimeInMillis() > mEndDate.getTimeInMillis()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.fp_fpbphone_warn);
                builder.setMessage(R.string.fp_fpbphone_msg_time_error);
                builder.setPositiveButton(R.string.fp_fpbphone_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                if (null != mOnFilterClickListener) {
                    // Times go out as DateUtil.dateToStr strings. The popup stays shown, because
                    // nothing here dismisses it.
                    mOnFilterClickListener.onClick(mStatus, getListStatus(), mLevel,
                            DateUtil.dateToStr(mStartDate.getTime()), DateUtil.dateToStr(mEndDate.getTime()));
                }
            }
        }
    }

    /**
     * Reused across calls, so the list handed to the listener is cleared and refilled on the next
     * confirm; a caller that keeps it should copy it.
     */
    private List<Integer> mStatusList;

    // 故障状态 1:已修复 2:未修复 5:维修中
    private List<Integer> getListStatus() {
        // Collects the checked repair boxes in a fixed order. With repaired and repairing checked
        // the result is [1, 5], and with none checked it is empty.
        if (null == mStatusList) {
            mStatusList = new ArrayList<>();
        }

        mStatusList.clear();
        if (mCbRepair.isChecked()) {
            mStatusList.add(1);
        }

        if (mCbUnrepair.isChecked()) {
            mStatusList.add(2);
        }

        if (mCbRepairing.isChecked()) {
            mStatusList.add(5);
        }
        return mStatusList;
    }

    private void initTimer() {
        // Six true flags show year through second. setRangDate, with a null start and today's end
        // as the upper limit, stops picking a time after today. isDialog(true) makes the picker
        // show in its own dialog, which showTimer adjusts.
        mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen date into whichever calendar mMode names and shows it,
                // formatted, in the matching text view.
                if (mMode == TIME_START) {
                    mStartDate.setTime(date);
                    mTvStart.setText(DateUtil.dateToStr(date));
                } else {
                    mEndDate.setTime(date);
                    mTvEnd.setText(DateUtil.dateToStr(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 第一个<年>显示后，第二个<月>才可以显示，以此类推
                .setRangDate(null, DateUtil.getTodayEndCalendar())
                .setLineSpacingMultiplier(1.5f)
                .isDialog(true)
                .build();
    }

    private void showTimer() {
        if (mMode == TIME_START) {
            // The picker opens on the time already held for the field being edited, for example
            // the last chosen start.
            mPvTime.setDate(mStartDate);
        } else {
            mPvTime.setDate(mEndDate);
        }
        //dialog优化：修改分割线距离屏幕左右的margin值为0dp，保持和确定、取消按钮在一个水平线上
        Dialog mDialog = mPvTime.getDialog();
        // Stretches the picker's container to full width with no side margins, then pins its
        // window to the bottom with the library's slide animation.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        mDialog.show();
    }

    /**
     * Maps a status code to its radio button id and falls back to the all button for any other
     * code; for example, 5 selects all.
     */
    private int getIdByStatus(int status) {
        int id;
        switch (status) {
            case -1:
                id = mRbStatusAll.getId();
                break;
            case 1:
                id = mRbHandled.getId();
                break;
            case 2:
                id = mRbUnhandle.getId();
                break;
            default:
                id = mRbStatusAll.getId();
                break;
        }
        return id;
    }

    /**
     * Maps a level code to its button in the same way. A level of 0, the value that makes
     * setupPopup hide the level section, also selects all.
     */
    private int getIdByLevel(int status) {
        int id;
        switch (status) {
            case -1:
                id = mRbLevelAll.getId();
                break;
            case 1:
                id = mRbLow.getId();
                break;
            case 2:
                id = mRbMid.getId();
                break;
            case 3:
                id = mRbHigh.getId();
                break;
            default:
                id = mRbLevelAll.getId();
                break;
        }
        return id;
    }

    /**
     * Call only after construction, since it uses the views found in init. Checking a button fires
     * the group listeners, which update mStatus and mLevel when the selection changes; mStatus is
     * also assigned directly.
     */
    public void setupPopup(int status, int level, String startTime, String endTime) {
        mStatus = status;
        mRadioGroupStatus.check(getIdByStatus(status));
        mRadioGroupLevel.check(getIdByLevel(level));

        // The time strings are parsed with DateUtil.strToDate and shown again through dateToStr,
        // so the labels match the formatting of picker selections.
        mStartDate.setTime(DateUtil.strToDate(startTime));
        mEndDate.setTime(DateUtil.strToDate(endTime));

        mTvStart.setText(DateUtil.dateToStr(mStartDate.getTime()));
        mTvEnd.setText(DateUtil.dateToStr(mEndDate.getTime()));
        // A level of 0 hides the level section, and nothing here shows it again for other levels.
        if (0 == level) {
            mLayoutLevel.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any earlier listener; passing null leaves confirm doing only its time check.
     */
    public void setItemClickListener(OnFilterClickListener onViewClickListener) {
        mOnFilterClickListener = onViewClickListener;
    }
}
