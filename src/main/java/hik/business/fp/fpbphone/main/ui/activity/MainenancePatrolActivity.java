/*
 * Patrol maintenance detail screen. It fills the enterprise, position and detail position from the
 * order. It then reads only the first fault entry for the patrol description, the patrol part and
 * up to three photos. Each photo loads with Glide into one of llImage's children and opens a full
 * picture viewer when tapped. The base class's workDetailSuccess runs last, whether or not fault
 * entries exist.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;
import hik.common.fp.basekit.customview.PictureActivity;

import java.util.List;

public class MainenancePatrolActivity extends MainenanceBaseDetailActivity {

    @BindView(R2.id.fp_fpbphone_tv_content3)
    TextView tvContent3;
    @BindView(R2.id.fp_fpbphone_tv_content4)
    TextView tvContent4;
    @BindView(R2.id.fp_fpbphone_tv_content5)
    TextView tvContent5;
    @BindView(R2.id.fp_fpbphone_line)
    View fpFpbphoneLine;
    @BindView(R2.id.fp_fpbphone_tv_info)
    TextView fpFpbphoneTvInfo;
    @BindView(R2.id.fp_fpbphone_tv_source)
    TextView fpFpbphoneTvSource;
    @BindView(R2.id.fp_fpbphone_tv_source_content)
    TextView fpFpbphoneTvSourceContent;
    @BindView(R2.id.fp_fpbphone_tv_name3)
    TextView fpFpbphoneTvName3;
    @BindView(R2.id.fp_fpbphone_tv_name4)
    TextView fpFpbphoneTvName4;
    @BindView(R2.id.fp_fpbphone_tv_name5)
    TextView fpFpbphoneTvName5;
    @BindView(R2.id.fp_fpbphone_rl_info)
    RelativeLayout fpFpbphoneRlInfo;
    @BindView(R2.id.fp_fpbphone_tv_part)
    TextView tvPart;
    @BindView(R2.id.fp_fpbphone_tv_part_content)
    TextView fpFpbphoneTvPartContent;
    @BindView(R2.id.fp_alarmphone_faultdetail_ll_fault_deal_descript_image)
    LinearLayout llImage;
    @BindView(R2.id.fp_fpbphone_tv_device_decription)
    TextView tvDecription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mainenance_patrol;
    }

    @Override
    public void workOrderDetailSuccess(MainenanceResponse bean) {
        // Each order field passes through StringUtil.correctValue before it is shown.
        tvContent3.setText(StringUtil.correctValue(bean.getEnterpriseName()));
        tvContent4.setText(StringUtil.correctValue(bean.getPosition()));
        tvContent5.setText(StringUtil.correctValue(bean.getDetailPosition()));
        // 取第一条数据即可
        List<MainenanceResponse.FaultBean> faultVOList = bean.getFaultVOList();
        // With no fault entries, the description, part and photo views keep their layout defaults.
        if (faultVOList != null && faultVOList.size() > 0) {
            MainenanceResponse.FaultBean faultBean = faultVOList.get(0);
            // 巡检描述
            tvDecription.setText(StringUtil.correctValue(faultBean.getFailureDescription()));
            // 巡检部件
            tvPart.setText(StringUtil.correctValue(faultBean.getDeviceName()));
            // 巡检图片
            final List<String> picUrlList = faultBean.getPicPath();
            if (picUrlList != null && picUrlList.size() > 0) {
                llImage.setVisibility(View.VISIBLE);
                // Shows at most three photos. With two paths, for example, only children 0 and 1
                // are made visible and loaded, and the third keeps its layout visibility. The cast
                // requires those children to be ImageViews.
                for (int i = 0; i < Math.min(3, picUrlList.size()); i++) {
                    ImageView view = (ImageView) llImage.getChildAt(i);
                    view.setVisibility(View.VISIBLE);
                    // Each loop pass takes its own copy of the path, so each listener opens its
                    // own photo.
                    final String path = picUrlList.get(i);
                    Glide.with(this).load(path).into(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PictureActivity.start(MainenancePatrolActivity.this, view, path, "");
                        }
                    });
                }
            }
        }
        // The base class's shared handling runs after this screen's own views are set.
        super.workDetailSuccess(bean);
    }

}
