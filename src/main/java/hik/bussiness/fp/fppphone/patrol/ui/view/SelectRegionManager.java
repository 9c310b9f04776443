/*
 * Process-wide singleton that owns one SelectRegionPopup, shows it at the bottom of a parent view
 * and dims the activity window. The first showSelectRegionPopup call builds the popup, wires its
 * dismiss handler and selection callback, and requests the top level of the region tree. Later
 * calls reuse the same popup and its loaded data until destroyPopup drops it. getRegionIndexCode
 * and clear read and reset the selection held inside the popup.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.RegionTreeBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.RegionTreeBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionTreeResponse;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.KeyboardUtil;

import java.util.ArrayList;

/**
 * Description : 选择区域popup管理类
 */
public class SelectRegionManager {
    /**
     * Created eagerly. The fields below last as long as the process, so the popup built with an
     * activity is kept until destroyPopup is called.
     */
    private static SelectRegionManager instance = new SelectRegionManager();
    private String mRegionIndexCode;
    private SelectRegionPopup mSelectRegionPopup;
    private SelectRegionPopup.OnItemSelectedRegionener mOnItemSelectedRegionener;
    private int mType;

    private SelectRegionManager() {
    }

    public static SelectRegionManager getInstance() {
        return instance;
    }

    /**
     * 显示区域选择弹窗
     *
     * @param context                     activity
     * @param type                        2：请求 getRegionTreeConfig 接口  其他：请求 getRegionTree 接口
     * @param parent                      parent view
     * @param onItemSelectedRegionener    回调
     * @param onRegionSelectDismissListener 消失监听
     */
    public void showSelectRegionPopup(final Activity context, int type, View parent,
                                      SelectRegionPopup.OnItemSelectedRegionener onItemSelectedRegionener, final PopupWindow.OnDismissListener onRegionSelectDismissListener) {
        // 隐藏键盘
        KeyboardUtil.hideSoftInput(context);

        setOnItemSelectedRegionener(onItemSelectedRegionener);
        // Read by getDate, which runs only when a popup is built. The popup keeps the type it was
        // constructed with, so a different type on a later call takes effect only after
        // destroyPopup forces a rebuild.
        mType = type;
        if (mSelectRegionPopup == null) {
            mSelectRegionPopup = new SelectRegionPopup(context, type);
            // Only the dismiss listener passed on this first call is captured. Later calls'
            // dismiss listeners are not used while this popup exists. On dismissal, full window
            // opacity is restored before the caller is notified.
            mSelectRegionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(context, 1f);
                    onRegionSelectDismissListener.onDismiss();
                }
            });
            mSelectRegionPopup.setOnItemSelectedRegionener(mOnItemSelectedRegionener);
            // Only the top level is loaded here, once per popup instance. The popup itself fetches
            // deeper levels as the user picks non-leaf regions.
            getDate(context);
        }
        mSelectRegionPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity to 60% opacity while the popup is up. The dismiss handler above sets
        // it back to 1.
        backgroundAlpha(context, 0.6f);
    }

    /**
     * Closes the popup and clears the reference. The next show then builds a fresh popup and
     * reloads the top level.
     */
    public void destroyPopup() {
        if (mSelectRegionPopup != null) {
            mSelectRegionPopup.dismiss();
            mSelectRegionPopup = null;
        }
    }

    /**
     * Updates both the stored callback and the live popup, if there is one, so a new caller gets
     * selections even when the popup is reused.
     */
    public void setOnItemSelectedRegionener(SelectRegionPopup.OnItemSelectedRegionener onItemSelectedRegionener) {
        mOnItemSelectedRegionener = onItemSelectedRegionener;
        if (mSelectRegionPopup != null) {
            mSelectRegionPopup.setOnItemSelectedRegionener(onItemSelectedRegionener);
        }
    }

    /**
     * Returns the last picked region id from the popup, which is null before any pick and empty
     * after clear. It returns a fixed default code when no popup exists.
     */
    public String getRegionIndexCode() {
        if (mSelectRegionPopup != null) {
            mRegionIndexCode = mSelectRegionPopup.getSelectedData();
            return mRegionIndexCode;
        } else {
            return "root000000";
        }
    }

    private void getDate(final Context context) {
        RegionTreeBody body = new RegionTreeBody();
        body.setPageNo(1);
        body.setPageSize(1000);
        body.setPid("");
        // Type 2 calls getRegionTreeConfig and any other type calls getRegionTree. Both ask for up
        // to 1000 rows under an empty parent id.
        if (2 == mType) {
            PatrolRepositoryManager.getInstance()
                    .getmApiService()
                    .getRegionTreeConfig(1, 1000, "")
                    .compose(RxHttpResponseCompat.<RegionTreeResponse>compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(context) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            // A missing or empty row list leaves the popup without a first level.
                            // The popup null check covers destroyPopup running before the response
                            // arrives.
                            if (data != null && data.size() != 0) {
                                if (mSelectRegionPopup != null) {
                                    mSelectRegionPopup.setData(data);
                                }
                            }
                        }
                    });
        } else {
            PatrolRepositoryManager.getInstance()
                    .getmApiService()
                    .getRegionTree(1, 1000, "")
                    .compose(RxHttpResponseCompat.<RegionTreeResponse>compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(context) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            if (data != null && data.size() != 0) {
                                if (mSelectRegionPopup != null) {
                                    mSelectRegionPopup.setData(data);
                                }
                            }
                        }
                    });
        }
    }

    public void clear() {
        if (mSelectRegionPopup != null) {
            mSelectRegionPopup.clearSelectedList();
        }
    }

    /**
     * 修改背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void backgroundAlpha(Activity context, float bgAlpha) {
        // The alpha applies to the whole activity window, so everything behind the popup fades.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }
}
