/*
 * Shows a single title and value pair inflated from its own layout, colouring the value by a flag
 * passed along with the data. Only the one-argument constructor exists, so the view is built in
 * code rather than inflated from XML.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

public class MonitorElectricityView extends FrameLayout {


    /**
     * Kept so setData can reach the resources when it picks the value colour.
     */
    private Context mContext;

    private TextView mTvTitle;

    private TextView mTvValue;


    public MonitorElectricityView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_monitor_electricity_view, this);
        mTvTitle = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_monitor_electricity_view_title);
        mTvValue = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_monitor_electricity_view_value);
    }

    public void setData(String title, String value, int enable) {

        mTvTitle.setText(title);
        mTvValue.setText(value);

        // Only exactly 0 selects the urgent colour; any other value, e.g. 1 or -1, gives the 90%
        // alpha black.
        if (enable == 0) {
            mTvValue.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
        } else {
            mTvValue.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_90_black));
        }
    }

}
