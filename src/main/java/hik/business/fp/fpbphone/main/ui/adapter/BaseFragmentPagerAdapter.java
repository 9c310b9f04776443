/*
 * Pager adapter over a fixed list of fragments, with tab titles given as string resource ids.
 * setPrimaryItem records whichever fragment the pager makes current, so callers can reach it
 * through getCurFragment. getTabView inflates a custom tab layout holding the same title text.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.business.fp.fpbphone.R;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this array, not from the fragment list, so the list must hold at
     * least this many fragments or getItem throws.
     */
    private int[] mTitleRes;
    private List<Fragment> mFragments;
    private Context mContext;

    public BaseFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> list, int[] titleRes) {
        super(fm);
        this.mTitleRes = titleRes;
        mFragments = list;
        this.mContext = context;
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment curFragment;

    public Fragment getCurFragment() {
        return curFragment;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Recorded before the super call, so it follows each page change the pager reports.
        curFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mTitleRes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTitleRes[position]);
    }

    /**
     * 返回对应位置的tablayout标签view
     * @param position
     * @return
     */
    public View getTabView(int position) {
        // Inflated with no parent, so the tab host attaches it later.
        final View v = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_tabitem_main, null);
        final TextView tv = (TextView) v.findViewById(R.id.fp_fpbphone_txt);
        tv.setText(getPageTitle(position));
        return v;
    }
}
