/*
 * Draws a status overlay that switches between a loading panel, an error panel, an empty-data
 * panel, an optional caller-supplied content view, or nothing. Each setCurrentStatus call stores
 * the status and runs updateViewVisible, which shows one matching panel, hides the others and
 * shows or hides the content view. Clicks on the error or empty panel are passed to the registered
 * OnRetryListener so the caller can reload and set a new status. The layout consumes every touch
 * that reaches it, so views behind it get no taps while it is shown.
 */
package hik.common.fp.basekit.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.fp.R;

/*
 *  Description:    空布局显示
 */

public class EmptyLayout extends FrameLayout implements View.OnClickListener{

    /**
     * 加载数据
     */
    public static final int STATUS_LOADING = 0;

    /**
     * 加载出数据了,显示内容
     */
    public static final int STATUS_CONTENT = 1;

    /**
     * 加载失败了
     */
    public static final int STATUS_NO_NET = 2;

    /**
     * 加载出数据了,但是返回的数据集合为空
     */
    public static final int STATUS_NO_DATA = 3;

    /**
     * 隐藏
     */
    public static final int STATUS_HIDE = 4;

    private OnRetryListener mOnRetryListener;

    private LinearLayout mErrorLayout, mEmptyLayout, mLoadingLayout;

    private TextView mTVError, mTVEmpty, mTVLoading;

    private ImageView mLoadingImage;

    private View mContentView;

    /**
     * Starts as STATUS_HIDE, so the updateViewVisible call in the constructor sets the whole
     * layout GONE until a caller picks a status.
     */
    private int currentStatus = STATUS_HIDE;

    public EmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.fp_basekit_empty_layout);
        // Because this is passed as the root, the inflated children are attached to this layout
        // and the lookups below search its own tree.
        View view = View.inflate(context, R.layout.fp_basekit_empty_layout, this);
        mErrorLayout = view.findViewById(R.id.fp_basekit_rl_empty_layout_error);
        mTVError = view.findViewById(R.id.fp_basekit_tv_empty_error_retry);
        mEmptyLayout = view.findViewById(R.id.fp_basekit_rl_empty_layout_empty);
        mTVEmpty = view.findViewById(R.id.tv_empty_empty_retry);
        mLoadingLayout = view.findViewById(R.id.fp_basekit_rl_empty_layout_loading);
        mLoadingImage = view.findViewById(R.id.fp_basekit_iv_empty_loading);
        mTVLoading = view.findViewById(R.id.tv_empty_layout_loading_content);

        // Both panels share this class's onClick, so a tap on either one fires the same retry
        // callback; the loading panel gets no click listener.
        view.findViewById(R.id.fp_basekit_rl_empty_layout_error).setOnClickListener(this);
        view.findViewById(R.id.fp_basekit_rl_empty_layout_empty).setOnClickListener(this);

        typedArray.recycle();

        updateViewVisible();

        //拦截事件
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks each touch as handled, which keeps it from reaching views
                // underneath while the overlay is visible.
                return true;
            }
        });
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * A value outside 0 to 4 is stored, but no switch case matches it, so the panels keep their
     * previous visibility.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
        updateViewVisible();
    }

    /**
     * The message is written only for STATUS_NO_NET and STATUS_NO_DATA and is ignored for other
     * statuses; the text stays in place for later calls that pass no message.
     */
    public void setCurrentStatus(int currentStatus, String msg) {
        this.currentStatus = currentStatus;
        if (currentStatus == STATUS_NO_NET) {
            mTVError.setText(msg);
        } else if (currentStatus == STATUS_NO_DATA) {
            mTVEmpty.setText(msg);
        }
        updateViewVisible();
    }

    private void updateViewVisible() {
        // STATUS_HIDE sets the whole layout GONE, so any other status must make it visible again
        // first; for example, going from HIDE to LOADING turns the layout VISIBLE and then shows
        // the loading panel.
        if (currentStatus != STATUS_HIDE && getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }

        switch (currentStatus) {
            case STATUS_LOADING:
                mErrorLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                showContentView(false);
                break;
            case STATUS_CONTENT:
                mErrorLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                showContentView(true);
                break;
            case STATUS_NO_NET:
                mErrorLayout.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                showContentView(false);
                break;
            case STATUS_NO_DATA:
                mErrorLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                showContentView(false);
                break;
            // Only the outer layout is hidden; the inner panels and the content view keep their
            // last visibility and reappear that way when a later status restores the layout.
            case STATUS_HIDE:
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Does nothing while no content view has been set, and changes visibility only when it differs
     * from the requested state.
     */
    private void showContentView(boolean isShow) {
        if (isShow) {
            if (mContentView != null && mContentView.getVisibility() != VISIBLE) {
                mContentView.setVisibility(VISIBLE);
            }
        } else {
            if (mContentView != null && mContentView.getVisibility() != GONE) {
                mContentView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnRetryListener != null) mOnRetryListener.onRetry();
    }

    /**
     * The previous content view is removed before the new one is added, so at most one is held;
     * its visibility is not changed until the next status update.
     */
    public void setContentView(View contentView) {
        if (mContentView != null) removeView(mContentView);
        mContentView = contentView;
        addView(mContentView);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public interface OnRetryListener {

        /**
         * 当重试时回调的回调
         */
        void onRetry();
    }
}
