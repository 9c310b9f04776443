/*
 * Renders a generic pop-up list of ListPopBean items, using each item's toString as its text.
 * Selected entries are coloured fp_fpbphone_color_main and the rest the alpha_70_black colour, and
 * the divider under the last row is hidden.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.view.View;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.ListPopBean;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * 通用弹出list
 */
public class PopDialogListAdapter<T extends ListPopBean> extends BaseQuickAdapter<T, BaseViewHolder> {


    public PopDialogListAdapter() {
        super(R.layout.fp_fpbphone_list_pop_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView mTvContent = helper.getView(R.id.tv_fp_fpbphone_pop_item_content);
        helper.addOnClickListener(R.id.tv_fp_fpbphone_pop_item_content);
        if (item.isSelect()) {
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_main));
        } else {
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black));
        }
        // The divider is set in both branches because holders are recycled. With 4 items, the row
        // at adapter position 3 hides its divider and positions 0 to 2 show theirs.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.getView(R.id.fp_fpbphone_split_line_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.fp_fpbphone_split_line_view).setVisibility(View.VISIBLE);
        }
        mTvContent.setText(item.toString());
    }
}
