/*
 * Collects filter choices in a full-screen popup and hands them to an OnFilterClickListener when
 * the confirm button is tapped. Two radio groups map their buttons to codes kept in mStatus (-1,
 * 1, 3, 0) and mMonitorStatus (null, 1, -1), while a nested ListDropUpPopup fills mEnterPriseId
 * and the region picker from SelectRegionManager fills mRegionIndexCode, both anchored on the
 * FrameLayout given to the constructor. Each radio listener first clears the check-mark drawable
 * of the button matching the old code, then stores the new code and draws the mark on the new
 * button. setEnterpriseList should be called before the unit field is first tapped, setupPopup can
 * preselect a status, and reset returns every choice to its default.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 监测过滤器
 */
public class MonitorFliterPopup extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;

    private RadioGroup mRadioGroupStatus;

    private RadioButton mRbStatus1;

    private RadioButton mRbStatus2;

    private RadioButton mRbStatus3;

    private View mViewStatus4;

    private RadioButton mRbStatus4;

    private RadioGroup mRadioGroupStatus2;

    private RadioButton mRbStatus21;

    private RadioButton mRbStatus22;

    private RadioButton mRbStatus23;

    private TextView mTvStatusText;

    private TextView mTvConfirm;

    private TextView mTvCancle;

    private TextView mTvTitle;

    private TextView mTvReset;

    /**
     * Built lazily on the first tap of the unit field and reused afterwards, so it is created with
     * whatever list mEnterPriseList held at that moment.
     */
    private ListDropUpPopup mMonitorFliterPopup;

    private TextView mTvUnit;

    private TextView mTvRegion;

    private List<EnterpriseListResponse> mEnterPriseList;

    /**
     * Starts at the int default 0, which is the code of mRbStatus4, until a radio check or
     * setupPopup changes it.
     */
    private int mStatus;

    /**
     * Boxed so that null can stand for the first button of the second group; null is also its
     * starting value.
     */
    private Integer mMonitorStatus;

    /**
     * Stays null until an enterprise is picked and again after reset, and is passed to the
     * listener as null in that case.
     */
    private String mEnterPriseId;

    /**
     * Same rule as the enterprise id: null until a region is chosen and after reset.
     */
    private String mRegionIndexCode;

    private OnFilterClickListener mOnFilterClickListener;

    private FrameLayout mFlFilter;

    public MonitorFliterPopup(Activity activity, FrameLayout flFilter) {
        super(activity);
        mFlFilter = flFilter;
        mActivity = activity;
        init();
    }

    private void init() {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.fp_fpbphone_popup_monitor_fliter, null);
        findView(popView);
        initView();
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a non-null background on older platform versions to dismiss on an
        // outside touch or the back key, which the outside-touch and focus settings below rely on.
        setBackgroundDrawable(new ColorDrawable(0x0000));//窗口背景为透明
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);

        update();
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // Listeners are attached only after findView has filled every view field, since each
        // listener dereferences those views.
        initListener();
    }

    private void initView() {
        mTvTitle.setText(R.string.fp_fpbphone_fliter);
    }


    private void findView(View popView) {
        mRadioGroupStatus = ViewUtil.findViewById(popView, R.id.rg_fp_fpbphone_pop_fliter_radiogroup_status);
        mRbStatus1 = ViewUtil.findViewById(popView, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status1);
        mRbStatus2 = ViewUtil.findViewById(popView, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status2);
        mRbStatus3 = ViewUtil.findViewById(popView, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status3);
        mViewStatus4 = ViewUtil.findViewById(popView, R.id.view_fpbphone_pop_fliter_status4);
        mRbStatus4 = ViewUtil.findViewById(popView, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status4);
        mRadioGroupStatus2 = ViewUtil.findViewById(popView, R.id.rg_fp_fpbphone_pop_fliter_radiogroup_status2);
        mRbStatus21 = ViewUtil.findViewById(popView, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status21);
        mRbStatus22 = ViewUtil.findViewById(popView, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status22);
        mRbStatus23 = ViewUtil.findViewById(popView, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status23);
        mTvStatusText = ViewUtil.findViewById(popView, R.id.tv_fp_fpbphone_pop_fliter_status_text);
        mTvConfirm = ViewUtil.findViewById(popView, R.id.btn_fp_fpbphone_pop_fliter_confirm);
        mTvCancle = ViewUtil.findViewById(popView, R.id.fp_fpbphone_pop_toolbar_back);
        mTvTitle = ViewUtil.findViewById(popView, R.id.fp_fpbphone_pop_toolbar_title);
        mTvReset = ViewUtil.findViewById(popView, R.id.btn_fp_fpbphone_pop_fliter_reset);
        mTvUnit = ViewUtil.findViewById(popView, R.id.tv_fp_fpbphone_unit);
        mTvRegion = ViewUtil.findViewById(popView, R.id.tv_fp_fpbphone_region);
        ViewUtil.findViewById(popView, R.id.iv_fp_fpbphone_pop_toolbar_right).setVisibility(View.GONE);
    }

    private void initListener() {
        mTvConfirm.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        RxViewClicksUtil.getInstance().click(mTvUnit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showFliterPopup();
            }
        });
        RxViewClicksUtil.getInstance().click(mTvRegion, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The region picker reports through the selection callback below; its dismiss
                // listener does nothing.
                SelectRegionManager.getInstance().showSelectRegionPopup(mActivity, 1, mFlFilter, new SelectRegionPopup.OnItemSelectedRegionener() {
                    @Override
                    public void onClick(String regionIndexCode,
                                        String regionName) {
                        // A null name or null code leaves the earlier text or code in place, so a
                        // partial callback does not wipe an earlier choice.
                        if (regionName != null) {
                            mTvRegion.setText(regionName);
                        }
                        if (regionIndexCode != null) {
                            mRegionIndexCode = regionIndexCode;
                        }
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
        mRadioGroupStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedId = group.getCheckedRadioButtonId();
                Drawable radioBtnSelect = null;
                // Below Lollipop the drawable stays null, so the chosen button shows no check mark
                // while mStatus is still updated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    radioBtnSelect = mActivity.getDrawable(R.drawable.fp_fpbphone_radiobtn_select);
                    radioBtnSelect.setBounds(0, 0,
                            ScreenUtil.dp2px(mActivity, 24),
                            ScreenUtil.dp2px(mActivity, 24));
                }
                // Must run before mStatus changes, because clearDrawable uses the stored code to
                // find the button that still shows the mark; e.g. moving from button 2 to button 3
                // clears mRbStatus2 (code 1), then marks mRbStatus3 and stores 3.
                clearDrawable();
                if (checkedId == mRbStatus1.getId()) {
                    mStatus = -1;
                    mRbStatus1.setCompoundDrawables(null, null, radioBtnSelect, null);
                } else if (checkedId == mRbStatus2.getId()) {
                    mStatus = 1;
                    mRbStatus2.setCompoundDrawables(null, null, radioBtnSelect, null);
                } else if (checkedId == mRbStatus3.getId()) {
                    mStatus = 3;
                    mRbStatus3.setCompoundDrawables(null, null, radioBtnSelect, null);
                } else if (checkedId == mRbStatus4.getId()) {
                    mStatus = 0;
                    mRbStatus4.setCompoundDrawables(null, null, radioBtnSelect, null);
                }
            }
        });
        mRadioGroupStatus2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedId = group.getCheckedRadioButtonId();
                Drawable radioBtnSelect = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    radioBtnSelect = mActivity.getDrawable(R.drawable.fp_fpbphone_radiobtn_select);
                    radioBtnSelect.setBounds(0, 0,
                            ScreenUtil.dp2px(mActivity, 24),
                            ScreenUtil.dp2px(mActivity, 24));
                }
                // Same order as in the first group: clearMonitorDrawable reads the old
                // mMonitorStatus before it is replaced.
                clearMonitorDrawable();
                if (checkedId == mRbStatus21.getId()) {
                    // null, not 0, stands for the first button of this group, matching
                    // getIdByMonitorStatus and clearMonitorDrawable.
                    mMonitorStatus = null;
                    mRbStatus21.setCompoundDrawables(null, null, radioBtnSelect, null);
                } else if (checkedId == mRbStatus22.getId()) {
                    mMonitorStatus = 1;
                    mRbStatus22.setCompoundDrawables(null, null, radioBtnSelect, null);
                } else if (checkedId == mRbStatus23.getId()) {
                    mMonitorStatus = -1;
                    mRbStatus23.setCompoundDrawables(null, null, radioBtnSelect, null);
                }
            }
        });

    }

    private void showFliterPopup() {
        if (mMonitorFliterPopup == null) {
            mMonitorFliterPopup = new ListDropUpPopup<EnterpriseListResponse>(mActivity, mEnterPriseList);
            mMonitorFliterPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The position is looked up in mEnterPriseList as it stands at tap time; the
                    // name is shown in the unit field and the index code is kept for confirm.
                    EnterpriseListResponse listBean = mEnterPriseList.get(position);
                    mTvUnit.setText(listBean.getName());
                    mEnterPriseId = listBean.getIndexCode();
                }
            });
        }

        // Shown at the bottom centre of the same frame the region picker uses as its anchor,
        // whether it was just built or reused.
        mMonitorFliterPopup.showAtLocation(mFlFilter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mMonitorFliterPopup.backgroundAlpha(0.6f);
    }

    //drawable
    private void clearDrawable() {
        // Compares against the code still stored, i.e. the previous selection; a value outside -1,
        // 1, 3 and 0, possible after setupPopup, clears nothing.
        if (mStatus == -1) {
            mRbStatus1.setCompoundDrawables(null, null, null, null);
        } else if (1 == mStatus) {
            mRbStatus2.setCompoundDrawables(null, null, null, null);
        } else if (3 == mStatus) {
            mRbStatus3.setCompoundDrawables(null, null, null, null);
        } else if (mStatus == 0) {
            mRbStatus4.setCompoundDrawables(null, null, null, null);
        }
    }

    private void clearMonitorDrawable() {
        // The null test comes first because the comparisons after it unbox mMonitorStatus and
        // would throw on null.
        if (mMonitorStatus == null) {
            mRbStatus21.setCompoundDrawables(null, null, null, null);
        } else if (1 == mMonitorStatus) {
            mRbStatus22.setCompoundDrawables(null, null, null, null);
        } else if (-1 == mMonitorStatus) {
            mRbStatus23.setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm only reports the current values and does not dismiss here; the toolbar back view
        // dismisses without reporting.
        if (id == R.id.btn_fp_fpbphone_pop_fliter_confirm) {
            if (null != mOnFilterClickListener) {
                mOnFilterClickListener.onClick(mStatus, mMonitorStatus, mEnterPriseId, mRegionIndexCode);
            }
        } else if (id == R.id.btn_fp_fpbphone_pop_fliter_reset) {
            resetPopup();
        } else if (id == R.id.fp_fpbphone_pop_toolbar_back) {
            dismiss();
        }

    }

    /**
     * 根据状态匹配对应的单选按钮id
     *
     * @param serveOrderStatus 状态
     */
    private int getIdByStatus(int serveOrderStatus) {
        // Any code outside -1, 1, 3 and 0 falls back to the first button, the same one -1 selects;
        // e.g. 5 yields mRbStatus1's id.
        int id = -1;
        switch (serveOrderStatus) {
            case -1:
                id = mRbStatus1.getId();
                break;
            case 1:
                id = mRbStatus2.getId();
                break;
            case 3:
                id = mRbStatus3.getId();
                break;
            case 0:
                id = mRbStatus4.getId();
                break;
            default:
                id = mRbStatus1.getId();
                break;
        }
        return id;
    }

    private int getIdByMonitorStatus(Integer monitorStatus) {
        int id = mRbStatus21.getId();
        // Null is tested before the switch because switching on a null Integer throws a
        // NullPointerException.
        if (monitorStatus == null) {
            id = mRbStatus21.getId();
        } else {
            switch (monitorStatus) {
                case 1:
                    id = mRbStatus22.getId();
                    break;
                case -1:
                    id = mRbStatus23.getId();
                    break;
                default:
                    id = mRbStatus21.getId();
                    break;
            }
        }
        return id;
    }

    public void setupPopup(int serveOrderStatus) {
        // check() fires the group listener only when the id differs from the checked one
        // (RadioGroup ignores re-checking the same id), so the assignment below keeps mStatus
        // right either way; for 5 the listener stores -1 and the next line then stores 5.
        int checkedId = getIdByStatus(serveOrderStatus);
        mRadioGroupStatus.check(checkedId);
        mStatus = serveOrderStatus;
    }

    private void resetPopup() {
        // Each check() goes through the group listeners, which move the marks and set the codes;
        // the direct assignments repeat those codes for the case where the button was already
        // checked and no event fired.
        mRadioGroupStatus.check(getIdByStatus(-1));
        mStatus = -1;
        mRadioGroupStatus2.check(getIdByMonitorStatus(null));
        mMonitorStatus = null;
        mRegionIndexCode = null;
        // Clears the shown region and enterprise names and restores the "please select" hint,
        // matching the codes nulled beside them.
        mTvRegion.setText("");
        mTvRegion.setHint(mActivity.getString(R.string.fp_fpbphone_please_select));
        mEnterPriseId = null;
        mTvUnit.setText("");
        mTvUnit.setHint(mActivity.getString(R.string.fp_fpbphone_please_select));
    }


    /**
     * Only stored here; it is read when the enterprise popup is first built and on each pick from
     * it.
     */
    public void setEnterpriseList(List<EnterpriseListResponse> bean) {
        mEnterPriseList = bean;
    }

    public interface OnFilterClickListener {
        /**
         * status carries -1, 1, 3 or 0, or any value passed to setupPopup; monitorStatus is null,
         * 1 or -1; the two code strings are null when nothing was chosen.
         */
        void onClick(int status, Integer monitorStatus, String enterPriseId, String regionIndexCode);
    }

    public void setItemClickListener(OnFilterClickListener onFilterClickListener) {
        this.mOnFilterClickListener = onFilterClickListener;
    }
}
