/*
 * Binds work-order history entries: a status label, the creation time, the operator id joined with
 * a phone number, a description line, and up to three thumbnails. A tapped thumbnail opens
 * PictureActivity from the stored activity. The status lookup uses the Application from
 * AppDaggerHelper, while strings and Glide use the adapter's own context.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.dagger.AppDaggerHelper;

import java.util.List;

public class WorkOrderAdapter extends BaseQuickAdapter<MainenanceResponse.HistoryWorkBean, BaseViewHolder> {
    private Activity mActivity;
    private final Application context;

    public WorkOrderAdapter(Activity activity) {
        super(R.layout.fp_fpbphone_item_work_order);
        openLoadAnimation(1);

        mActivity = activity;
        context = AppDaggerHelper.getInstance().getApplication();

    }

    @Override
    protected void convert(BaseViewHolder helper, MainenanceResponse.HistoryWorkBean item) {
        // Each operator part passes through StringUtil.correctValue before joining. An empty or
        // null audit opinion shows as "--" after the description label.
        helper.setText(R.id.fp_fpbphone_tv_order_status, DisplayUtil.getHistoryOrder(context, item.getOperateStatus()))
                .setText(R.id.fp_fpbphone_tv_order_time, item.getCreateTime())
                .setText(R.id.fp_fpbphone_tv_order_name_phone, StringUtil.correctValue(item.getOperateUserId()).concat(StringUtil.correctValue(item.getOperateUserIdPhone())))
                .setText(R.id.fp_fpbphone_tv_order_dec, mContext.getString(R.string.fp_fpbphone_desc).concat(TextUtils.isEmpty(item.getAuditOpinions()) ? "--" : item.getAuditOpinions()));

        // The layout must hold at least three ImageView children, since indices 0 to 2 are cast
        // and used directly.
        LinearLayout llImage = helper.getView(R.id.fp_alarmphone_faultdetail_ll_fault_deal_descript_image);

        List<String> picUrlList = item.getPicUrlList();
        if(picUrlList != null && picUrlList.size() > 0){
            llImage.setVisibility(View.VISIBLE);
            // show at most three pictures
            for(int i  = 0;i < Math.min(3,picUrlList.size());i ++){
                // Each shown slot is made visible again because a recycled holder may have hidden
                // it. The listener captures this row's path, so a tap opens the matching picture.
                ImageView view= (ImageView) llImage.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                String path=picUrlList.get(i);
                Glide.with(mContext)
                        .load(path)
                        .into(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureActivity.start(mActivity,view,path,"");
                    }
                });
            }
            // Hides the unused slots. With one picture, slots 1 and 2 are hidden; with three or
            // more, this loop does nothing.
            for(int i = Math.min(3,picUrlList.size());i < 3;i ++){
                llImage.getChildAt(i).setVisibility(View.GONE);
            }

        }else{
            // With no pictures the whole strip is hidden and the child views are left as they
            // were.
            llImage.setVisibility(View.GONE);
        }



    }
}
