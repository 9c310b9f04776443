/*
 * A horizontal strip that shows one path item at a time. It combines the centring layout manager,
 * a PagerSnapHelper and its own adapter, and keeps the adapter's current position in step with
 * where the list comes to rest. A tap on an item scrolls to it and makes it current at once, and
 * any scroll that goes idle makes the middle visible item current. Both paths report to the
 * selected-item listener unless control is forbidden.
 */
package hik.common.isms.basic.widget.pathrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PathRecyclerView extends RecyclerView {
    private PathRecyclerViewAdapter mBottomRegionRecyclerAdapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean mForbidControl;

    public PathRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PathRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        PagerLinearLayoutManager manager = new PagerLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);

        // The adapter starts with a null list, so the strip has zero items until
        // setRecyclerViewAdapterData is called.
        mBottomRegionRecyclerAdapter = new PathRecyclerViewAdapter(this, null);
        mBottomRegionRecyclerAdapter.setOnItemClickListener(new PathRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // While forbidden, a tap neither scrolls nor reports; the overridden
                // smoothScrollToPosition also marks the tapped item current.
                if (!mForbidControl) {
                    smoothScrollToPosition(position);
                }
                if (onItemSelectedListener != null && !mForbidControl) {
                    onItemSelectedListener.onItemSelected(position);
                }
            }
        });
        setAdapter(mBottomRegionRecyclerAdapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止状态
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // When a scroll started by a tap comes to rest, this runs too, so the listener may
                // hear the settled position again.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // The middle of the visible range becomes current, e.g. first 3 and last 7
                    // give 5. With no visible children both finders return -1, giving -1.
                    mBottomRegionRecyclerAdapter.setCurrentItemPosition((lastItemPosition + firstItemPosition) / 2);
                    if (onItemSelectedListener != null && !mForbidControl) {
                        onItemSelectedListener.onItemSelected((lastItemPosition + firstItemPosition) / 2);
                    }
                }
            }
        });
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        // The target becomes current before the animation ends, so item styles and widths change
        // as the scroll starts.
        mBottomRegionRecyclerAdapter.setCurrentItemPosition(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves the gesture unconsumed, so drags and flings do nothing while
        // forbidden; taps are blocked separately in the click listener.
        if (mForbidControl) {
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setForbidControl(boolean forbidControl) {
        this.mForbidControl = forbidControl;
        // The adapter uses the flag to pick one muted text colour, and the full refresh applies it
        // to items already on screen.
        mBottomRegionRecyclerAdapter.setForbidControl(mForbidControl);
        mBottomRegionRecyclerAdapter.notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setRecyclerViewAdapterData(List<String> strings) {
        // This swaps the list and refreshes every item.
        mBottomRegionRecyclerAdapter.setAdapterData(strings);
        // The adapter holds this list object itself, and the current position is left unchanged.
        mBottomRegionRecyclerAdapter.notifyDataSetChanged();
    }
}
