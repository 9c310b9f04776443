/*
 * A single shared instance shows a SelectRegionPopup at the bottom of a view, dims the activity
 * window while it is open and loads region tree rows into it. The popup is created once and reused
 * until destroyPopup clears it. Type, edit mode and dismiss handling are applied only when the
 * popup is created, while the item-selected listener is replaced on every show. Region data is
 * fetched only at creation, from one of two endpoints chosen by type. getRegionIndexCode and clear
 * read or reset the popup's current selection.
 */
package hik.business.fp.fpbphone.main.ui.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.RegionTreeBean;
import hik.business.fp.fpbphone.main.data.bean.request.RegionTreeBody;
import hik.business.fp.fpbphone.main.data.bean.response.RegionTreeResponse;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;

/**
 * ClassName : SelectRegionManager
 * Description : 按权限，选择域工具类
 *
 */
public class SelectRegionManager {

    /**
     * Created eagerly; all callers share this one popup and its listener fields.
     */
    private static SelectRegionManager instance = new SelectRegionManager();
    private SelectRegionPopup mSelectRegionPopup;
    private SelectRegionPopup.OnItemSelectedRegionener mOnItemSelectedRegionener;
    private String mRegionIndexCode;
    /**
     * Set on every show; getDate compares it with 2 to pick the endpoint.
     */
    private int mType;

    private SelectRegionManager() {
    }

    public static SelectRegionManager getInstance() {
        return instance;
    }

    /**
     * 初始化数据
     */
    public void showSelectRegionPopup(final Activity context, int type, View contentView,
                                      SelectRegionPopup.OnItemSelectedRegionener onItemSelectedRegionener,
                                      PopupWindow.OnDismissListener dismissListener) {
        // Defaults isEditMode to false.
        showSelectRegionPopup(context, type, false, contentView, onItemSelectedRegionener, dismissListener);
    }

    public void showSelectRegionPopup(final Activity context, int type, boolean isEditMode, View contentView,
                                      SelectRegionPopup.OnItemSelectedRegionener onItemSelectedRegionener,
                                      PopupWindow.OnDismissListener dismissListener) {
        // Hides the soft keyboard before the popup covers the screen.
        KeyboardUtil.hideSoftInput(context);
        setOnItemSelectedRegionener(onItemSelectedRegionener);
        mType = type;
        // Only the first show, or the first show after destroyPopup, applies type, edit and add
        // mode and the dismiss handler and loads data. Later calls reuse the existing popup even
        // if they pass different values, though mType is still updated.
        if (mSelectRegionPopup == null) {
            mSelectRegionPopup = new SelectRegionPopup(context, type);
            mSelectRegionPopup.setEditMode(isEditMode);
            mSelectRegionPopup.setAddMode(isEditMode);
            // Restores full window opacity and then calls dismissListener without a null check, so
            // callers must pass a listener.
            mSelectRegionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(context, 1f);
                    dismissListener.onDismiss();
                }
            });

            mSelectRegionPopup.setOnItemSelectedRegionener(mOnItemSelectedRegionener);

            // The request completes asynchronously, so the popup may first appear empty and be
            // filled when the response arrives.
            getDate(context);
        }

        mSelectRegionPopup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window to 0.6 while the popup is open; the dismiss handler sets it back to 1.
        backgroundAlpha(context, 0.6f);
    }


    /**
     * destroyPopup
     */
    public void destroyPopup() {
        // If the popup is showing, dismissing it runs the dismiss handler. Setting the field to
        // null means the next show builds a new popup and fetches the regions again.
        if (mSelectRegionPopup != null) {
            mSelectRegionPopup.dismiss();
            mSelectRegionPopup = null;
        }
    }

    /**
     * setOnItemSelectedRegionener
     *
     * @param onItemSelectedRegionener
     */
    public void setOnItemSelectedRegionener(SelectRegionPopup.
                                                    OnItemSelectedRegionener onItemSelectedRegionener) {
        // Stored so that a popup created later picks it up, and forwarded at once to any popup
        // that already exists.
        this.mOnItemSelectedRegionener = onItemSelectedRegionener;
        if (mSelectRegionPopup != null) {
            mSelectRegionPopup.setOnItemSelectedRegionener(onItemSelectedRegionener);
        }
    }

    /**
     * getRegionIndexCode
     * Description 获取选中的域专目录
     *
     * @return String
     */
    public String getRegionIndexCode() {
        // Reads the popup's current selection and caches it in mRegionIndexCode; returns null when
        // no popup exists.
        if (mSelectRegionPopup != null) {
            mRegionIndexCode = mSelectRegionPopup.getSelectedData();
            return mRegionIndexCode;
        } else {
            return null;
        }
    }

    /**
     * getDate
     *
     * @param context
     */
    private void getDate(final Context context) {
        RegionTreeBody body = new RegionTreeBody();
        body.setPageNo(1);
        body.setPageSize(1000);
        body.setPid("");

        // Type 2 calls getRegionTreeConfig and every other type calls getRegionTree. Both request
        // page 1 with up to 1000 rows and an empty parent id, and handle the response the same
        // way.
        if (2 == mType) {
            MainRepositoryManager.getInstance().getmApiService().getRegionTreeConfig(1, 1000, "")
                    .compose(RxHttpResponseCompat.<RegionTreeResponse>compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(context) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            // A null or empty row list only shows a toast and leaves the popup's
                            // data as it was.
                            if (data == null || data.size() == 0) {
                                HuiToast.showToast(context, context.getString(R.string.fp_fpbphone_select_region_empty));
                            } else {
                                // The popup can be destroyed before the response arrives, so a
                                // null popup drops the data.
                                if (mSelectRegionPopup != null) {
                                    mSelectRegionPopup.setData(data);
                                }
                            }

                        }
                    });

        } else {
            MainRepositoryManager.getInstance().getmApiService().getRegionTree(1, 1000, "")
                    .compose(RxHttpResponseCompat.<RegionTreeResponse>compatResult())
                    .subscribe(new ErrorHandleObserver<RegionTreeResponse>(context) {
                        @Override
                        public void onNext(RegionTreeResponse bean) {
                            ArrayList<RegionTreeBean> data = bean.getRows();
                            if (data == null || data.size() == 0) {
                                HuiToast.showToast(context, context.getString(R.string.fp_fpbphone_select_region_empty));
                            } else {
                                if (mSelectRegionPopup != null) {
                                    mSelectRegionPopup.setData(data);
                                }
                            }
                        }
                    });
        }

    }

    /**
     * clear
     * Description 清空选中项
     */
    public void clear() {
        // Does nothing when no popup exists.
        if (mSelectRegionPopup != null) {
            mSelectRegionPopup.clearSelectedList();
        }
    }

    /**
     * backgroundAlpha
     *
     * @param bgAlpha 透明度
     */
    private void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window; 1f is fully opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
