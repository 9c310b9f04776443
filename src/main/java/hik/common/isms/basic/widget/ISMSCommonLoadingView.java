/*
 * A vertical, centred card with a rounded background that shows either a progress indicator or a
 * status icon above a tip text, all inflated from a layout in the constructor. showLoading,
 * showError and showSuccess switch between the two by toggling the progress view and the icon and
 * by replacing the tip text. None of them change the card's own visibility, so callers show and
 * hide it themselves, and isShowing reports that.
 */
package hik.common.isms.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import hik.common.isms.basic.R;

public class ISMSCommonLoadingView extends LinearLayout{


    private View mProgressBar;
    private ImageView mImageView;
    private TextView mTipText;

    public ISMSCommonLoadingView(Context context) {
        this(context, null);
    }

    public ISMSCommonLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ISMSCommonLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs once from the three-argument constructor, which the other two delegate to, so the child
     * fields are set before any public method is called; the minimum size keeps the card at least
     * 120 by 112 dp even with short text.
     */
    private void initView(){
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.isms_shape_common_loading_bg);
        setMinimumWidth(SizeUtils.dp2px(120));
        setMinimumHeight(SizeUtils.dp2px(112));
        setGravity(Gravity.CENTER);
        View.inflate(getContext(), R.layout.isms_layout_common_loading, this);
        mProgressBar = findViewById(R.id.progressBar);
        mImageView = (ImageView) findViewById(R.id.icon_image);
        mTipText = (TextView)findViewById(R.id.tip_text);
    }

    public void showLoading(String tips){
        mImageView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mTipText.setText(tips);
    }

    public void showError(String errorTip){
        mImageView.setVisibility(VISIBLE);
        mImageView.setImageResource(R.mipmap.hui_toast_failed);
        mProgressBar.setVisibility(GONE);
        mTipText.setText(errorTip);
    }

    public void showSuccess(String successTip){
        mImageView.setVisibility(VISIBLE);
        mImageView.setImageResource(R.mipmap.hui_toast_success);
        mProgressBar.setVisibility(GONE);
        mTipText.setText(successTip);
    }

    /**
     * Only swaps the icon drawable; a later showError or showSuccess puts its own fixed icon back,
     * so this has to be called after them.
     */
    public void setErrorImageRes(int imageRes){
        mImageView.setImageResource(imageRes);
    }

    /**
     * True from showLoading until the next showError or showSuccess hides the progress view.
     */
    public Boolean isLoading(){
        return mProgressBar.getVisibility() == VISIBLE;
    }


    public Boolean isShowing(){
        return getVisibility() == VISIBLE;
    }
}
