/*
 * Shows prebuilt RegionResListView cards in a ViewPager. The adapter only attaches and detaches
 * them, so each card keeps its own loaded list and paging state.
 */
package hik.bussiness.isms.vmsphone.resource.regionres;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 区域资源卡片的翻页适配器，每页是一个 RegionResListView。卡片会被删减，所以每次刷新都重建页面。
 */
public class RegionResCardPagerAdapter extends PagerAdapter {

    private final List<RegionResListView> mViews;

    public RegionResCardPagerAdapter(List<RegionResListView> views) {
        // The caller's list is kept, not a copy, so cards added to or removed from it show up on
        // the next notifyDataSetChanged.
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the card view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so a card still attached from an earlier instantiation
        // is detached before addView, which would throw otherwise.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
