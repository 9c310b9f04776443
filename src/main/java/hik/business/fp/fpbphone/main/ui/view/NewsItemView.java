/*
 * List item view for one recent alarm: loadData copies the alarm's source name, time, level text
 * and system name into the inflated layout and picks the info area background by level, and a tap
 * on the item opens the alarm detail screen for that alarm's id. loadData must run before the
 * first tap, since onClick reads the stored item.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.LastAlarmResponse;
import hik.business.fp.fpbphone.main.ui.activity.AlarmDetailActivity;
import hik.common.fp.basekit.utils.JumpUtil;

public class NewsItemView extends LinearLayout implements View.OnClickListener{

    private Context mContext;

    public NewsItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NewsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private LastAlarmResponse.RowsBean item;
    public void init(){
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // click listener covers the whole item.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_news_item,this);
        view.setOnClickListener(this);
    }


    public void loadData(LastAlarmResponse.RowsBean item){
        this.item = item;
        TextView txtTitle = (TextView)findViewById(R.id.fp_fpbphone_news_item_txt_title);
        txtTitle.setText(item.getSourceName());

        TextView txtTime = (TextView)findViewById(R.id.fp_fpbphone_news_item_txt_time);
        txtTime.setText(item.getAlarmTime());

        TextView txtLevel = (TextView)findViewById(R.id.fp_fpbphone_news_item_txt_level);
        txtLevel.setText(DisplayUtil.getLevel(mContext,item.getAlarmLevel()));

        TextView txtSystem = (TextView)findViewById(R.id.fp_fpbphone_news_item_txt_system);
        txtSystem.setText(getSystemName(item.getSystem()));

        FrameLayout layout = (FrameLayout)findViewById(R.id.fp_fpbphone_news_item_info_layout);
         // Levels 2 and 3 get their own backgrounds; every other value, including 1 or an unknown
         // level, falls back to the low background.
         if (item.getAlarmLevel() == 2){
             //中危
             layout.setBackgroundResource(R.drawable.fp_fpbphone_news_item_bg_m);
         }else if (item.getAlarmLevel() == 3){
             //高
             layout.setBackgroundResource(R.drawable.fp_fpbphone_news_item_bg_h);
         }else {
             //低
             layout.setBackgroundResource(R.drawable.fp_fpbphone_news_item_bg_l);
         }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Only the alarm id is handed to AlarmDetailActivity, under the key alarm_id.
        bundle.putString("alarm_id",item.getId());
        JumpUtil.overlay(mContext, AlarmDetailActivity.class,bundle);
    }

    /**
     * Maps a system id string to its display name by comparing it with the string form of each
     * Dict.SystemId value; the first match's string resource is returned, and an unmatched or null
     * name comes back unchanged.
     */
    private String getSystemName(String name){
        for (int i = 0; i < Dict.SystemId.values().length; i++) {
            if (String.valueOf(Dict.SystemId.values()[i].getValue()).equals(name)){
                return mContext.getString(Dict.SystemId.values()[i].getStrId());
            }
        }
        return name;
    }
}
