/*
 * Supplies three pager tabs for equipment, network and energy judging. Titles come from mTitleRes,
 * and fragments are created lazily and cached by position. getCount follows the title array and
 * the fragment array is sized from it, so positions 0 to 2 index both.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.fragment.JudgeEnergyFragment;
import hik.business.fp.fpbphone.main.ui.fragment.JudgeEquipmentFragment;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;

/**
 * FragmentPagerAdapter
 */
public class JudgeFragmentPagerAdapter extends FragmentPagerAdapter {


    private int[] mTitleRes = {R.string.fp_fpbphone_equipment_judge, R.string.fp_fpbphone_net_judge, R.string.fp_fpbphone_energy_judge};

    private Context mContext;
    private BaseMVPDaggerFragment[] mFragments;


    public JudgeFragmentPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
        mFragments = new BaseMVPDaggerFragment[mTitleRes.length];
    }


    @Override
    @NonNull
    public Fragment getItem(int position) {
        // A fragment is built only on the first request for its position, and later calls return
        // the cached instance.
        if (mFragments[position] == null)
            mFragments[position] = createItemByPos(position);
        return mFragments[position];
    }

    /**
     * Entries stay null for positions that getItem has not yet filled.
     */
    public BaseMVPDaggerFragment[] getmFragments() {
        return mFragments;
    }

    private BaseMVPDaggerFragment createItemByPos(int position) {
        switch (position) {
            case 0:
                // Positions 0 and 1 both use JudgeEquipmentFragment and differ only in the mode
                // constant passed in.
                return JudgeEquipmentFragment.newInstance(JudgeEquipmentFragment.JUDGEEQUIPMENT);
            case 1:
                return JudgeEquipmentFragment.newInstance(JudgeEquipmentFragment.JUDGENET);
            case 2:
                return JudgeEnergyFragment.newInstance();
        }
        // Reached only for positions outside 0 to 2, which get an equipment-mode fragment.
        return JudgeEquipmentFragment.newInstance(JudgeEquipmentFragment.JUDGEEQUIPMENT);
    }

    @Override
    public int getCount() {
        return mTitleRes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTitleRes[position]);
    }

}
