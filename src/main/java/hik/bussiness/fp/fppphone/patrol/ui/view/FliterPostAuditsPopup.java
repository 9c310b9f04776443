/*
 * Shows a full-screen filter panel for post audits with three criteria: a check result, an owning
 * enterprise and a free-text checker name. The check result (normal = 1, exception = 2) and the
 * enterprise are each picked from a bottom list popup, which is created on first use, reused
 * afterwards and placed at the bottom of the frame layout given to the constructor. The choices
 * live in mState and mEnterpriseId, where null means no filter, until Sure sends them with the
 * trimmed checker name to the listener and dismisses. Reset clears both the labels and these
 * values.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.util.RxViewClicksUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.CheckResultBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.EnterpriseListResponse;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗审核筛选
 */
public class FliterPostAuditsPopup extends PopupWindow {
    private Activity mActivity;
    private TextView mTvCancel;
    private TextView mTvCheck;
    private EditText mEtCheckPerson;
    private TextView mTvUnit;
    private TextView mTvReset;
    private TextView mTvSure;

    /**
     * Null when no result is chosen; otherwise the state of the chosen CheckResultBean, which is 1
     * or 2 from initData.
     */
    private Integer mState;
    /**
     * Index code of the chosen enterprise, or null when none is chosen.
     */
    private String mEnterpriseId;
    /**
     * Anchor for both list popups' showAtLocation calls; the lists are placed at its bottom
     * centre.
     */
    private FrameLayout mFlFilter;
    private ListDropUpPopup<CheckResultBean> mListDropPopup;

    private OnFilterClickListener mOnFilterClickListener;
    private List<CheckResultBean> mCheckList;

    private List<EnterpriseListResponse> mEnterPriseList;
    private ListDropUpPopup mEnterPrisePopup;

    public FliterPostAuditsPopup(Activity activity, FrameLayout flFilter) {
        super(activity);
        this.mActivity = activity;
        this.mFlFilter = flFilter;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fp_fppphone_pop_fliter_post, null);
        findView(view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.fp_fppphone_popupAnimation_dropdown);
        update();
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
        initData();
    }

    private void initData() {
        mCheckList = new ArrayList<CheckResultBean>();
        // The numbers here are the state codes that become mState when an entry is picked.
        mCheckList.add(new CheckResultBean(mActivity.getString(R.string.fp_fppphone_normal), 1));
        mCheckList.add(new CheckResultBean(mActivity.getString(R.string.fp_fppphone_exception), 2));
    }

    private void findView(View view) {
        mTvCheck = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_device_add_device_type);
        mTvUnit = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_belogn_unit);
        mEtCheckPerson = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_check);
        mTvReset = ViewUtil.findViewById(view, R.id.tv_fp_fppphone_activity_patrol_main_filter_reset);
        mTvSure = ViewUtil.findViewById(view, R.id.tv_fp_fppphone_activity_patrol_main_filter_sure);
        mTvCancel = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_cancel);

    }

    private void initListener() {
        RxViewClicksUtil.getInstance().click(mTvCancel, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });

        RxViewClicksUtil.getInstance().click(mTvCheck, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showSelectListPopup(mTvCheck);
            }
        });

        RxViewClicksUtil.getInstance().click(mTvUnit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The unit picker opens only after setEnterpriseList has supplied a non-null list;
                // before that, taps are ignored.
                if (mEnterPriseList != null) {
                    showSelectEnterPrisePopup(mTvUnit);
                }
            }
        });

        RxViewClicksUtil.getInstance().click(mTvReset, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Clears the stored values as well as the labels, so a following Sure reports
                // null, null and "".
                mState = null;
                mTvCheck.setText("");
                mTvUnit.setText("");
                mEnterpriseId = null;
                mEtCheckPerson.setText("");
            }
        });

        RxViewClicksUtil.getInstance().click(mTvSure, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Without a listener, Sure neither reports nor dismisses.
                if (null != mOnFilterClickListener) {
                    // Trimmed, so input made only of spaces is reported as "".
                    String checkPerson = mEtCheckPerson.getText().toString().trim();
                    mOnFilterClickListener.onClick(mState, mEnterpriseId, checkPerson);
                    dismiss();
                }
            }
        });

    }

    private void showSelectListPopup(TextView view) {
        // Hides the keyboard that the checker field may have opened, so it does not cover the
        // bottom list.
        KeyboardUtil.hideSoftInput(mActivity);
        // Built only once. The item listener captures the view from the first call, which is
        // always mTvCheck here.
        if (mListDropPopup == null) {
            mListDropPopup = new ListDropUpPopup<CheckResultBean>(mActivity, mCheckList);
            mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The position indexes mCheckList, the same list the popup was built from.
                    CheckResultBean checkResultBean = mCheckList.get(position);
                    String name = checkResultBean.getName();
                    view.setText(name);
                    mState = checkResultBean.getState();
                    mListDropPopup.dismiss();
                }
            });
        }

        mListDropPopup.showAtLocation(mFlFilter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showSelectEnterPrisePopup(TextView view) {
        KeyboardUtil.hideSoftInput(mActivity);
        // Built from the list held at the first open and never rebuilt. The click handler,
        // however, indexes whatever mEnterPriseList holds at the moment of the click.
        if (mEnterPrisePopup == null) {
            mEnterPrisePopup = new ListDropUpPopup<EnterpriseListResponse>(mActivity, mEnterPriseList);
            mEnterPrisePopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    EnterpriseListResponse checkResultBean = mEnterPriseList.get(position);
                    String name = checkResultBean.getName();
                    view.setText(name);
                    mEnterpriseId = checkResultBean.getIndexCode();
                    mEnterPrisePopup.dismiss();
                }
            });
        }

        mEnterPrisePopup.showAtLocation(mFlFilter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Must be called with a non-null list before the unit field responds to taps.
     */
    public void setEnterpriseList(List<EnterpriseListResponse> bean) {
        this.mEnterPriseList = bean;
    }

    public void setItemClickListener(OnFilterClickListener onFilterClickListener) {
        this.mOnFilterClickListener = onFilterClickListener;
    }


    /**
     * Receives a state of null, 1 or 2, an enterprise index code or null, and a trimmed checker
     * name that may be empty.
     */
    public interface OnFilterClickListener {

        void onClick(Integer state, String enterprise, String checker);
    }
}
