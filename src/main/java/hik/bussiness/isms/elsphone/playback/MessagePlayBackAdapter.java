/*
 * Adapts a list of MessagePlayBackView pages for a ViewPager. Each page's key object is the view
 * itself. instantiateItem adds the view to the pager and returns it, isViewFromObject compares the
 * two by identity, and destroyItem takes the view off again.
 */
package hik.bussiness.isms.elsphone.playback;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages over the given player windows, one per linked camera.
 */
public class MessagePlayBackAdapter extends PagerAdapter {

    private final List<MessagePlayBackView> mViews;

    public MessagePlayBackAdapter(List<MessagePlayBackView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem never indexes into it.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance comes back each time this page is shown, so destroyItem must have
        // removed it from the container before it is added again.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
