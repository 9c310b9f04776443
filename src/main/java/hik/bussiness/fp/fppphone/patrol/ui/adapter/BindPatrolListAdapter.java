/*
 * Binds each patrol configuration row to a list item, filling the point name and location text
 * views from the row's fields.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class BindPatrolListAdapter extends BaseQuickAdapter<PatrolConfigResponse.RowsBean, BaseViewHolder> {

    public BindPatrolListAdapter() {
        super(R.layout.fp_fppphone_item_patrol_bind);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolConfigResponse.RowsBean item) {
        helper.setText(R.id.fp_fppphone_tv_name,item.getPoName())
                .setText(R.id.fp_fppphone_tv_location,item.getLoc());
        // Registering the enclosing frame makes any tap within the row report one child-click id.
        helper.addOnClickListener(R.id.fp_fppphone_fl_item);
    }
}
