/*
 * Inflates the feedback row into this frame and, on a tap, starts FeedbackActivity through
 * JumpUtil.overlay.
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
import hik.business.fp.settingphone.main.feedback.FeedbackActivity;
import hik.common.fp.basekit.utils.JumpUtil;

/**
 * 意见反馈条目: opens the feedback screen.
 */
public class FeedbackItemView extends FrameLayout implements View.OnClickListener {

    /**
     * The context the view was created with, used both for inflation and for the jump.
     */
    private Context mContext;

    public FeedbackItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FeedbackItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // With this as root, inflate attaches the layout and returns this frame, so the clickable
        // flag and listener below apply to the whole row, not to the inflated child.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_settingphone_item_feedback, this);
        view.setClickable(true);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JumpUtil.overlay(mContext, FeedbackActivity.class);
    }
}
