// Stand-in for the EasyRecyclerView library (com.jude.easyrecyclerview): an adapter over a list, with a load-more footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows come from OnCreateViewHolder and are bound with BaseViewHolder.setData. Once setMore is
 * called, a footer row follows the items (while there are any): showing it calls onMoreShow once,
 * until new items arrive or resumeMore is called. stopMore swaps it for the no-more layout and
 * pauseMore for the error layout.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int STATE_MORE = 0;
    private static final int STATE_NO_MORE = 1;
    private static final int STATE_ERROR = 2;

    protected OnItemClickListener mItemClickListener;
    private final List<T> mObjects = new ArrayList<>();
    private int mMoreLayout;
    private int mNoMoreLayout;
    private int mErrorLayout;
    private OnMoreListener mMoreListener;
    private OnErrorListener mErrorListener;
    private int mState = STATE_MORE;
    private boolean mMoreAsked;

    /** Rows inflate from their parent, so the context is not kept. */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMore(int layout, OnMoreListener listener) {
        mMoreLayout = layout;
        mMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setNoMore(int layout) {
        mNoMoreLayout = layout;
    }

    public void setError(int layout, OnErrorListener listener) {
        mErrorLayout = layout;
        mErrorListener = listener;
    }

    public void stopMore() {
        setState(STATE_NO_MORE);
    }

    public void pauseMore() {
        setState(STATE_ERROR);
    }

    public void resumeMore() {
        setState(STATE_MORE);
    }

    private void setState(int state) {
        mState = state;
        mMoreAsked = false;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        // Every call, even with a null or empty collection, puts the footer back in the load-more
        // state. In EasyRecyclerView, adding nothing after setMore shows the no-more footer
        // instead, so a caller that ends paging by adding an empty page gets no stop here.
        setState(STATE_MORE);
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        setState(STATE_MORE);
    }

    public void clear() {
        mObjects.clear();
        setState(STATE_MORE);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    private int footerLayout() {
        if (mObjects.isEmpty()) {
            return 0;
        }
        return mState == STATE_MORE ? mMoreLayout : mState == STATE_NO_MORE ? mNoMoreLayout : mErrorLayout;
    }

    @Override
    public final int getItemCount() {
        return mObjects.size() + (footerLayout() != 0 ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer's type is its layout id, which no row type of the callers uses.
        return position < mObjects.size() ? getViewType(position) : footerLayout();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0 && (viewType == mMoreLayout || viewType == mNoMoreLayout || viewType == mErrorLayout)) {
            final BaseViewHolder footer = new BaseViewHolder(parent, viewType);
            footer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mState == STATE_MORE && mMoreListener != null) {
                        mMoreListener.onMoreClick();
                    } else if (mState == STATE_ERROR && mErrorListener != null) {
                        mErrorListener.onErrorClick();
                    }
                }
            });
            return footer;
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            holder.setData(mObjects.get(position));
            return;
        }
        if (mMoreAsked) {
            return;
        }
        mMoreAsked = true;
        if (mState == STATE_MORE && mMoreListener != null) {
            mMoreListener.onMoreShow();
        } else if (mState == STATE_ERROR && mErrorListener != null) {
            mErrorListener.onErrorShow();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }
}
