/*
 * Lists an alarm detail's contacts, one row per level user, showing the person name and phone.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmDetailResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

import java.util.List;

public class HierarchicalContactAdapter extends BaseQuickAdapter<AlarmDetailResponse.RowsBean.LevelUsers, BaseViewHolder> {
    public HierarchicalContactAdapter(@Nullable List<AlarmDetailResponse.RowsBean.LevelUsers> data) {
        super(R.layout.fp_fpbphone_item_contact, data);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmDetailResponse.RowsBean.LevelUsers levelUsers) {

        helper.setText(R.id.fp_fpbphone_tv_type, levelUsers.getPersonName())
                .setText(R.id.fp_fpbphone_tv_tel, levelUsers.getPhone());
        // The phone and name views are both child-click targets. The adapter's item-child click
        // listener receives taps on either and tells them apart by view id.
        helper.addOnClickListener(R.id.fp_fpbphone_tv_tel).addOnClickListener(R.id.fp_fpbphone_tv_type);
    }
}
