/*
 * Builds the two tabs of the patrol main pager, creating a TodayTaskFragment or an AllTaskFragment
 * on demand and tracking the fragment currently shown. Titles come from string resources through
 * the stored context. getTabView places a title in the shared tab layout, and getCurFragment stays
 * null until a page becomes primary.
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
import hik.bussiness.fp.fppphone.patrol.ui.fragment.AllTaskFragment;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.TodayTaskFragment;

/**
 * 巡检主页 tab页 adapter
 */
public class PatrolMainFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private Fragment curFragment;

    private int[] mTitleRes = {
            R.string.fp_fppphone_main_tab1,
            R.string.fp_fppphone_main_tab2,
    };


    public PatrolMainFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    public Fragment getCurFragment() {
        return curFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
        // creating a new instance on each call does not duplicate pages. Any position other than 0
        // or 1 falls back to the today fragment, although getCount limits positions to those two.
        switch (position) {
            case 0:
                return TodayTaskFragment.newInstance();
            case 1:
                return AllTaskFragment.newInstance();
        }

        return TodayTaskFragment.newInstance();
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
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
