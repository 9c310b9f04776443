package hik.common.isms.basic.widget.scrolllayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter of the pager that sits in a {@link ScrollLayout}.
 */
public abstract class LinkPagerAdapter extends PagerAdapter {
}
