/*
 * Binds person rows with a selected or unselected tree icon taken from each item's flag and a
 * display name built from its user and real names. The row layout is registered for child clicks.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class PatrolMainPersonListAdapter extends BaseQuickAdapter<PatrolPersonResponse, BaseViewHolder> {

    public PatrolMainPersonListAdapter() {
        super(R.layout.fp_fppphone_item_exlist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPersonResponse item) {
        ImageView mIvIcon = helper.getView(R.id.iv_fp_fppphone_item_exlist_item_icon);
        TextView mTvName = helper.getView(R.id.tv_fp_fppphone_item_exlist_item_name);
        helper.addOnClickListener(R.id.ll_fp_fppphone_item_exlist_item);

        // Both branches set the icon, so a reused holder never keeps the previous person's
        // selection image.
        if (item.isSelect()) {
            mIvIcon.setImageResource(R.drawable.fp_fppphone_person_tree_selected);
        }else {
            mIvIcon.setImageResource(R.drawable.fp_fppphone_person_tree_unselect);
        }

        String s = item.getUserName();
        String realName = item.getRealName();
        // For user name u01 and real name Ops the text is u01(Ops); a null or empty real name
        // leaves just u01.
        if (!TextUtils.isEmpty(realName)) {
            mTvName.setText(s + "(" + realName + ")");
        } else {
            mTvName.setText(s);
        }
    }
}
