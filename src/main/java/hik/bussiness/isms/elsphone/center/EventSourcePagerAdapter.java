/*
 * Serves a ViewPager from a fixed list of event sources. Each page is built on demand as an
 * EventSourceView, added to the container, and removed when the pager discards it. The page object
 * is the view itself, which is why isViewFromObject compares by identity.
 */
package hik.bussiness.isms.elsphone.center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import hik.bussiness.isms.elsphone.data.bean.EventLogSrc;

import java.util.List;

/**
 * One page per event source, each an EventSourceView (round card corners when isRound).
 */
public class EventSourcePagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Kept, not copied; after changing it, call notifyDataSetChanged on this adapter.
     */
    private final List<EventLogSrc> mSourceList;
    private final boolean mIsRound;

    public EventSourcePagerAdapter(Context context, List<EventLogSrc> sourceList, boolean isRound) {
        mContext = context;
        mSourceList = sourceList;
        mIsRound = isRound;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem never reads from it.
        return mSourceList == null ? 0 : mSourceList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made each time a page comes into range; nothing is cached or reused.
        EventSourceView view = new EventSourceView(mContext, mSourceList.get(position), mIsRound);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
