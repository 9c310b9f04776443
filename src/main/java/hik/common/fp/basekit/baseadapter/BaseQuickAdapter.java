/*
 * Row positions run: data items, then one footer row when any footer view exists, then one
 * load-more row; when the empty view applies it is the only row. getItemCount, getItemViewType and
 * the position helpers all derive from the count helpers, so notifications read those counts
 * before or after changing state as each case needs. The load-more fields decide both whether that
 * row exists and what it shows, and binding it as the last row sends one request per reset of
 * mLoadStatus. The header count is always 0 but offsets still subtract it.
 */
package hik.common.fp.basekit.baseadapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.fp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items of one layout. Subclasses fill each row in convert.
 * Rows are followed by an optional footer row (the views given to addFooterView/setFooterView)
 * and, once setOnLoadMoreListener was called, by a load-more row: binding it asks the listener for
 * the next page; loadMoreComplete, loadMoreEnd and setEnableLoadMore end or stop that. With no
 * items and an empty view set, the empty view is the only row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * The only animation type; openLoadAnimation(int) ignores its argument.
     */
    public static final int ALPHAIN = 0x00000001;

    /**
     * Reserved view types for the fixed rows; data rows default to type 0, so a subclass's own
     * types must avoid these three values.
     */
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * DEFAULT shows the loading indicator and may request, LOADING shows it without requesting
     * again, END shows the end text.
     */
    private static final int LOAD_STATUS_DEFAULT = 1;
    private static final int LOAD_STATUS_LOADING = 2;
    private static final int LOAD_STATUS_END = 4;

    /**
     * mContext and mLayoutInflater are set in onCreateViewHolder and are null before the first
     * holder is created.
     */
    protected Context mContext;
    /**
     * Left 0 by the data-only constructor, in which case onCreateDefViewHolder has to be
     * overridden.
     */
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * The caller's list is used as is, so changing it without a notify call puts the rows out of
     * step.
     */
    protected List<T> mData;

    /**
     * Set on attach or by setOnLoadMoreListener; used to post the load request and to find
     * child-click listeners.
     */
    private RecyclerView mRecyclerView;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * Turned off by loadMoreEnd; turned back on by loadMoreComplete, setNewData or
     * setOnLoadMoreListener.
     */
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEnable = false;
    /**
     * Blocks a second request while one is pending; cleared by loadMoreComplete, loadMoreEnd or
     * setNewData.
     */
    private boolean mLoading = false;
    /**
     * With next loading off, true removes the load-more row instead of showing the end text.
     */
    private boolean mLoadMoreEndGone = false;
    private int mLoadStatus = LOAD_STATUS_DEFAULT;

    /**
     * All footer views live in this one LinearLayout, which is the single footer row; the empty
     * view likewise sits in one FrameLayout.
     */
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private boolean mOpenAnimationEnable = false;
    /**
     * Highest position already faded in; setNewData resets it so new rows animate again.
     */
    private int mLastPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /* ---------------- data ---------------- */

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Null when position is outside the data.
     */
    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        // Negative or too large positions give null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Load-more is reset only when a listener exists, so new data after loadMoreEnd can load
        // pages again.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadStatus = LOAD_STATUS_DEFAULT;
        }
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // Ten items plus five added: rows inserted from 15 - 5 + 0 = 10, five of them.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    private void compatibilityDataSizeChanged(int size) {
        // When the added items are the whole list, the list was empty, so the empty row vanishes
        // and footer and load-more rows appear; a ranged insert alone would not describe that,
        // hence the full refresh.
        final int dataSize = mData == null ? 0 : mData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    /* ---------------- rows ---------------- */

    /**
     * This adapter has no header rows.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public int getFooterLayoutCount() {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        // Shown only while the data is empty and the container holds a view.
        return mData.size() != 0 ? 0 : 1;
    }

    public int getLoadMoreViewCount() {
        // Checked in order: no listener or disabled, ended and gone, or no data all give 0; an
        // empty list therefore never requests a page.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        // Three items with footer and load more: positions 0 to 2 are data, 3 the footer, 4 the
        // load-more row.
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        int adjPosition = position - mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(mLayoutInflater.inflate(R.layout.fp_basekit_load_more_view, parent, false));
                break;
            case FOOTER_VIEW:
                // A view can have only one parent, so the shared footer or empty container is
                // taken out of any previous holder before it becomes this holder's item view.
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get a click listener, and only if one was set before the holder
                // was made; setting it later leaves existing holders without one.
                bindViewClickListener(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    // NO_POSITION comes from a row being removed; the listener is checked again
                    // since it may have been cleared after binding.
                    if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                // Bound first: DEFAULT and LOADING show the same indicator, so the status change
                // inside autoLoadMore does not alter what is shown.
                autoLoadMore(position);
                break;
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            return;
        }
        // Only rows beyond the highest animated position fade in, over 300 ms, so scrolling back
        // replays nothing.
        if (mOpenAnimationEnable && holder.getLayoutPosition() > mLastPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastPosition = holder.getLayoutPosition();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Rows fade in (ALPHAIN) the first time they show.
     */
    public void openLoadAnimation() {
        this.mOpenAnimationEnable = true;
    }

    /**
     * Only ALPHAIN exists.
     */
    public void openLoadAnimation(int animationType) {
        openLoadAnimation();
    }

    /* ---------------- footer and empty view ---------------- */

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    /**
     * @param index       where among the footer views; -1 adds it last
     * @param orientation how the footer views line up (LinearLayout.VERTICAL or HORIZONTAL), set
     *                    when the first footer view is added
     */
    public int addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            // Orientation and layout params are applied only when the container is first created;
            // later orientation arguments are ignored.
            if (orientation == LinearLayout.VERTICAL) {
                mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mFooterLayout.setOrientation(LinearLayout.HORIZONTAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        final int childCount = mFooterLayout.getChildCount();
        // An out-of-range index, such as -1, appends; the index actually used is returned.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(footer);
        mFooterLayout.addView(footer, index);
        // The footer row appears only with its first view and when no empty view shows; later
        // views change inside the existing row without notification.
        if (mFooterLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(getFooterViewPosition());
        }
        return index;
    }

    /**
     * Replaces the first footer view, or adds it when there is none.
     */
    public int setFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return addFooterView(footer);
        }
        // Replaces only the view at index 0; other footer views stay.
        mFooterLayout.removeViewAt(0);
        detach(footer);
        mFooterLayout.addView(footer, 0);
        notifyItemChanged(getFooterViewPosition());
        return 0;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        int position = getFooterViewPosition();
        mFooterLayout.removeAllViews();
        // While the empty view shows, the footer row was not displayed, so no removal is notified.
        if (position != -1 && getEmptyViewCount() == 0) {
            notifyItemRemoved(position);
        }
    }

    private int getFooterViewPosition() {
        if (getEmptyViewCount() == 1) {
            return -1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            insert = true;
        }
        // Only one empty view at a time; a new one replaces the old.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        // Refreshes only when the container is first created and the list is empty; later calls
        // swap the view inside the existing row.
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /* ---------------- load more ---------------- */

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
        // A given RecyclerView is kept only if the adapter is not attached to one yet.
        if (recyclerView != null && getRecyclerView() == null) {
            mRecyclerView = recyclerView;
        }
    }

    private RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setEnableLoadMore(boolean enable) {
        // Counts before and after decide the notification: enabling with no data keeps the count
        // at 0, so nothing is inserted.
        int oldLoadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newLoadMoreCount = getLoadMoreViewCount();
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else if (newLoadMoreCount == 1) {
            // Reset so the new row shows the indicator and can request again.
            mLoadStatus = LOAD_STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * The requested page arrived; the next bind of the load-more row asks for the following one.
     */
    public void loadMoreComplete() {
        // No-op when the load-more row does not exist.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadStatus = LOAD_STATUS_DEFAULT;
        // The change makes RecyclerView rebind the row, which is what lets autoLoadMore run again.
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * There is no next page: the row shows the end text and asks for nothing more.
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * @param gone true removes the load-more row instead of showing the end text
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadStatus = LOAD_STATUS_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Requests only when bound as the last row; the load-more row is always last when it
        // exists.
        if (position < getItemCount() - 1) {
            return;
        }
        // Once LOADING or END, later binds request nothing until loadMoreComplete,
        // setEnableLoadMore or setNewData resets the status.
        if (mLoadStatus != LOAD_STATUS_DEFAULT) {
            return;
        }
        mLoadStatus = LOAD_STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            if (getRecyclerView() != null) {
                // Posting runs the request after the current bind pass, so a listener that changes
                // data and notifies the adapter does not do it while RecyclerView is computing a
                // layout.
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    private void bindLoadMoreView(BaseViewHolder holder) {
        holder.getView(R.id.fp_basekit_load_more_loading_view).setVisibility(
                mLoadStatus == LOAD_STATUS_LOADING || mLoadStatus == LOAD_STATUS_DEFAULT ? View.VISIBLE : View.GONE);
        holder.getView(R.id.fp_basekit_load_more_load_end_view).setVisibility(
                mLoadStatus == LOAD_STATUS_END ? View.VISIBLE : View.GONE);
    }

    /* ---------------- clicks ---------------- */

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * A click on a child registered with BaseViewHolder.addOnClickListener: goes to the
     * OnItemChildClickListener of this adapter and to the listener.OnItemChildClickListener touch
     * listeners of its RecyclerView.
     */
    void dispatchItemChildClick(View view, int position) {
        // Both receivers get the same position.
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
        if (mRecyclerView != null) {
            for (hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener listener
                    : hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener.of(mRecyclerView)) {
                listener.onSimpleItemChildClick(this, view, position);
            }
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
