/*
 * Shows the detail screen for one font. A toolbar titled with the font name becomes MainActivity's
 * action bar with an up arrow. Below it sits a two-tab pager of PreViewFragment pages for the same
 * info: text preview at 0, thumbnail at 1. The info travels in the arguments under INFO. A
 * ShowFontPresenter sharing the app's data cache is created on the first attach.
 */
package com.prinerex.customifont.ifont.ui.prev;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinerex.customifont.ifont.App;
import com.prinerex.customifont.ifont.R;
import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.ui.BaseFragment;
import com.prinerex.customifont.ifont.ui.main.MainActivity;
import com.prinerex.customifont.ifont.ui.prev.adapter.ShowFontViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ShowFontFragment extends BaseFragment implements ShowFontView {
    private ShowFontPresenter presenter;
    public static final String TAG_FRAGMENT_SHOW_FONT = "TAG_FRAGMENT_SHOW_FONT";
    /**
     * Bundle key also used by PreViewFragment for the same info object.
     */
    public static final String INFO = "INFO";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    private FontModel.Info info;
    private FragmentActivity fragmentActivity;

    public void setInfo(FontModel.Info info) {
        this.info = info;
    }

    public static ShowFontFragment newInstance(FontModel.Info info) {
        ShowFontFragment fragment = new ShowFontFragment();
        fragment.setInfo(info);
        // Kept in the arguments too, for the fragment that the system rebuilds after a recreation.
        Bundle bundle = new Bundle();
        bundle.putSerializable(INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_show_font;
    }

    @Override
    public void initView() {
        // Arguments are read without a null check, so the fragment must be made through
        // newInstance.
        info = (FontModel.Info) getArguments().getSerializable(INFO);
        fragmentActivity = getActivity();
        // Needed for the toolbar's home item to reach onOptionsItemSelected below.
        setHasOptionsMenu(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The following casts mean only MainActivity can host this fragment. Any other activity
        // throws ClassCastException.
        toolbar.setTitle(info.getName());
        ((MainActivity) fragmentActivity).setSupportActionBar(toolbar);
        ((MainActivity) fragmentActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) fragmentActivity).getSupportActionBar().setDisplayShowHomeEnabled(true);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PreViewFragment.newInstance(info, 0));
        fragments.add(PreViewFragment.newInstance(info, 1));
        // The child fragment manager makes the two pages belong to this fragment instead of the
        // activity.
        ShowFontViewPagerAdapter adapter = new ShowFontViewPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Opens on the text preview page.
        viewPager.setCurrentItem(0);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initThemes() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled by setDisplayHomeAsUpEnabled arrives as android.R.id.home and
            // goes to the activity's back handling.
            case android.R.id.home:
                fragmentActivity.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onAttachView() {
        if (presenter == null) {
            presenter = new ShowFontPresenter(App.getApp().getDataCache());
        }
        presenter.onAttach(this);
    }

    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }
}
