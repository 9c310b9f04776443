/*
 * Lists the enterprises of one fire task, showing each name and showing the row icon only when the
 * execution state given to the constructor is 1 (started); that single value applies to every row.
 * Taps on the row frame reach the base adapter's child-click listener.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.view.View;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class FireTaskEntListAdapter extends
    BaseQuickAdapter<FireTaskEntListResponse.EntListBean,BaseViewHolder> {

    /**
     * Fixed at construction, so a different execution state needs a new adapter.
     */
    private int mImplement;


    public FireTaskEntListAdapter(int implement){
        super(R.layout.fp_fpbphone_item_firetask_entlist);
        openLoadAnimation(1);
        mImplement=implement;
    }
    // implement 执行状态 0 未开始 1 已开始 2 已结束

    @Override
    protected void convert(BaseViewHolder helper, FireTaskEntListResponse.EntListBean item) {
        helper.setText(R.id.fp_fpbphone_tv_ent,
                item.getEntName());
        // Only state 1 shows the icon; 0, 2 or any other value hides it, set on every bind.
        if(mImplement==1){
            helper.getView(R.id.fp_fpbphone_iv_ent).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.fp_fpbphone_iv_ent).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.fp_fpbphone_fl_ent);

    }
}
