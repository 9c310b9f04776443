/*
 * List popup that shows the given ListPopBean items in a RecyclerView through
 * PopDialogListAdapter, above a cancel button. Tapping an item's content text reports that item's
 * position to the registered listener, marks the item selected and closes the popup. Cancel only
 * dismisses. The popup height grows with the item count up to a cap.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DeviceAddPopup<T extends ListPopBean> extends PopupWindow {

    private Context mContext;
    private RecyclerView mRvList;
    private TextView mTvCancel;
    private List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private PopDialogListAdapter mAdapter;

    public DeviceAddPopup(Context context, List<T> data) {
        super(context);
        this.mContext = context;
        // The list goes to the adapter as it is, and its size sets the popup height, so it must be
        // non-null at construction.
        this.mDatas = data;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_list_pop_listview, null);

        mRvList = ViewUtil.findViewById(view, R.id.rv_fp_fpbphone_pop_list);
        mTvCancel = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_pop_list_cancel);

        setContentView(view);
        mAdapter = new PopDialogListAdapter();
        mAdapter.setNewData(mDatas);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Above seven items the height is fixed at 420 dp and the list scrolls. Otherwise each row
        // counts as 48.5 dp, plus 59 dp for the rest of the popup. For example, 4 items give
        // (int)(194 + 59) = 253 dp, and 7 items give (int)(339.5 + 59) = 398 dp.
        if (mDatas.size() > 7) {
            setHeight(ScreenUtil.dp2px(mContext, 420));
        } else {
            setHeight(ScreenUtil.dp2px(mContext, (int) (mDatas.size() * 48.5 + 58 + 1)));
        }
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ListPopBean listPopBean = (ListPopBean) mAdapter.getItem(i);
                // Only taps on the content text react; other child clicks in the row are ignored.
                if (view.getId() == R.id.tv_fp_fpbphone_pop_item_content) {
                    // The listener is called without a null check, so setItemClickListener must be
                    // called before any item can be tapped.
                    mOnItemClickListener.onClick(i);
                    // The selected flag is set only after the listener returns, so the listener
                    // still sees the bean's earlier state.
                    listPopBean.setSelect(true);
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

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
