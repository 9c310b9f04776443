/*
 * Full-screen filter popup for check-in times. The user taps the sign-in start or end field, picks
 * a date and time in one shared picker dialog, and the confirm button hands the collected strings
 * to a registered listener before closing. A type field records which field opened the picker, so
 * the picker's single callback knows where to write the result. Reset clears both fields and all
 * four stored strings, while cancel only dismisses. Construction inflates and finds the views
 * first, then attaches the click handlers, then builds the picker, so the views must exist before
 * any handler is wired.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * description：考勤打卡
 */
public class CheckInFliterPopup extends PopupWindow {

    /**
     * Codes stored in type to tell setview which field a picked time belongs to; 0 means no field.
     */
    public static final int SIGNINSTART = 100;
    public static final int SIGNINEND = 101;
    public static final int SIGNOUTSTRART = 102;
    public static final int SIGNOUTEND = 103;
    private Activity mContext;
    private TextView mTvConfirm;
    private TimePickerView mPvTime;
    private int type;
    private TextView tvSigninStart;
    private TextView tvSigninEnd;
    /**
     * Formatted picker results passed to the confirm listener. They are null before any pick or
     * reset and become empty strings after a reset.
     */
    private String signinStart;
    private String signinEnd;
    private String signoutStrart;
    private String signoutEnd;
    private CheckInFilterConfirmLisenter mCheckInFilterConfirmLisenter;
    private TextView mTvCancle;
    private TextView mTvTitle;
    private TextView mBtnReset;

    public void setmCheckInFilterConfirmLisenter(CheckInFilterConfirmLisenter mCheckInFilterConfirmLisenter) {
        this.mCheckInFilterConfirmLisenter = mCheckInFilterConfirmLisenter;
    }

    public CheckInFliterPopup(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_popup_checkin_fliter, null);
        findView(view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
        initTimer();
    }

    private void initListener() {
        RxViewClicksUtil.getInstance().click(mTvConfirm, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // With no listener registered, confirm does nothing and the popup stays open.
                if (mCheckInFilterConfirmLisenter != null) {
                    mCheckInFilterConfirmLisenter.confirm(signinStart, signinEnd, signoutStrart, signoutEnd);
                    dismiss();
                }
            }
        });


        RxViewClicksUtil.getInstance().click(mBtnReset, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                resetPopup();
            }
        });

        RxViewClicksUtil.getInstance().click(mTvCancle, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });

        RxViewClicksUtil.getInstance().click(tvSigninStart, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The picker reports a selection later, through setview, after the user confirms a
                // time, so it reads the type value set on the next line.
                mPvTime.show();
                type = SIGNINSTART;
            }
        });

        RxViewClicksUtil.getInstance().click(tvSigninEnd, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mPvTime.show();
                type = SIGNINEND;
            }
        });
    }

    private void resetPopup() {
        // Clearing type to 0 makes any later selection fall into setview's default branch and
        // change nothing until a field is tapped again.
        type = 0;
        tvSigninStart.setText("");
        tvSigninEnd.setText("");


        signinStart = "";
        signinEnd = "";
        signoutStrart = "";
        signoutEnd = "";
    }


    private void findView(View view) {
        tvSigninStart = (TextView) view.findViewById(R.id.fp_fpbphone_tv_signin_start_time);
        tvSigninEnd = (TextView) view.findViewById(R.id.fp_fpbphone_signin_end_time);

        mTvConfirm = ViewUtil.findViewById(view, R.id.iv_fp_fpbphone_pop_toolbar_right);
        mTvCancle = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_toolbar_back);
        mTvTitle = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_toolbar_title);
        mBtnReset = ViewUtil.findViewById(view, R.id.btn_fp_fpbphone_pop_fliter_reset);

        mTvTitle.setText(R.string.fp_fpbphone_fliter);

    }

    private void initTimer() {
        // All six setType flags enable the year, month, day, hour, minute and second wheels.
        // setRangDate with a null start and today's end calendar caps choices at the end of today
        // and sets no explicit lower bound.
        mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setview(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setRangDate(null, DateUtil.getTodayEndCalendar())
                .isDialog(true)
                .build();

    }

    private void setview(Date date) {
        // For example, after the sign-in end field is tapped, type is SIGNINEND, so the picked
        // date is formatted by DisplayUtil.getTimeFormat, stored in signinEnd and shown in its
        // text field.
        switch (type) {
            case SIGNINSTART:
                signinStart = DisplayUtil.getTimeFormat(date);
                tvSigninStart.setText(signinStart);
                break;
            case SIGNINEND:
                signinEnd = DisplayUtil.getTimeFormat(date);
                tvSigninEnd.setText(signinEnd);
                break;

            default:
                break;
        }
    }

    /**
     * Receives the four time strings in this order: sign-in start, sign-in end, sign-out start,
     * sign-out end.
     */
    public interface CheckInFilterConfirmLisenter {
        void confirm(String signinStart, String signinEnd, String signoutStart, String signoutEnd);
    }


}
