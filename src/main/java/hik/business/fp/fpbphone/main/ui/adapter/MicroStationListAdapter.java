/*
 * Binds micro station rows with name, location, unit and a level label from DisplayUtil, and makes
 * the row frame a child-click target.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class MicroStationListAdapter extends BaseQuickAdapter<MicroStationListResponse.RowsBean, BaseViewHolder> {

    public MicroStationListAdapter() {
        super(R.layout.fp_fpbphone_item_microstation_list);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroStationListResponse.RowsBean item) {
        helper.setText(R.id.fp_fpbphone_tv_name, item.getName())
                .setText(R.id.fp_fpbphone_tv_location, item.getLocation())
                .setText(R.id.fp_fpbphone_tv_unit, item.getEntName())
                .setText(R.id.fp_fpbphone_tv_level, DisplayUtil.getMSLevel(helper.itemView.getContext(),item.getLevel()));
        // Taps on the frame reach the adapter's item-child click listener, identified by this view
        // id.
        helper.addOnClickListener(R.id.fp_fpbphone_fl_microstation);
    }
}
