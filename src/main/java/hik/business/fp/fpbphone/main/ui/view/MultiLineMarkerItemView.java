/*
 * One title/value row, inflated into itself, that the multi-line chart marker creates once per
 * data set; setData writes both texts directly and can be called again to replace them.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

public class MultiLineMarkerItemView extends FrameLayout {

    private Context mContext;

    private TextView mTvTitle;
    private TextView mTvValue;

    public MultiLineMarkerItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with this as parent, so the row's views become children of this frame.
        LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_monitor_electricity_markview_view, this);
        mTvTitle = ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_multil_markerview_type);
        mTvValue = ViewUtil.findViewById(this, R.id.fp_fpbphone_multil_markerview_value);
    }

    public void setData(String title, String value) {
        mTvTitle.setText(title);
        mTvValue.setText(value);
    }

}
