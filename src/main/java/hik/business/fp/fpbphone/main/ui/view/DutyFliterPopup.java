/*
 * Full-screen filter panel for duty records. It has three radio groups whose choices become the
 * record type, alarm record and run record values, a start and end time chosen through one shared
 * date-time picker, a reset button, and a confirm action. Radio changes and picker results are
 * stored in fields as the user acts. The toolbar's right-hand view packs them into a DutyListBody
 * for the listener and closes the panel, while the back view only closes it. The type field
 * records which time view opened the picker, so its result lands in the matching field.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.common.fp.basekit.utils.DateUtil;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * Choices are held in fields and are not cleared on dismiss, so reshowing the same instance keeps
 * the last selection until reset is pressed.
 */
public class DutyFliterPopup extends PopupWindow {
    private Context mContext;
    private OnDutyClickListener mOnDutyClickListener;
    /**
     * The three status fields share one encoding: 0 means no choice (initially or after reset),
     * and 1 or 2 mean the first or second radio button of the matching group.
     */
    private int mWorkStatus;
    private int mAlarmStatus;
    private int mRunStatus;
    /**
     * One picker serves both time fields; which one it fills depends on type at the moment a time
     * is confirmed.
     */
    private TimePickerView mPvTime;
    @BindView(R.id.fp_fpbphone_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.toolbar_back)
    TextView mToolbarBack;

    @BindView(R.id.fp_fpbphone_rg_record1)
    RadioGroup rgStatus1;
    @BindView(R.id.fp_fpbphone_rb_record1)
    RadioButton rbStatus1;
    @BindView(R.id.fp_fpbphone_rb_record2)
    RadioButton rbStatus2;

    @BindView(R.id.fp_fpbphone_rg_record2)
    RadioGroup rgStatus2;
    @BindView(R.id.fp_fpbphone_rb_record3)
    RadioButton rbStatus3;
    @BindView(R.id.fp_fpbphone_rb_record4)
    RadioButton rbStatus4;

    @BindView(R.id.fp_fpbphone_rg_record3)
    RadioGroup rgStatus3;
    @BindView(R.id.fp_fpbphone_rb_record5)
    RadioButton rbStatus5;
    @BindView(R.id.fp_fpbphone_rb_record6)
    RadioButton rbStatus6;

    @BindView(R.id.fp_fpbphone_duty_record_type_tv)
    TextView tvRecordType;

    @BindView(R.id.fp_fpbphone_duty_start_time_tv)
    TextView tvDutyStartTime;
    @BindView(R.id.fp_fpbphone_duty_end_time_tv)
    TextView tvDutyEndTime;
    @BindView(R.id.fp_fpbphone_duty_start_iv)
    ImageView ivDutyStartTime;
    @BindView(R.id.fp_fpbphone_duty_end_iv)
    ImageView ivDutyTime;


    @BindView(R.id.fp_fpbphone_duty_alarm_record_type_tv)
    TextView tvAlarmRecord;
    @BindView(R.id.fp_fpbphone_duty_system_record_type_tv)
    TextView tvSystemRecord;
    @BindView(R.id.fp_fpbphone_selected_reset)
    Button reset;
    /**
     * Start and end times hold text formatted by DisplayUtil.getTimeFormat. They are null until
     * picked and empty after a reset, and they are sent as they are in the request body.
     */
    private String startTime;
    private String endTime;
    /**
     * Set to DUTYSTART or DUTYEND right before the picker is shown.
     */
    private String type;
    public static final String DUTYSTART = "dutystart";
    public static final String DUTYEND = "dutyend";

    public DutyFliterPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_popup_duty_fliter, null);
        // ButterKnife must bind the annotated fields first, because initView, initListener and the
        // picker callbacks all use them.
        ButterKnife.bind(this, view);
        initView();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the popup cover the whole window, unlike the
        // dropdown popups.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
        initTimer();
    }

    private void initView() {
        mTvTitle.setText(R.string.fp_fpbphone_fliter);
    }

    private void initListener() {
        rgStatus1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int id = radioGroup.getCheckedRadioButtonId();
                if (id == rbStatus1.getId()) {
                    mWorkStatus = 1;
                } else if (id == rbStatus2.getId()) {
                    mWorkStatus = 2;
                }
            }
        });
        rgStatus2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int id = radioGroup.getCheckedRadioButtonId();
                if (id == rbStatus3.getId()) {
                    mAlarmStatus = 1;
                } else if (id == rbStatus4.getId()) {
                    mAlarmStatus = 2;
                }
            }
        });
        rgStatus3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                if (id == rbStatus5.getId()) {
                    mRunStatus = 1;
                } else if (id == rbStatus6.getId()) {
                    mRunStatus = 2;
                }
            }
        });
        // Records which time field the picker should fill before showing it; the end-time handler
        // below does the same with DUTYEND.
        RxViewClicksUtil.getInstance().click(tvDutyStartTime, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                type = DUTYSTART;
                mPvTime.show();
            }
        });
        RxViewClicksUtil.getInstance().click(tvDutyEndTime, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                type = DUTYEND;
                mPvTime.show();
            }
        });
        RxViewClicksUtil.getInstance().click(mToolbarBack, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        RxViewClicksUtil.getInstance().click(tvToolbarRight, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Without a listener, confirm neither builds the body nor dismisses the panel.
                if (mOnDutyClickListener != null) {
                    DutyListBody body = new DutyListBody();
                    body.setAlarmRecord(mAlarmStatus);
                    // The first group feeds recordType, the second alarmRecord and the third
                    // runRecord; times go into timeStart and timeEnd.
                    body.setRecordType(mWorkStatus);
                    body.setRunRecord(mRunStatus);
                    body.setTimeEnd(endTime);
                    body.setTimeStart(startTime);
                    mOnDutyClickListener.onClick(body);
                    dismiss();
                }
            }
        });
        // Clears both the radio views and the stored fields, since clearCheck alone does not reset
        // the statuses. The times become empty strings rather than null, and a later confirm sends
        // them that way.
        RxViewClicksUtil.getInstance().click(reset, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                rgStatus1.clearCheck();
                rgStatus2.clearCheck();
                rgStatus3.clearCheck();
                mWorkStatus = 0;
                mAlarmStatus = 0;
                mRunStatus = 0;
                tvDutyStartTime.setText("");
                tvDutyEndTime.setText("");
                startTime = "";
                endTime = "";
            }
        });
    }

    private void initTimer() {
        // A confirmed pick passes the chosen date to setview, and the change listener is empty, so
        // scrolling the wheels has no effect. The picker shows every unit from year to second, has
        // no lower bound, allows no date after the end of today, and opens as a dialog.
        mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setview(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setRangDate(null, DateUtil.getTodayEndCalendar())
                .isDialog(true)
                .build();
    }

    /**
     * Writes the formatted date into the field and view named by type; any other type value is
     * ignored.
     */
    private void setview(Date date) {
        switch (type) {
            case DUTYSTART:
                startTime = DisplayUtil.getTimeFormat(date);
                tvDutyStartTime.setText(startTime);
                break;
            case DUTYEND:
                endTime = DisplayUtil.getTimeFormat(date);
                tvDutyEndTime.setText(endTime);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any previous listener; while null, confirm does nothing.
     */
    public void setItemClickListener(OnDutyClickListener onDutyClickListener) {
        mOnDutyClickListener = onDutyClickListener;
    }

    /**
     * Receives the filter values gathered at confirm, with 0 for any status left unchosen.
     */
    public interface OnDutyClickListener {
        void onClick(DutyListBody dutyListBody);
    }
}
