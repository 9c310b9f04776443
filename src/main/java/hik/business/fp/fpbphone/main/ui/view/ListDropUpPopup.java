/*
 * Shows a list of ListPopBean items in a full-width popup with a cancel entry. Tapping an item's
 * content view reports its position, marks only that item selected and dismisses. Every dismiss
 * sets the host activity's window alpha back to 1. More than seven items fixes the height at
 * 420dp. On API 24 exactly, the height is computed from the item count, and showAtLocation uses
 * the same formula to place the popup against the bottom of the display height.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.ListPopBean;
import hik.business.fp.fpbphone.main.ui.adapter.PopDialogListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

/**
 * The bound lets the item handler call setSelect on each element.
 */
public class ListDropUpPopup<T extends ListPopBean> extends PopupWindow {

    private TextView mTvCancel;
    private List<T> mDatas;
    private RecyclerView mRvList;
    private PopDialogListAdapter mAdapter;
    private Activity mContext;

    public ListDropUpPopup(Activity context, List<T> data) {
        super(context);
        mContext = context;
        mDatas = data;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_list_pop_listview, null);
        mRvList = ViewUtil.findViewById(view, R.id.rv_fp_fpbphone_pop_list);
        mTvCancel = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_pop_list_cancel);
        setContentView(view);
        mAdapter = new PopDialogListAdapter<>();
        // The list passed in is handed to the adapter; selection flags are later written through
        // the adapter's data.
        mAdapter.setNewData(mDatas);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(mAdapter);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // With 8 items the height is 420dp. On API 24 with 3 items it is 58 + 48.5 × 3 + 1 =
        // 204.5, cast to 204dp. Other versions wrap the content.
        if (mDatas.size() > 7) {
            setHeight(ScreenUtil.dp2px(mContext, 420));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            double height = 58 + 48.5 * mDatas.size() + 1;
            setHeight(ScreenUtil.dp2px(mContext, (int) height));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                T item = (T) mAdapter.getItem(position);
                int id = view.getId();
                if (id == R.id.tv_fp_fpbphone_pop_item_content) {
                    // The listener is called without a null check, so setItemClickListener must be
                    // called before the first tap. The call runs before the select flags below
                    // change.
                    mOnItemClickListener.onClick(position);
                    List<T> data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Exactly one item, the tapped one, ends up with its select flag set.
                        data.get(i).setSelect(i == position ? true : false);
                    }
                    dismiss();
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, whether from an item tap, cancel or an outside touch, and
                // undoes any dimming set through backgroundAlpha.
                backgroundAlpha(1f);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // On API 24 the given gravity and y are ignored. Instead, y is the display height minus
        // the popup height, so the popup ends at the bottom of the display height. For example, if
        // heightPixels is 1920 and the height converts to 612 pixels, y is 1308.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int height;
            if (mDatas.size() > 7) {
                height = ScreenUtil.dp2px(mContext, 420);
            } else {
                // Repeats the height formula from init; both must change together or the popup's
                // position and size disagree.
                double h = 58 + 48.5 * mDatas.size() + 1;
                height = ScreenUtil.dp2px(mContext, (int) h);
            }
            DisplayMetrics outMetrics = parent.getResources().getDisplayMetrics();
            int phoneHeight = outMetrics.heightPixels;
            int showY = phoneHeight - height;
            super.showAtLocation(parent, Gravity.NO_GRAVITY, x, showY);
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {

        // Alters the host activity's window, not the popup; 1f is full opacity.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
}
