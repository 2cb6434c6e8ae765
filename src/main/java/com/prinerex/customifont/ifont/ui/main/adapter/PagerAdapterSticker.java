/*
 * Feeds the main pager one FontFragment per name in arrayLanguage. The tab position is both the
 * fragment's index and the lookup for the tab title.
 */
package com.prinerex.customifont.ifont.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prinerex.customifont.ifont.ui.font.FontFragment;

public class PagerAdapterSticker extends FragmentPagerAdapter {
    /**
     * Bundle key that PreViewFragment also uses for its page index.
     */
    public static final String POSITION = "POSITION";
    /**
     * The order sets both tab order and the index given to FontFragment.newInstance. The length,
     * 13 names, is the page count.
     */
    public static final String[] arrayLanguage = {"ENGLISH", "FRENCH", "SPANISH", "ARABIC", "RUSSIAN", "VIETNAMESE", "MYANMAR","SIMPLIFIED", "TRADITIONAL", "KOREAN", "JAPANESE", "TIBETAN", "UYGHUR"};


    public PagerAdapterSticker(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        return FontFragment.newInstance(i);
    }

    @Override
    public int getCount() {
        return arrayLanguage.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrayLanguage[position];
    }

}
