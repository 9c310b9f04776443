/*
 * Backs a three-tab statistics pager whose page count and titles come from a fixed array of string
 * resources. Positions 0, 1 and 2 hold the total, alarm and device fragments. Each fragment is
 * created on the first getItem call for its position and cached in an array as long as the title
 * array.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.fragment.AlarmStatisticFragment;
import hik.business.fp.fpbphone.main.ui.fragment.DeviceStatisticFragment;
import hik.business.fp.fpbphone.main.ui.fragment.TotalStatisticFragment;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;

public class StatisticFragmentPagerAdapter extends FragmentPagerAdapter {

    private BaseMVPDaggerFragment[] mFragments;
    private Context mContext;

    /**
     * The order here must match the cases in createItemByPos, because the title at index i labels
     * the fragment built for position i.
     */
    private int[] mTitleRes = {
            R.string.fp_fpbphone_statistic_total,
            R.string.fp_fpbphone_statistic_alarm,
            R.string.fp_fpbphone_statistic_device
    };

    public StatisticFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
        mFragments = new BaseMVPDaggerFragment[mTitleRes.length];
    }

    @Override
    public BaseMVPDaggerFragment getItem(int position) {

        if (null == mFragments[position]) {
            mFragments[position] = createItemByPos(position);
        }
        return mFragments[position];
    }

    private BaseMVPDaggerFragment createItemByPos(int position) {
        switch (position) {
            case 0:
                return TotalStatisticFragment.newInstance();
            case 1:
                return AlarmStatisticFragment.newInstance();
            case 2:
                return DeviceStatisticFragment.newInstance();
            default:
                return TotalStatisticFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return mTitleRes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is resolved through the stored context on every call rather than being cached.
        return mContext.getString(mTitleRes[position]);
    }
}
