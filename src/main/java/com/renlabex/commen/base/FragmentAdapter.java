/*
 * Supplies a ViewPager with pages from a list filled by addFrag, position i being the i-th
 * fragment added. Adding does not call notifyDataSetChanged, so fragments should be added before
 * the adapter is set. getItem throws for a position outside the list.
 */
package com.renlabex.commen.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the fragments added with addFrag, in order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFrag(Fragment fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
