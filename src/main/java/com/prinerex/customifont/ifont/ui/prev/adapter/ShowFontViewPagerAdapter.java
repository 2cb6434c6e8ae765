/*
 * Pages through the given fragments in list order, titling each one from arrayTitle by its
 * position.
 */
package com.prinerex.customifont.ifont.ui.prev.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ShowFontViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * There are only two titles, so getPageTitle covers positions 0 and 1 and the list may hold at
     * most two fragments.
     */
    public static final String[] arrayTitle = {"TEXT", "IMAGE"};
    private ArrayList<Fragment> fragments;

    public ShowFontViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only for a position it has no fragment for. It tags what
        // it adds "android:switcher:<pager id>:<position>", and the tests look pages up by that
        // tag.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrayTitle[position];
    }
}
