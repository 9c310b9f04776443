/*
 * Supplies the two pages of a patrol point screen: points not yet patrolled at position 0 and
 * patrolled points at position 1. Each page is built as a new fragment with its arguments in a
 * Bundle, filled from the task values given to the constructor. setPrimaryItem keeps the page
 * currently in front so that getCurFragment can return it.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.FinishPatrolPointFragment;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.NotPatrolPointFragment;

/**
 * @description ：巡更点位fragAdapter
 */
public class PatrolPointFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page titles, indexed by position; its length of 2 is also the page count.
     */
    private int[] mTitleRes = new int[]{
            R.string.fp_fppphone_patrol_point_unpatrol_point,
            R.string.fp_fppphone_patrol_point_patroled_point
    };
    private Context mContext;
    /**
     * Set in setPrimaryItem; null until the pager first reports a primary page.
     */
    private Fragment curFragment;
    private int mTaskStatus;
    private String mTaskId;
    private int mFinishNum;
    private String mPatrolUserName;
    private String mPatrolRealName;


    public PatrolPointFragmentPagerAdapter(FragmentManager fm, Context context, int taskStatus,
                                           String taskId, int param1, String patrolUserName, String patrolRealName) {
        super(fm);
        mContext = context;
        mTaskStatus = taskStatus;
        mTaskId = taskId;
        mFinishNum = param1;
        mPatrolUserName = patrolUserName;
        mPatrolRealName = patrolRealName;
    }

    public Fragment getCurFragment() {
        return curFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gets only the task id. Position 0 also gets the task status, the finish count
        // and the patrol user's two names, each under a fixed key.
        switch (position) {
            case 1:
                FinishPatrolPointFragment finishPatrolPointFragment = FinishPatrolPointFragment.newInstance();
                Bundle finishBundle = new Bundle();
                finishBundle.putString("patrol_task_id", mTaskId);
                finishPatrolPointFragment.setArguments(finishBundle);
                return finishPatrolPointFragment;
            case 0:
                NotPatrolPointFragment notPatrolPointFragment = NotPatrolPointFragment.newInstance();
                Bundle notBundle = new Bundle();
                notBundle.putInt("patrol_task_status", mTaskStatus);
                notBundle.putString("patrol_task_id", mTaskId);
                notBundle.putInt("patrol_param1", mFinishNum);
                notBundle.putString("patrol_username", mPatrolUserName);
                notBundle.putString("patrol_realname", mPatrolRealName);
                notPatrolPointFragment.setArguments(notBundle);
                return notPatrolPointFragment;
        }
        // Reached only for positions other than 0 and 1; the fragment built here has no arguments.
        return NotPatrolPointFragment.newInstance();
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before the superclass call, so getCurFragment follows every page change.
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
}
