/*
 * Binds contact rows showing the name, a contact type turned into text by DisplayUtil, and the
 * phone number.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.AllPersonResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * function:全纳入人员
 */
public class AllPersonAdapter extends BaseQuickAdapter<AllPersonResponse.OtherContactsBean, BaseViewHolder> {

    public AllPersonAdapter() {
        super(R.layout.fp_fpbphone_item_person);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPersonResponse.OtherContactsBean item) {
        helper.setText(R.id.fp_fpbphone_tv_name, item.getContactName())
                .setText(R.id.fp_fpbphone_tv_type, DisplayUtil.getPersonType(mContext, item.getContactType()))
                .setText(R.id.fp_fpbphone_tv_tel, item.getPhone());
        // Both the phone and the name views report taps through the child-click listener, so the
        // host decides what each tap does.
        helper.addOnClickListener(R.id.fp_fpbphone_tv_tel).addOnClickListener(R.id.fp_fpbphone_tv_name);
    }


}
