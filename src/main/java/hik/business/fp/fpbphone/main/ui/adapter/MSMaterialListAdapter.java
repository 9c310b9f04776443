/*
 * Lists a micro station's materials, each row showing a type label from DisplayUtil and the count.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class MSMaterialListAdapter extends BaseQuickAdapter<MicroStationDetailResponse.MiniStaMaterialInfosBean, BaseViewHolder> {

    public MSMaterialListAdapter() {
        super(R.layout.fp_fpbphone_item_materiallist);
        openLoadAnimation(1);

    }

    @Override
    protected void convert(BaseViewHolder helper, MicroStationDetailResponse.MiniStaMaterialInfosBean bean) {
        // The type arrives as a string and is parsed to int first. A null or non-numeric type
        // makes parseInt throw NumberFormatException while the row binds.
        helper.setText(R.id.fp_fpbphone_tv_name, DisplayUtil.getMSMaterialType(mContext, Integer.parseInt(bean.getType())))
                .setText(R.id.fp_fpbphone_tv_count, bean.getCount());
    }
}
