/*
 * Renders message rows with a title, a relative time built from the create-time string, and a body
 * rebuilt on every bind. Type 1 rows show an action button whose label depends on the status, and
 * they expand the content into title/value rows. Every other type shows the raw content in one
 * padded text view and hides the action area.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.util.TimeUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.MessageListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.DateUtil;

public class MessageListAdapter extends BaseQuickAdapter<MessageListResponse.RowsBean, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.fp_fppphone_item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListResponse.RowsBean item) {
        helper.setText(R.id.tv_fp_fppphone_item_message_list_title, item.getInfoName())
                .setText(R.id.tv_fp_fppphone_item_message_list_title_time, TimeUtil.getTimeFormatText(mContext, DateUtil.strToDate(item.getCreateTime())));
        LinearLayout llContent = helper.getView(R.id.ll_fp_fppphone_item_message_list_content);
        LinearLayout llAction = helper.getView(R.id.ll_fp_fppphone_item_message_list_action);

        // Clearing first is required because holders are reused; without it the content rows of an
        // earlier item would pile up under the new ones.
        llContent.removeAllViews();

        if (item.getType() == 1) {
            //巡检消息
            llAction.setVisibility(View.VISIBLE);
            // Status 2 selects the start-patrol label and any other status shows the view-detail
            // label; the same action view is registered for clicks either way.
            if (item.getStatus() == 2) {
                helper.setText(R.id.tv_fp_fppphone_item_message_list_action,mContext.getString(R.string.fp_fppphone_start_patrol));
            } else {
                helper.setText(R.id.tv_fp_fppphone_item_message_list_action,mContext.getString(R.string.fp_fppphone_look_detail));
            }

            //内容格式: 标题=值;标题=值
            String[] contents = item.getContent().split(";");
            for (int i = 0; i < contents.length; i++) {
                FrameLayout inflater = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.fp_fppphone_item_message_list_content_item, null);
                TextView tvTitle = inflater.findViewById(R.id.tv_fp_fppphone_item_message_list_content_item_title);
                TextView tvValue = inflater.findViewById(R.id.tv_fp_fppphone_item_message_list_content_item_vaule);
                // For "Area=A1;Floor=3" this gives two rows. Java's split drops trailing empty
                // strings, so a final ";" adds nothing. A part without "=" still adds a row that
                // keeps the layout's default texts, and for "a=b=c" only a and b are shown.
                String[] cons = contents[i].split("=");
                if (cons.length >= 2) {
                    tvTitle.setText(cons[0]);
                    tvValue.setText(cons[1]);
                }
                llContent.addView(inflater);
            }
            helper.addOnClickListener(R.id.tv_fp_fppphone_item_message_list_action);
        } else {
            //只要不是巡检消息，都归为团队变动
            llAction.setVisibility(View.GONE);
            TextView tvContent = new TextView(mContext);
            tvContent.setText(item.getContent());
            tvContent.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_18),0,mContext.getResources().getDimensionPixelSize(R.dimen.dp_16),0);
            llContent.addView(tvContent);
        }
    }
}
