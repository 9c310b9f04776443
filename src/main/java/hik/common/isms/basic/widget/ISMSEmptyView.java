/*
 * Full-area placeholder that shows exactly one of three states from one inflated layout: a
 * progress bar, an empty image with text, or an error image with text. The constructor inflates
 * the children, fills their images and texts from XML attributes with built-in defaults, and picks
 * the starting state from the isms_show attribute. Each public show method first calls hideAll so
 * that no earlier state stays visible, then reveals its own children and makes the view itself
 * visible. The error text can take a click listener, and its default text highlights the resume
 * wording in a colour.
 */
package hik.common.isms.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import hik.common.isms.basic.R;
import hik.common.isms.basic.utils.ISMSUtils;

/**
 * 功能：全局空白页
 */
public class ISMSEmptyView extends LinearLayout {

    private ProgressBar mLoadingView;
    private ImageView mErrorImageView;
    private TextView mErrorTextView;
    private ImageView mEmptyImageView;
    private TextView mEmptyTextView;

    public ISMSEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public ISMSEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ISMSEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init has to run before the attributes are applied, because the child fields it looks up
        // are used right after.
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ISMSEmptyView);
        int errorImage = typedArray.getResourceId(R.styleable.ISMSEmptyView_isms_error_src, R.drawable.isms_default_error_md);
        String errorText = typedArray.getString(R.styleable.ISMSEmptyView_isms_error_text);
        int emptyImage = typedArray.getResourceId(R.styleable.ISMSEmptyView_isms_empty_src, R.drawable.isms_default_no_data_md);
        String emptyText = typedArray.getString(R.styleable.ISMSEmptyView_isms_empty_text);
        int showMode = typedArray.getInteger(R.styleable.ISMSEmptyView_isms_show,0x70);
        // Recycled only after every value has been read; nothing below touches typedArray again.
        typedArray.recycle();
        mErrorImageView.setImageResource(errorImage);
        // A missing or empty attribute falls back to the coloured text built by getErrorContent.
        mErrorTextView.setText(TextUtils.isEmpty(errorText) ? getErrorContent():errorText);
        mEmptyImageView.setImageResource(emptyImage);
        mEmptyTextView.setText(TextUtils.isEmpty(emptyText) ? ISMSUtils.getString(R.string.isms_no_data):emptyText);
        // 0x30 starts with the progress bar and 0x50 with the error pair; 0x70, which is also the
        // default when the attribute is missing, and any other value start with the empty pair.
        // Unlike the show methods, this leaves the view's own visibility unchanged.
        switch (showMode){
            case 0x30:
                hideAll();
                mLoadingView.setVisibility(VISIBLE);
                break;
            case 0x70:
                hideAll();
                mEmptyImageView.setVisibility(VISIBLE);
                mEmptyTextView.setVisibility(VISIBLE);
                break;
            case 0x50:
                hideAll();
                mErrorImageView.setVisibility(VISIBLE);
                mErrorTextView.setVisibility(VISIBLE);
                break;
            default:
                hideAll();
                mEmptyImageView.setVisibility(VISIBLE);
                mEmptyTextView.setVisibility(VISIBLE);
                break;
        }
    }

    private void init(){
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.isms_layout_empty_failed_view, this);
        mLoadingView = findViewById(R.id.loading_progress);
        mErrorImageView = findViewById(R.id.loaded_error_image);
        mErrorTextView = findViewById(R.id.error_text);
        mEmptyImageView = findViewById(R.id.loaded_empty_image);
        mEmptyTextView = findViewById(R.id.empty_text);
    }

    private void hideAll(){
        mLoadingView.setVisibility(GONE);
        mErrorImageView.setVisibility(GONE);
        mErrorTextView.setVisibility(GONE);
        mEmptyImageView.setVisibility(GONE);
        mEmptyTextView.setVisibility(GONE);
    }

    public void showLoading(){
        hideAll();
        mLoadingView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void showEmptyView(){
        hideAll();
        mEmptyImageView.setVisibility(VISIBLE);
        mEmptyTextView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void showErrorView(){
        hideAll();
        mErrorImageView.setVisibility(VISIBLE);
        mErrorTextView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }



    /**
     * Changes only the empty image; which children are visible stays as the last show call left
     * it.
     */
    public void setEmptyImageRes(int errorImageRes){
        mEmptyImageView.setImageResource(errorImageRes);
    }

    public void setEmptyText(int textRes){
        mEmptyTextView.setText(textRes);
    }

    public boolean isShowing(){
        return getVisibility() == VISIBLE;
    }

    /**
     * True only in the loading state, whether or not the view itself is visible.
     */
    public boolean isLoading(){
        return mLoadingView.getVisibility() == VISIBLE;
    }

    /**
     * Passing null removes a listener that was set earlier.
     */
    public void setErrorTextClickListener(@Nullable View.OnClickListener onClickListener){
        mErrorTextView.setOnClickListener(onClickListener);
    }

    /**
     * Builds an HTML string that wraps the first occurrence of the resume text inside the
     * load-error text in a font tag carrying the info colour, written as a decimal int, and then
     * parses it into styled text. It relies on the resume text appearing inside the error text.
     * For example, with error text "Load failed, resume" and resume text "resume", index is 13 and
     * the HTML becomes "Load failed, <font color=N>resume</font>", where N is the colour value.
     */
    private Spanned getErrorContent() {
        String failContent = getContext().getString(R.string.isms_load_error_resume);
        String refreshStr = getContext().getString(R.string.isms_resume);
        int index = failContent.indexOf(refreshStr);
        int len = refreshStr.length();
        String content = failContent.substring(0, index) + "<font color=" + ContextCompat.getColor(getContext(), R.color.hui_info) + ">"
                + failContent.substring(index, index + len) + "</font>" +
                failContent.substring(index + len);
        return Html.fromHtml(content);
    }

}
