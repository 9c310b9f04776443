/*
 * A row that shows the text from VersionUtil.getVerName with a V prefix and, when tapped, passes
 * WebViewActivity to JumpUtil.overlay.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.activity.WebViewActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.VersionUtil;
import hik.common.fp.basekit.utils.ViewUtil;

public class VersionItemView extends FrameLayout implements View.OnClickListener {
    private Context mContext;

    public VersionItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VersionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated into this frame itself, so the text view is looked up on this. A
        // version name of 1.2.0, for example, shows as V1.2.0.
        LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_itemview_version, this);
        ((TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_itemview_version)).
                setText(String.format("V%s", VersionUtil.getVerName(getContext())));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is set on the whole frame, so a tap anywhere on the row lands here.
        JumpUtil.overlay(mContext, WebViewActivity.class);
    }
}
