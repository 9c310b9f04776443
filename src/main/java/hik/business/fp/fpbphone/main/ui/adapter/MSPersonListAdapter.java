/*
 * Lists a micro station's duty personnel with name, phone and a personnel-type label from
 * DisplayUtil.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class MSPersonListAdapter extends BaseQuickAdapter<MicroStationDetailResponse.MiniStaDutyPostInfosBean, BaseViewHolder> {

    public MSPersonListAdapter() {
        super(R.layout.fp_fpbphone_item_personlist);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroStationDetailResponse.MiniStaDutyPostInfosBean bean) {
        helper.setText(R.id.fp_fpbphone_tv_name, bean.getPersonnelName())
                .setText(R.id.fp_fpbphone_tv_phone, bean.getPersonnelPhone())
                .setText(R.id.fp_fpbphone_tv_type, DisplayUtil.getMSPersonType(mContext, Integer.parseInt(bean.getPersonnelType())));
    }
}
