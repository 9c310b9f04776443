/*
 * Fault work order detail screen. When the base class delivers the order, five labels receive the
 * device type, device code, enterprise name, position and detail position. Each value passes
 * through StringUtil.correctValue, and then the base class's shared handling runs.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;

public class MainenanceFaultWorkOrderActivity extends MainenanceBaseDetailActivity {

    @BindView(R2.id.fp_fpbphone_tv_content1)
    TextView
            tvContent1;
    @BindView(R2.id.fp_fpbphone_tv_content2)
    TextView
            tvContent2;
    @BindView(R2.id.fp_fpbphone_tv_content3)
    TextView
            tvContent3;
    @BindView(R2.id.fp_fpbphone_tv_content4)
    TextView
            tvContent4;
    @BindView(R2.id.fp_fpbphone_tv_content5)
    TextView
            tvContent5;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mainenance_fault_work_order;
    }

    @Override
    public void workOrderDetailSuccess(MainenanceResponse bean) {
        tvContent1.setText(StringUtil.correctValue(bean.getDeviceType()));
        tvContent2.setText(StringUtil.correctValue(bean.getDeviceCode()));
        tvContent3.setText(StringUtil.correctValue(bean.getEnterpriseName()));
        tvContent4.setText(StringUtil.correctValue(bean.getPosition()));
        tvContent5.setText(StringUtil.correctValue(bean.getDetailPosition()));
        // The base handling runs only after this screen's five labels have been filled.
        super.workDetailSuccess(bean);
    }

}
