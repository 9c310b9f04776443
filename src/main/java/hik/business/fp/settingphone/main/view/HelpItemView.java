/*
 * Inflates the help row into this frame and, on a tap, starts TermsActivity through
 * JumpUtil.overlay with no extras.
 */
package hik.business.fp.settingphone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.fp.settingphone.R;
import hik.business.fp.settingphone.main.term.TermsActivity;
import hik.common.fp.basekit.utils.JumpUtil;

/**
 * 帮助条目: opens the user agreement page.
 */
public class HelpItemView extends FrameLayout implements View.OnClickListener {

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
        // inflate with this as root returns this frame, so the click settings below make the whole
        // row the target.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_settingphone_item_help, this);
        view.setClickable(true);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no bundle, TermsActivity gets no INTENT_TYPE extra, unlike the privacy row, which
        // passes 1.
        JumpUtil.overlay(mContext, TermsActivity.class);
    }
}
