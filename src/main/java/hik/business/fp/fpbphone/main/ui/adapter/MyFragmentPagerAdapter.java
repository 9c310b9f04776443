/*
 * Supplies a ViewPager with one fragment per FragmentSystemBean tab, picking the fragment class
 * from a type flag and the tab position. Each fragment is built on the first getItem call for its
 * position and cached in an array sized from the list at construction, so the list must be
 * non-null. Tab titles come from each bean's name. setPrimaryItem records the shown page for
 * getCurFragment.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.FragmentSystemBean;
import hik.business.fp.fpbphone.main.ui.fragment.LinkSystemListFragment;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorChargingPileFragment;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorElectricityFragment;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorOtherFragment;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorWaterFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Set by setPrimaryItem; null until the pager first reports a primary page.
     */
    private Fragment curFragment;
    private Fragment[] mFragmentList;
    private Context mContext;
    private int mType;
    private List<FragmentSystemBean> mTitleRes;

    private boolean mIsUnhandle;
    private boolean mIsToday;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, int type, List<FragmentSystemBean> list) {
        super(fm);
        this.mContext = context;
        this.mType = type;
        mTitleRes = list;
        mFragmentList = new Fragment[mTitleRes.size()];
    }


    public Fragment getCurFragment() {
        return curFragment;
    }


    @Override
    public Fragment getItem(int position) {

        // Fills the slot once, so later calls for the same position return the same instance.
        if (null == mFragmentList[position]) {
            mFragmentList[position] = createFragmentByPos(position);
        }
        return mFragmentList[position];
    }


    private Fragment createFragmentByPos(int position) {

        // Type 1 gives every tab a LinkSystemListFragment, and any type other than 1 or 2 gives a
        // MonitorOtherFragment. With type 2 and eight tabs, positions 2, 3 and 6 get the water,
        // electricity and charging-pile pages, and 0, 1, 4, 5 and 7 get MonitorOtherFragment.
        switch (mType) {
            // system list
            case 1:
                return LinkSystemListFragment.newInstance(mTitleRes.get(position).getCode());
            // monitor points, some tabs have dedicated pages
            case 2:
                if (2 == position) {
                    return MonitorWaterFragment.newInstance(mTitleRes.get(position).getCode());
                } else if (3 == position) {
                    return MonitorElectricityFragment.newInstance(mTitleRes.get(position).getCode());
                } else if (6 == position) {
                    return MonitorChargingPileFragment.newInstance(mTitleRes.get(position).getCode());
                } else {
                    return MonitorOtherFragment.newInstance(mTitleRes.get(position).getCode());
                }
            default:
                return MonitorOtherFragment.newInstance(mTitleRes.get(position).getCode());
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before delegating, so getCurFragment returns the page the pager is making
        // primary.
        curFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mTitleRes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleRes.get(position).getName();
    }


    /**
     * Inflates a new tab view with no parent on every call and sets its text to the title
     * getPageTitle returns.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_tabitem_main, null);
        TextView tv = (TextView) v.findViewById(R.id.fp_fpbphone_txt);
        tv.setText(getPageTitle(position));
        return v;
    }

}
