/*
 * Inflates the help row layout into this frame and makes the whole view one click target that
 * starts WebViewActivity through JumpUtil.overlay.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.activity.WebViewActivity;
import hik.common.fp.basekit.utils.JumpUtil;

/**
 * The module's help row on the settings page; a tap opens the help page in WebViewActivity.
 */
public class HelpItemView extends FrameLayout implements View.OnClickListener {
    /**
     * The context the view was created with, used both for inflation and for the jump.
     */
    private Context mContext;

    public HelpItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public HelpItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_itemview_help, this);
        // The listener is set on the frame itself, so a tap anywhere on the inflated row triggers
        // onClick.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JumpUtil.overlay(mContext, WebViewActivity.class);
    }
}
