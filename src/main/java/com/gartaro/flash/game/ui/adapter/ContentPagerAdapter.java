/*
 * Pager adapter backed by a caller-supplied list of fragments: position n returns the n-th
 * fragment, and the page count is the list size. The list is stored by reference, so changes to it
 * change what the adapter reports.
 */
package com.gartaro.flash.game.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页各标签页的适配器
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ContentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
