/*
 * Supplies the two tabs of the patrol configuration pager from a caller-supplied fragment list and
 * remembers which fragment is currently shown. The page count comes from the title array, not from
 * the list, so the list must hold at least two fragments. Titles are resolved from string
 * resources through the stored context, and getTabView reuses them for custom tab views.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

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

/**
 * 巡检配置 tab页 adapter
 */
public class PatrolConfigFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> mFragments;
    private Fragment curFragment;

    private int[] mTitleRes = {
            R.string.fp_fppphone_patrol_config_tab1,
            R.string.fp_fppphone_patrol_config_tab2,
    };


    public PatrolConfigFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }


    public PatrolConfigFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
    }

    /**
     * Returns null until the pager has called setPrimaryItem at least once.
     */
    public Fragment getCurFragment() {
        return curFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        // Recording the fragment before delegating keeps getCurFragment in step with the page the
        // pager marks as primary.
        curFragment = (Fragment) object;
        super.setPrimaryItem(viewGroup, position, object);
    }

    @Override
    public int getCount() {
        return mTitleRes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTitleRes[position]);
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fp_fppphone_tabitem_main, null);
        TextView tv = (TextView) v.findViewById(R.id.fp_fppphone_txt);
        tv.setText(getPageTitle(position));
        return v;
    }

}
