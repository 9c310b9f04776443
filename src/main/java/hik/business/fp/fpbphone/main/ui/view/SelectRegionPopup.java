/*
 * Shows a region picker that drills down a region tree one level per tab and reports the chosen
 * region id and name. The caller seeds the top level with setData. Tapping a non-leaf item fetches
 * its children from one of two endpoints, chosen by the constructor's type, then appends them to
 * mDatas as the next level and shows them. Entry i of mDatas holds the items of tab i; selecting
 * an earlier tab trims the deeper levels and restores that tab's selection by name. Confirm hands
 * the selection to the listener, and the add button opens the unit-add screen for the selected
 * region.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.RegionTreeBean;
import hik.business.fp.fpbphone.main.data.bean.response.RegionTreeResponse;
import hik.business.fp.fpbphone.main.module.unitadd.UnitAddActivity;
import hik.business.fp.fpbphone.main.ui.widget.RegionSelector;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectRegionPopup extends PopupWindow {
    private TextView mTvConfirm;
    private RegionSelector mRegionSelector;
    private Activity mContext;
    private String mSelectedRegion;
    /**
     * One list per tab level: index 0 is the level from setData, and the last entry is the deepest
     * level loaded.
     */
    private List<ArrayList<RegionTreeBean>> mDatas;
    private OnItemSelectedRegionener mOnItemClickListener;
    /**
     * False while a child fetch is in flight, so further taps on non-leaf items don't start a
     * second request; both reply paths of each endpoint set it back to true.
     */
    private boolean isRequestCallback = true;
    private TextView mTvAddRegion;
    private String mRegionName;
    //标示当前获取数据的类型,用来区分是获取哪一个接口的数据
    private int mType;
    private boolean isEditMode = false;
    /**
     * The item last chosen by a tap or a tab switch; confirm and add both check its availability.
     */
    private RegionTreeBean mRegionTreeBean;

    public SelectRegionPopup(Activity context, int type) {
        super(context);
        this.mContext = context;
        // Type 2 selects the config tree endpoint in getDate; any other value uses the plain
        // region tree.
        mType = type;
        mDatas = new LinkedList<>();
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_select_region, null);
        findView(view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        // Transparent background, outside-touchable and focusable let outside touches and the back
        // key dismiss the popup, which spans the full width but wraps its content in height.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
    }

    /**
     * find view
     *
     * @param layout layout
     */
    private void findView(View layout) {
        mTvConfirm = (TextView) ViewUtil.findViewById(layout, R.id.fp_fpbphone_pop_region_tree_confirm);
        mRegionSelector = (RegionSelector) ViewUtil.findViewById(layout, R.id.fp_fpbphone_pop_region_selector);
        mTvAddRegion = (TextView) ViewUtil.findViewById(layout, R.id.fp_fpbphone_tv_region_add);
    }

    public void setData(ArrayList<RegionTreeBean> data) {
        // Appends a level rather than replacing one: the first call becomes level 0, and a second
        // call adds another level after the existing ones.
        this.mDatas.add(data);
        mRegionSelector.setCities(data);
    }

    /**
     * initialization listener
     */
    private void initListener() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no selected item, the permission toast is shown. Only in edit mode
                // is an unavailable item refused; otherwise the selection is passed on whatever
                // its availability.
                if (mOnItemClickListener != null) {
                    if (mRegionTreeBean != null) {
                        if (isEditMode) {
                            if (!mRegionTreeBean.isAvailable()) {
                                HuiToast.showToast(mContext, mContext.getResources().getString(R.string.fp_fpbphone_toast_no_region_permission));
                            } else {
                                mOnItemClickListener.onClick(mSelectedRegion,mRegionName);
                            }
                        } else {
                            mOnItemClickListener.onClick(mSelectedRegion,mRegionName);
                        }
                    } else {
                        HuiToast.showToast(mContext, mContext.getResources().getString(R.string.fp_fpbphone_toast_no_region_permission));
                    }
                }
                // Reached after every confirm tap, so the popup closes even when a toast was shown
                // or no listener is set.
                dismiss();
            }
        });

        mRegionSelector.setTabAmount(10);
        mRegionSelector.setOnSelectorItemClickListener(new RegionSelector.OnSelectorItemClickListener() {
            @Override
            public void itemClick(RegionSelector selector, RegionTreeBean item, int position) {
                // 记住选中的父区域，添加区域的时候会用到
                mRegionTreeBean = item;
                // Every tap records the selection, leaf or not. Only non-leaf items load children,
                // and a tap while a fetch is pending updates the selection without loading.
                mSelectedRegion = item.getId();
                mRegionName = item.getName();
                if (!item.isLeaf()) {
                    if (isRequestCallback) {
                        isRequestCallback = false;
                        getDate(item.getId());
                    }
                }
            }
        });

        mRegionSelector.setOnTabSelectedListener(new RegionSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(RegionSelector selector, RegionSelector.Tab tab) {
                // Keeps levels 0 through the tab's index: with three levels loaded, selecting tab
                // 0 calls clearData(1), which removes levels 2 and 1.
                if (tab.getIndex() + 1 < mDatas.size()) {
                    clearData(tab.getIndex() + 1);
                }
                // Restores the selection by matching names against the tab text; with duplicate
                // names the last match wins, and with no match the previous selection stays.
                for (RegionTreeBean item : mDatas.get(tab.getIndex())) {
                    if (item.getName().equals(tab.getText())) {
                        // 记住选中的父区域，添加区域的时候会用到
                        mRegionTreeBean = item;
                        mSelectedRegion = item.getId();
                        mRegionName = item.getName();
                    }
                }
                // Shows the kept level again so a different branch can be picked.
                mRegionSelector.setCities(mDatas.get(tab.getIndex()));
            }

            @Override
            public void onTabReselected(RegionSelector selector, RegionSelector.Tab tab) {
            }
        });

        mTvAddRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection that is unset (null) or cleared to "" by clearSelectedList blocks
                // adding.
                if (TextUtils.isEmpty(mSelectedRegion)) {
                    HuiToast.showToast(mContext, "请选择要添加的父区域");
                } else {
                    // 设置了权限后，对不可用的区域节点也不允许操作
                    if (mRegionTreeBean != null) {
                        if (!mRegionTreeBean.isAvailable()) {
                            HuiToast.showToast(mContext, "无该节点区域权限，无法操作！");
                            return;
                        }
                    }
                    // The add screen receives the selected region id in the bundle; the popup
                    // itself stays open.
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_region_id", mSelectedRegion);
                    JumpUtil.overlay(mContext, UnitAddActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 设置为编辑模式
     *
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        // Only affects confirm: in edit mode, unavailable regions are refused.
        this.isEditMode = editMode;

    }

    /**
     * 设置为添加模式
     *
     * @param isAddMode 是否显示添加区域
     */
    public void setAddMode(boolean isAddMode) {
        if (isAddMode) {
            mTvAddRegion.setVisibility(View.VISIBLE);
        } else {
            mTvAddRegion.setVisibility(View.GONE);
        }
    }

    /**
     * Drops entries from the end until at most size levels remain; does nothing if mDatas is
     * already that short.
     */
    private void clearData(int size) {
        while (mDatas.size() > size) {
            mDatas.remove(mDatas.size() - 1);
        }
    }

    private void getDate(String regionId) {
        // Both endpoints get the same arguments and handle replies the same way; only the called
        // method differs.
        if (2 == mType) {
            MainRepositoryManager.getInstance().getmApiService().getRegionTreeConfig(1, 1000, regionId)
                    .compose(RxHttpResponseCompat.compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(mContext) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            // Reset before checking rows so an empty reply still unlocks further
                            // taps.
                            isRequestCallback = true;
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            // A null or empty rows list adds no level, so the tapped item stays
                            // the deepest one shown.
                            if (data != null && data.size() != 0) {
                                mDatas.add(data);
                                mRegionSelector.updateCities(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The flag is reset before delegating, so the default error handling
                            // still runs and later taps can load again.
                            isRequestCallback = true;
                            super.onError(e);
                        }
                    });
        } else {
            MainRepositoryManager.getInstance().getmApiService().getRegionTree(1, 1000, regionId)
                    .compose(RxHttpResponseCompat.compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(mContext) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            isRequestCallback = true;
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            if (data != null && data.size() != 0) {
                                mDatas.add(data);
                                mRegionSelector.updateCities(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            isRequestCallback = true;
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * get select item data
     *
     * @return select data
     */
    public String getSelectedData() {
        // Null until something is selected, and "" after clearSelectedList.
        return mSelectedRegion;
    }


    /**
     * clear select item data
     */
    public void clearSelectedList() {
        mSelectedRegion = "";
    }

    /**
     * set item select listener
     *
     * @param onItemClickListener the listener
     */
    public void setOnItemSelectedRegionener(OnItemSelectedRegionener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * click item return value to activity
     */
    public interface OnItemSelectedRegionener {
        /**
         * Receives the id and name of the confirmed region.
         */
        void onClick(String regionId,String regionName);
    }
}
