/*
 * Inflates the privacy row into this frame and, on a tap, starts TermsActivity with INTENT_TYPE
 * set to 1 through JumpUtil.overlay.
 */
package hik.business.fp.settingphone.main.view;

import android.content.Context;
import android.os.Bundle;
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
 * 隐私条目: opens the privacy page.
 */
public class PrivacyItemView extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    public PrivacyItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PrivacyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // inflate with this as root returns this frame, so the whole row becomes the click target.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_settingphone_item_privacy, this);
        view.setClickable(true);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The value 1 under TermsActivity.INTENT_TYPE is what sets this jump apart from the help
        // row's, which opens the same activity without extras.
        bundle.putInt(TermsActivity.INTENT_TYPE, 1);
        JumpUtil.overlay(mContext, TermsActivity.class, bundle);
    }
}
