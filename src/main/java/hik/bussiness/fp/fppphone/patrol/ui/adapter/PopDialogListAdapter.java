/*
 * Lists ListPopBean items for a pop-up menu, using each entry's toString as its text and the main
 * color for selected entries. The content view is registered for child clicks, and the split line
 * under the last row is hidden.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.view.View;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.data.bean.ListPopBean;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * @description：PopDialog listView 适配器
 */
public class PopDialogListAdapter<T extends ListPopBean> extends BaseQuickAdapter<T, BaseViewHolder> {


    public PopDialogListAdapter() {
        super(R.layout.fp_fppphone_pop_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {

        TextView mTvContent = helper.getView(R.id.tv_fp_fppphone_pop_item_content);
        helper.addOnClickListener(R.id.tv_fp_fppphone_pop_item_content);
        // Both colors are set explicitly, because a recycled row may have been showing a selected
        // entry.
        if (item.isSelect()) {
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_main));
        } else {
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
        }
        // Example: with 3 items the row at position 2 hides its divider and the others show it;
        // both branches are needed because rows are recycled.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.getView(R.id.fp_fppphone_split_line_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.fp_fppphone_split_line_view).setVisibility(View.VISIBLE);
        }
        mTvContent.setText(item.toString());

    }
}
