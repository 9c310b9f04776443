/*
 * Lets the user drill down a region tree one level at a time in a RegionSelector, then confirm the
 * chosen region. mDatas holds one row list per loaded level, with the top level, supplied through
 * setData, at index 0. Picking a non-leaf item fetches its children and appends them as the next
 * level. Selecting an earlier tab trims the deeper levels and shows that level again.
 * mSelectedRegion and mRegionName track the latest pick, and the confirm view sends them to the
 * listener before dismissing.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.RegionTreeBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionTreeResponse;
import hik.business.fp.fpbphone.main.ui.widget.RegionSelector;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Description : 选择区域Popup
 */

public class SelectRegionPopup extends PopupWindow {
    /**
     * Allows one child request at a time. It is cleared when a request starts and set again when
     * the request succeeds or fails, so taps on other non-leaf items in between fetch nothing.
     */
    private boolean isRequestCallback = true;
    private Activity mContext;
    /**
     * Id of the last picked region. It is null until a pick, empty after clearSelectedList, and
     * read by getSelectedData.
     */
    private String mSelectedRegion;
    private String mRegionName;
    private RegionSelector mRegionSelector;
    private TextView mTvConfirm;
    /**
     * A stack of levels where element i holds the rows shown on tab i. After the top level and two
     * child levels load, its size is 3.
     */
    private List<ArrayList<RegionTreeBean>> mDatas;

    private int mType;

    public SelectRegionPopup(Activity context, int type) {
        super(context);

        mContext = context;
        mType = type;
        mDatas = new LinkedList<>();

        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.fp_fppphone_pop_select_region, null);
        findView(root);
        setContentView(root);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fixed height of 343dp, converted to pixels, however many rows a level has.
        setHeight(ScreenUtil.dp2px(mContext, 343));
        setAnimationStyle(R.style.fp_fppphone_popupAnimation_dropup);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        initListener();
    }

    private void findView(View root) {
        mTvConfirm = ViewUtil.findViewById(root, R.id.fp_fpbphone_pop_region_tree_confirm);
        mRegionSelector = ViewUtil.findViewById(root, R.id.fp_fpbphone_pop_region_selector);
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setData(ArrayList<RegionTreeBean> datas) {
        // Appends the rows as a new level and shows them. On a fresh popup they become level 0.
        mDatas.add(datas);
        mRegionSelector.setCities(datas);
    }

    private void initListener() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(mSelectedRegion, mRegionName);
                }
                dismiss();
            }
        });
        mRegionSelector.setTabAmount(10);
        mRegionSelector.setOnSelectorItemClickListener(new RegionSelector.OnSelectorItemClickListener() {
            @Override
            public void itemClick(RegionSelector regionSelector, RegionTreeBean item, int tabPosition) {
                // Every tap records the item as the selection, leaf or not, so confirming
                // mid-drill-down returns the non-leaf region.
                mSelectedRegion = item.getId();
                mRegionName = item.getName();
                if (!item.isLeaf()) {
                    //如果不是叶子节点  表示有下级的  就查询下级数据
                    if (isRequestCallback) {
                        isRequestCallback = false;
                        // When the response has rows, the picked item's children become the next
                        // level in mDatas.
                        getDate(item.getId());
                    }
                }
            }
        });
        mRegionSelector.setOnTabSelectedListener(new RegionSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(RegionSelector regionSeletor, RegionSelector.Tab tab) {
                // Drops levels deeper than the selected tab. For example, with levels 0 to 2
                // loaded (size 3), selecting tab 0 calls clearData(1) and leaves only the top
                // level, while selecting tab 2 keeps all three.
                if (tab.getIndex() + 1 < mDatas.size()) {
                    clearData(tab.getIndex() + 1);
                }
                //点tablayout后更新下mSelectedRegion
                for (RegionTreeBean m : mDatas.get(tab.getIndex())) {
                    if (m.getName().equals(tab.getText())) {
                        mSelectedRegion = m.getId();
                        mRegionName = m.getName();
                    }
                }
                // Shows the selected tab's level again from the cached rows, with no new request.
                mRegionSelector.setCities(mDatas.get(tab.getIndex()));
            }

            @Override
            public void onTabReselected(RegionSelector regionSeletor, RegionSelector.Tab tab) {

            }
        });
    }

    /**
     * Removes levels from the end until clearToSize remain. A size at or below clearToSize is left
     * as is.
     */
    private void clearData(int clearToSize) {
        while (mDatas.size() > clearToSize) {
            mDatas.remove(mDatas.size() - 1);
        }
    }

    private void getDate(String regionIndexCode) {
        if (2 == mType) {
            //类型为2的时候请求区域配置接口
            PatrolRepositoryManager.getInstance()
                    .getmApiService()
                    .getRegionTreeConfig(1, 1000, regionIndexCode)
                    .compose(RxHttpResponseCompat.<RegionTreeResponse>compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(mContext) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            // The gate reopens first, so a response with no rows still allows the
                            // next request.
                            isRequestCallback = true;
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            // An empty result appends no level and leaves the selector unchanged.
                            if (data != null && data.size() != 0) {
                                mDatas.add(data);
                                //展示到视图上
                                mRegionSelector.updateCities(data);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The gate reopens on failure too, otherwise no later child request
                            // would run. ErrorHandleObserver then handles the error.
                            isRequestCallback = true;
                            super.onError(e);
                        }
                    });
        } else {
            // 默认正常查询
            PatrolRepositoryManager.getInstance()
                    .getmApiService()
                    .getRegionTree(1, 1000, regionIndexCode)
                    .compose(RxHttpResponseCompat.<RegionTreeResponse>compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(mContext) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            isRequestCallback = true;
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            if (data != null && data.size() != 0) {
                                mDatas.add(data);
                                //展示到视图上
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

    public String getSelectedData() {
        return mSelectedRegion;
    }

    /**
     * Resets only the selected id, to empty. mRegionName, the loaded levels and the selector tabs
     * are kept.
     */
    public void clearSelectedList() {
        mSelectedRegion = "";
    }

    public void setOnItemSelectedRegionener(OnItemSelectedRegionener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemSelectedRegionener mOnItemClickListener;

    public interface OnItemSelectedRegionener {
        /**
         * regionCode is the last picked id, or null if nothing was picked, and regionName is its
         * name.
         */
        void onClick(String regionCode, String regionName);
    }
}
