/*
 * Serves one page per fragment from the given list, held by reference, so count and pages follow
 * later changes to that list.
 */
package com.dalsabex.hui.actionsheetview.gridDialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 宫格面板的分页：每页一个 Fragment
 */
class gridDialogViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    gridDialogViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // With this behaviour only the shown page's fragment reaches RESUMED; the other pages stop
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
