/*
 * Drives a two-page fragment pager. The page count and titles come from a fixed pair of string
 * resources, and the fragments come from the list passed to the three-argument constructor. It
 * records whichever fragment the pager marks as primary, so callers can reach the visible page
 * through getCurFragment. It also inflates a custom tab view that shows each page's title.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.bussiness.fp.fppphone.R;

import java.util.List;

public class FireWatchListFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private Context mContext;
    /**
     * Stays null until the pager first calls setPrimaryItem, so getCurFragment returns null before
     * the first page is shown.
     */
    private Fragment curFragment;
    /**
     * Titles in page order: position 0 uses the first resource and position 1 the second.
     */
    private int[] mTitleRes = {
            R.string.fp_fppphone_notfinish1,
            R.string.fp_fppphone_finish1
    };

    public FireWatchListFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public FireWatchListFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        mContext = context;
        mFragments = fragments;
    }

    public Fragment getCurFragment() {
        return curFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must hold an entry for every position below getCount, which means at least two
        // fragments.
        return mFragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.curFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count comes from the title array, not the fragment list, so a longer list still
        // shows only two pages.
        return mTitleRes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTitleRes[position]);
    }

    public View getTabView(int position) {
        // Inflating with a null parent means the layout_ attributes on the tab layout's root are
        // not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.fp_fppphone_tabitem_main, null);
        TextView tv = v.findViewById(R.id.fp_fppphone_txt);
        tv.setText(getPageTitle(position));
        return v;
    }
}
