/*
 * Shows a list of ListPopBean items in a full-width popup that slides up, using a RecyclerView
 * with PopDialogListAdapter and a separate cancel view. The constructor takes the list and hands
 * it to the adapter. It also sizes the window from the list's length, so the list must not be null
 * when the popup is built. A tap on an item's content view sends its position to the listener set
 * through setItemClickListener and then closes the popup. The cancel view only closes it.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.data.bean.ListPopBean;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PopDialogListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

public class ListDropUpPopup<T extends ListPopBean> extends PopupWindow {

    private Context mContext;

    private RecyclerView mRvList;
    private TextView mTvCancel;

    /**
     * The adapter gets this same list object in init. Its size at construction sets the window
     * height.
     */
    private List<T> mDatas;

    private PopDialogListAdapter mAdapter;

    public ListDropUpPopup(Context context, List<T> data) {
        super(context);

        mContext = context;
        mDatas = data;

        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.fp_fppphone_pop_listview, null);
        mRvList = ViewUtil.findViewById(root, R.id.rv_fp_fppphone_pop_list);
        mTvCancel = ViewUtil.findViewById(root, R.id.tv_fp_fppphone_pop_list_cancel);

        setContentView(root);

        mAdapter = new PopDialogListAdapter<T>();
        mAdapter.setNewData(mDatas);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // More than seven items caps the window at 420dp, so the list scrolls. Otherwise the
        // window wraps its content, except on API level 24, where the height comes from the item
        // count. For three items that is (int)(3 * 48.5 + 58 + 1) = 204 dp, converted to pixels.
        if (mDatas.size() > 7) {
            setHeight(ScreenUtil.dp2px(mContext, 420));
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                setHeight(ScreenUtil.dp2px(mContext,
                        // 每个item高48.5，cancel item 高58，两个线1px
                        (int) (mDatas.size() * 48.5 + 58
                                + 1)));
            } else {
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // A zero color is a fully transparent background, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.fp_fppphone_popupAnimation_dropup);
        update();
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ListPopBean item = (ListPopBean) mAdapter.getItem(position);
                // Only taps on the item's content view count. Taps on other child views of the
                // item do nothing and leave the popup open.
                if (view.getId() == R.id.tv_fp_fppphone_pop_item_content) {
                    mOnItemClickListener.onClick(position);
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
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Item taps send their adapter position to this listener.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
