/*
 * Binds alarm rows to the news item layout, showing the source name, the alarm time and a level
 * label from DisplayUtil. It picks the info area's background by alarm level and registers the
 * item layout for child clicks.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.FrameLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class NewsAdapter extends BaseQuickAdapter<AlarmListResponse.RowsBean, BaseViewHolder> {

    public NewsAdapter() {
        super(R.layout.fp_fpbphone_news_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmListResponse.RowsBean item) {

        helper.setText(R.id.fp_fpbphone_news_item_txt_title, item.getSourceName())
                .setText(R.id.fp_fpbphone_news_item_txt_time, item.getAlarmTime())
                .setText(R.id.fp_fpbphone_news_item_txt_level, DisplayUtil.getLevel(mContext,item.getAlarmLevel()));

        FrameLayout flInfo = helper.getView(R.id.fp_fpbphone_news_item_info_layout);
        // Level 2 takes the _m background, 3 the _h one, and any other value, such as 0 or 1, the
        // _l one. The background is set on every bind, so a recycled row never keeps the previous
        // row's background.
        if(item.getAlarmLevel() == 2){
            flInfo.setBackgroundResource(R.drawable.fp_fpbphone_news_item_bg_m);
        }else if(item.getAlarmLevel() == 3){
            flInfo.setBackgroundResource(R.drawable.fp_fpbphone_news_item_bg_h);
        }else{
            flInfo.setBackgroundResource(R.drawable.fp_fpbphone_news_item_bg_l);
        }


        helper.addOnClickListener(R.id.fp_fpbphone_news_item_layout);
    }
}
