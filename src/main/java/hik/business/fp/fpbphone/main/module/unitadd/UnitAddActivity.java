/*
 * Lets the user add a region, and optionally an enterprise under it, then closes the screen once
 * the server accepts it. The parent region id arrives in the launch bundle and is stored in the
 * shared request body. The three drop-up lists write the chosen type, property and usage into that
 * same body. On confirm, the switch decides whether to send that body with both typed names or a
 * new body holding only the parent id and region name. Validation runs before either send, and the
 * presenter's success callback finishes the activity.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.BaseListPopBean;
import hik.business.fp.fpbphone.main.data.bean.request.UnitAddBody;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:新增单位或区域
 */
public class UnitAddActivity extends BaseMVPDaggerActivity<UnitAddPresenter> implements IUnitAddContract.IUnitAddView, View.OnClickListener {


    /**
     * 新增单位或区域请求需要传的区域相关参数
     */
    public static final String INTENT_REGION_ID = "intent_region_id";
    private EditText mEtRegionName;
    private EditText mEtUnitName;
    private TextView mTvType;
    private TextView mTvProperty;
    private TextView mTvInfo;
    /**
     * Rows that belong only to the enterprise part of the form; the switch listener shows or hides
     * all four together.
     */
    private LinearLayout mLlName;
    private LinearLayout mLLType;
    private LinearLayout mLLNature;
    private LinearLayout mLLuse;
    private HUISwitch mHuiSwitch;
    private ToolBarOption toolBarOption;
    /**
     * Each popup is built on its first opening and then reused, so its item list and listeners are
     * created only once.
     */
    private ListDropUpPopup mUnitTypePopup;
    private ListDropUpPopup mUnitNaturePopup;
    private ListDropUpPopup mUnitInfoPopup;

    /**
     * 经度
     */
    private String mLongitude;
    /**
     * 纬度
     */
    private String mLatitude;

    /**
     * Request body shared across the screen: initParms sets the parent id, the popups set type,
     * property and usage, and the confirm handler adds the names when the switch is on. It lives
     * as long as the activity, so selections persist across repeated confirm taps.
     */
    private UnitAddBody body = new UnitAddBody();

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_unit_add;
    }

    /**
     * The mPresenter that the confirm handler calls comes from this injection, with this activity
     * supplied as the view through UnitAddModule.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUnitAddComponent
                .builder()
                .appComponent(appComponent)
                .unitAddModule(new UnitAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // With no bundle, the parent index code stays unset; a bundle without the key stores null,
        // because Bundle.getString returns null for a missing key.
        if (parms != null) {
            body.setParentIndexCode(parms.getString(INTENT_REGION_ID));
        }
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(true);
    }

    @Override
    protected void init() {
        // The right-hand toolbar text acts as the confirm button; bindView runs before any tap can
        // reach this handler, so the fields the handler reads are already assigned.
        toolBarOption = new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_unitadd_region_add));
        toolBarOption.setRightText(getString(R.string.fp_fpbphone_confirm))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkData()) {
                            // Switch on: send the shared body, which already holds the parent id
                            // and popup selections, with both names filled in.
                            if (mHuiSwitch.isChecked()) {
                                body.setRegionName(mEtRegionName.getText().toString().trim());
                                body.setEntName(mEtUnitName.getText().toString().trim());
                                mPresenter.addRegionEnterprise(body);
                            } else {
                                // Switch off: a fresh body carries only the parent id and region
                                // name, so any type, property or usage picked while the switch was
                                // on is not sent.
                                UnitAddBody addRegionBody = new UnitAddBody();
                                addRegionBody.setParentIndexCode(body.getParentIndexCode());
                                addRegionBody.setRegionName(mEtRegionName.getText().toString().trim());
                                mPresenter.addRegionEnterprise(addRegionBody);
                            }
                        }
                    }
                });
        setToolBar(toolBarOption);
        bindView();
    }


    private void bindView() {
        mEtRegionName = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_region_name);
        mEtUnitName = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_unit_name);
        mTvType = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_unit_type);
        mTvProperty = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_unit_property);
        mTvInfo = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_unit_info);
        mHuiSwitch = (HUISwitch) ViewUtil.findViewById(this, R.id.fp_fpbphone_huiswitch);
        mLlName = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_name);
        mLLType = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fpbphone_type);
        mLLNature = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fpbphone_nature);
        mLLuse = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fpbphone_unit_use);
        // Each of the three value labels opens its own popup through onClick.
        mTvType.setOnClickListener(this);
        mTvProperty.setOnClickListener(this);
        mTvInfo.setOnClickListener(this);
        mHuiSwitch.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked) {
                // INVISIBLE keeps the rows' space in the layout, so toggling the switch does not
                // move the rest of the form.
                mLlName.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                mLLType.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                mLLNature.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                mLLuse.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 数据检查
     */
    private boolean checkData() {
        // Emptiness is tested on the trimmed text, matching the value sent by the confirm
        // handler.
        if (TextUtils.isEmpty(mEtRegionName.getText().toString().trim())) {
            HuiToast.showToast(this, "区域名称不能为空");
            return false;
        }
        // Enterprise fields are checked only when the switch is on, in the order name, type,
        // property, usage; the first missing one shows its toast and stops the check.
        if (mHuiSwitch.isChecked()) {
            if (TextUtils.isEmpty(mEtUnitName.getText().toString().trim())) {
                HuiToast.showToast(this, "单位名称不能为空");
                return false;
            }
            // Zero counts as no selection; entType and entProperty are set in this class only by
            // the popups.
            if (body.getEntType() == 0) {
                HuiToast.showToast(this, "单位类型不能为空");
                return false;
            }
            if (body.getEntProperty() == 0) {
                HuiToast.showToast(this, "单位性质不能为空");
                return false;
            }
            // Usage is stored as a string, so null or empty means no entry was picked;
            // TextUtils.isEmpty treats both as empty.
            if (TextUtils.isEmpty(body.getExtendInfo())) {
                HuiToast.showToast(this, "单位使用情况不能为空");
                return false;
            }
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id to the matching popup; clicks from any other id are ignored.
        if (v.getId() == R.id.fp_fpbphone_tv_unit_type) {
            showUnitTypePopup();
        } else if (v.getId() == R.id.fp_fpbphone_tv_unit_property) {
            showUnitNaturePopup();
        } else if (v.getId() == R.id.fp_fpbphone_tv_unit_info) {
            showUnitInfoPopup();
        }
    }

    private void showUnitTypePopup() {
        if (mUnitTypePopup == null) {
            // The list holds one entry per Dict.UnitType value, pairing its string-resource name
            // with its code.
            List<BaseListPopBean> data = new ArrayList<>();
            for (Dict.UnitType t : Dict.UnitType.values()) {
                data.add(new BaseListPopBean(getResources().getString(t.getTypeName()), t.getTypeCode()));
            }
            mUnitTypePopup = new ListDropUpPopup<BaseListPopBean>(this, data);
            mUnitTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            mUnitTypePopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // position indexes the same list given to the popup, so the label and the
                    // stored code always match. For example, picking the second row shows that
                    // entry's name and stores its code as entType.
                    mTvType.setText(data.get(position).getName());
                    body.setEntType(data.get(position).getValue());
                    mUnitTypePopup.dismiss();
                }
            });
        }
        // The keyboard is hidden first so that it does not cover the popup shown at the bottom of
        // the window.
        KeyboardUtils.hideSoftInput(mEtRegionName);
        mUnitTypePopup.setOutsideTouchable(false);
        mUnitTypePopup.showAtLocation(mEtRegionName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window to 0.6 while the popup is open; the dismiss listener restores 1, so
        // every way of closing the popup undoes the dimming.
        backgroundAlpha(0.6f);
    }

    private void showUnitNaturePopup() {
        if (mUnitNaturePopup == null) {
            List<BaseListPopBean> data = new ArrayList<>();
            // Same pattern as the type popup, built from Dict.UnitProperties and stored as
            // entProperty.
            for (Dict.UnitProperties t : Dict.UnitProperties.values()) {
                data.add(new BaseListPopBean(getResources().getString(t.getPropertiesName()), t.getPropertiesCode()));
            }
            mUnitNaturePopup = new ListDropUpPopup<BaseListPopBean>(this, data);
            mUnitNaturePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            mUnitNaturePopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    mTvProperty.setText(data.get(position).getName());
                    body.setEntProperty(data.get(position).getValue());
                    mUnitNaturePopup.dismiss();
                }
            });
        }
        KeyboardUtils.hideSoftInput(mEtRegionName);
        mUnitNaturePopup.setOutsideTouchable(false);
        mUnitNaturePopup.showAtLocation(mEtRegionName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.6f);
    }

    private void showUnitInfoPopup() {
        if (mUnitInfoPopup == null) {
            List<BaseListPopBean> data = new ArrayList<>();
            // Only two fixed choices, with values 1 and 2.
            data.add(new BaseListPopBean(getResources().getString(R.string.fp_fpbphone_unit_manage), 1));
            data.add(new BaseListPopBean(getResources().getString(R.string.fp_fpbphone_unit_use), 2));
            mUnitInfoPopup = new ListDropUpPopup<BaseListPopBean>(this, data);
            mUnitInfoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            mUnitInfoPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    mTvInfo.setText(data.get(position).getName());
                    // The int value is stored in its string form, so choosing the second entry
                    // sets extendInfo to "2".
                    body.setExtendInfo(String.valueOf(data.get(position).getValue()));
                    mUnitInfoPopup.dismiss();
                }
            });
        }
        KeyboardUtils.hideSoftInput(mEtRegionName);
        mUnitInfoPopup.setOutsideTouchable(false);
        mUnitInfoPopup.showAtLocation(mEtRegionName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.6f);
    }

    /**
     * 设置窗口背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole window, where 1 is opaque and 0.6 dims it; the change
        // takes effect only when the attributes are passed back through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void addRegionEnterpriseSuccess() {
        // Closes the screen once the presenter reports success; no result is set for the caller.
        finish();
    }
}
