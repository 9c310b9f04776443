/*
 * Fire-device maintenance detail screen. It shows the enterprise name, then uses only the first
 * fault entry. That entry fills a fifth row that depends on the source, the description, and up to
 * three thumbnails. The fifth row is chosen by the order's fault source code, and each thumbnail
 * opens a full picture viewer when tapped. The base class's workDetailSuccess runs at the end
 * whether or not fault entries exist.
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

public class MainenanceFireDeviceMainActivity extends MainenanceBaseDetailActivity {
    @BindView(R2.id.fp_fpbphone_tv_content3)
    TextView tvContent3;
    @BindView(R2.id.fp_fpbphone_tv_name5)
    TextView tvName5;
    @BindView(R2.id.fp_fpbphone_tv_content5)
    TextView tvContent5;
    @BindView(R2.id.fp_fpbphone_rl_info)
    RelativeLayout fpFpbphoneRlInfo;
    @BindView(R2.id.fp_fpbphone_tv_device_decription)
    TextView tvDecription;
    @BindView(R2.id.fp_alarmphone_faultdetail_ll_fault_deal_descript_image)
    LinearLayout llImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mainenance_fire_device_main;
    }

    @Override
    public void workOrderDetailSuccess(MainenanceResponse bean) {
        tvContent3.setText(StringUtil.correctValue(bean.getEnterpriseName()));
        // 取第一条数据即可
        List<MainenanceResponse.FaultBean> faultVOList = bean.getFaultVOList();
        // A null or empty fault list leaves all fault views as inflated.
        if (faultVOList != null && faultVOList.size() > 0) {
            MainenanceResponse.FaultBean faultBean = faultVOList.get(0);
            // 故障来源
            switch (bean.getFaultSource()) {
                case 3:
                    tvName5.setVisibility(View.GONE);
                    tvContent5.setVisibility(View.GONE);
                    break;
                case 4:
                    tvName5.setText(getString(R.string.fp_fpbphone_own_location));
                    tvContent5.setText(faultBean.getFailureLocation());
                    break;
                case 5:
                    tvName5.setText(getString(R.string.fp_fpbphone_fire_equipment));
                    tvContent5.setText(faultBean.getDeviceName());
                    break;
            }
            tvDecription.setText(StringUtil.correctValue(faultBean.getFailureDescription()));
            final List<String> picUrlList = faultBean.getPicPath();
            if (picUrlList != null && picUrlList.size() > 0) {
                llImage.setVisibility(View.VISIBLE);
                // Shows at most three pictures, filling llImage's first children in order. For
                // example, five paths fill children 0 to 2 and the rest are not shown. The cast
                // requires those children to be ImageViews.
                for (int i = 0; i < Math.min(3, picUrlList.size()); i++) {
                    ImageView view = (ImageView) llImage.getChildAt(i);
                    view.setVisibility(View.VISIBLE);
                    // Each loop pass takes its own copy of the path, so each thumbnail opens its
                    // own picture.
                    final String path = picUrlList.get(i);
                    Glide.with(this).load(path).into(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PictureActivity.start(MainenanceFireDeviceMainActivity.this, view, path, "");
                        }
                    });
                }
            }
        }
        super.workDetailSuccess(bean);
    }

}
