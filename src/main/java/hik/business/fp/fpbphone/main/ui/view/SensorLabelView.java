/*
 * Shows a label row made of a title text and a colored bar, inflated from a layout directly into
 * this frame.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

public class SensorLabelView extends FrameLayout {
    private View mView;
    private TextView mTvTitle;

    private Context mContext;

    public SensorLabelView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_label_view, this);
        mTvTitle = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_label_view);
        mView = ViewUtil.findViewById(this, R.id.view_fpbphone_label_view);
    }

    /**
     * color is a color resource id resolved through the context's resources, not an ARGB value.
     */
    public void setData(String title, int color) {
        mTvTitle.setText(title);
        mView.setBackgroundColor(mContext.getResources().getColor(color));
    }
}
