/*
 * Binds each count response to a row with a type label, looked up in DisplayUtil from the item's
 * code converted to a string. The row also shows a count taken from the message, and its container
 * is registered for clicks.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.text.TextUtils;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyCountResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class RulerDutyCountAdapter extends BaseQuickAdapter<RulerDutyCountResponse, BaseViewHolder> {

    public RulerDutyCountAdapter() {
        super(R.layout.fp_fpbphone_item_rulerduty_count);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, RulerDutyCountResponse item) {
        // A message exactly equal to "0" shows as an empty count. Any other message, including
        // null, is passed to setText unchanged.
        helper.setText(R.id.fp_fpbphone_tv_name, DisplayUtil.getRuledutyTypeStr(String.valueOf(item.getCode())))
                .setText(R.id.fp_fpbphone_tv_count, TextUtils.equals(item.getMessage(), "0") ? "" : item.getMessage());
        helper.addOnClickListener(R.id.fp_fpbphone_fl_container);
    }
}
