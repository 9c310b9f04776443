/*
 * Builds a bottom popup whose list shows four fixed status items and hands the chosen status to a
 * listener. The constructor creates the items, each pairing a label with a DisplayUtil status
 * constant. The same list backs the adapter, so marking the selection on it and refreshing updates
 * the display. Taps do nothing until setItemClickListener has been called, and the popup does not
 * dismiss itself after a choice.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.data.bean.ListPopBean;
import hik.bussiness.fp.fppphone.common.util.DisplayUtil;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PopDialogListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务状态筛选(底部弹出)：全部、待巡更、巡更中、已结束，点选后回调对应的状态值
 */
public class TaskStatusDropUpPopup extends PopupWindow {

    private OnItemClickListener mOnItemClickListener;

    public TaskStatusDropUpPopup(Context context) {
        super(context);
        // The order here is both the display order and the position mapping used by the click
        // handler: position 0 is all, 3 is ended.
        final List<StatusItem> items = new ArrayList<>();
        items.add(new StatusItem(context.getString(R.string.fp_fppphone_status_all), DisplayUtil.TASK_STATUS_ALL));
        items.add(new StatusItem(context.getString(R.string.fp_fppphone_status_unstart), DisplayUtil.TASK_STATUS_UNSTART));
        items.add(new StatusItem(context.getString(R.string.fp_fppphone_status_patroling), DisplayUtil.TASK_STATUS_NOW));
        items.add(new StatusItem(context.getString(R.string.fp_fppphone_status_ended), DisplayUtil.TASK_STATUS_END));

        // Inflated with a null parent, so the root's own layout params are dropped; the width and
        // height set below decide the size.
        View root = LayoutInflater.from(context).inflate(R.layout.fp_fppphone_pop_listview, null);
        RecyclerView rvList = ViewUtil.findViewById(root, R.id.rv_fp_fppphone_pop_list);
        TextView tvCancel = ViewUtil.findViewById(root, R.id.tv_fp_fppphone_pop_list_cancel);
        setContentView(root);
        final PopDialogListAdapter<StatusItem> adapter = new PopDialogListAdapter<>();
        adapter.setNewData(items);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Needs both the content view id and a listener; without a listener a tap does not
                // even move the selection mark.
                if (view.getId() == R.id.tv_fp_fppphone_pop_item_content && mOnItemClickListener != null) {
                    for (StatusItem item : items) {
                        item.setSelect(false);
                    }
                    // Clearing every item and then setting one keeps exactly one selected; for
                    // example, tapping position 2 selects the patrolling status.
                    items.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    // Reports the status constant, not the position.
                    mOnItemClickListener.onClick(items.get(position).status);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background must be set for outside touches to dismiss the popup; a transparent one
        // adds no visible frame.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.fp_fppphone_popupAnimation_dropup);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable lets the back key close the popup and keeps touches from reaching the window
        // below.
        setFocusable(true);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int status);
    }

    /**
     * The label is shown through toString, and the enclosing popup reads status directly.
     */
    private static class StatusItem extends ListPopBean {
        private final String name;
        private final int status;

        StatusItem(String name, int status) {
            this.name = name;
            this.status = status;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
