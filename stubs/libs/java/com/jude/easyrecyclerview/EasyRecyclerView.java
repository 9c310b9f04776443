// Stand-in for the EasyRecyclerView library (com.jude.easyrecyclerview): a list with empty, error and progress views.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with the empty, error and progress layouts named by
 * app:layout_empty, app:layout_error and app:layout_progress laid over it. Only one of the four is
 * shown at a time; a state without a layout shows the list instead.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecycler;
    private final FrameLayout mEmpty;
    private final FrameLayout mError;
    private final FrameLayout mProgress;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mSwipe.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the three state layouts are read; the library's recycler padding, clip-to-padding
        // and scrollbar attributes are ignored in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        mEmpty = stateView(a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0));
        mError = stateView(a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0));
        mProgress = stateView(a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0));
        a.recycle();
        showRecycler();
    }

    private FrameLayout stateView(int layout) {
        FrameLayout frame = new FrameLayout(getContext());
        if (layout != 0) {
            frame.addView(LayoutInflater.from(getContext()).inflate(layout, frame, false));
        }
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return frame;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mSwipe;
    }

    public View getErrorView() {
        return mError.getChildCount() > 0 ? mError.getChildAt(0) : null;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    /** Sets the adapter; from then on an empty RecyclerArrayAdapter shows the empty view. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        // Only full changes, inserts and removes update the state here; range changes and moves do
        // not, unlike the library, whose observer handles those too.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }
        });
        showRecycler();
    }

    /** Like setAdapter, but the progress view shows until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        // This shows the progress view even when the adapter already has items; the library shows
        // it only for an empty adapter and shows the list otherwise.
        showProgress();
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipe.setEnabled(true);
        mSwipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorRes) {
        mSwipe.setColorSchemeResources(colorRes);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    public void showError() {
        show(mError);
    }

    public void showProgress() {
        show(mProgress);
    }

    public void showRecycler() {
        show(null);
    }

    private void show(FrameLayout state) {
        if (state != null && state.getChildCount() == 0) {
            state = null;
        }
        mSwipe.setVisibility(state == null ? VISIBLE : GONE);
        mEmpty.setVisibility(state == mEmpty ? VISIBLE : GONE);
        mError.setVisibility(state == mError ? VISIBLE : GONE);
        mProgress.setVisibility(state == mProgress ? VISIBLE : GONE);
    }
}
