/*
 * Shows one tab of the font list as a scrolling list that grows ten fonts at a time. The tab
 * position is kept in the arguments, and initData uses it to pick the named list it asks the
 * presenter for. The presenter calls back displayRecyclerViewFont with each page, and the adapter
 * appends it. Reaching the end of the list asks the presenter for the next page of the same list,
 * using the page counter and list name kept in fields. Tapping a row opens a preview fragment for
 * that font through the host activity.
 */
package com.prinerex.customifont.ifont.ui.font;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinerex.customifont.ifont.App;
import com.prinerex.customifont.ifont.Constant;
import com.prinerex.customifont.ifont.R;
import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.ui.BaseFragment;
import com.prinerex.customifont.ifont.ui.font.adapter.FontAdapter;
import com.prinerex.customifont.ifont.ui.main.MainActivity;
import com.prinerex.customifont.ifont.ui.main.adapter.PagerAdapterSticker;
import com.prinerex.customifont.ifont.ui.prev.ShowFontFragment;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;

import java.util.ArrayList;

public class FontFragment extends BaseFragment implements FontView, FontAdapter.OnListenerFont {

    /**
     * Bound by ButterKnife in bindingView from the inflated fragment_font layout.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private FontAdapter fontAdapter;
    private FontPresenter presenter;
    private FragmentActivity fragmentActivity;

    /**
     * Tab index from the pager; each value from 0 to 12 maps to one font list in initData.
     */
    private int position;
    /**
     * Index of the last page requested; it starts at 0 for the load that initData makes and rises
     * by one for each load-more callback after the first.
     */
    private int page;
    /**
     * False until the first load-more callback has been skipped.
     */
    private boolean isFirst;
    /**
     * Name of the list this tab shows, set in initData and reused for every later page; it stays
     * null for a position outside 0 to 12.
     */
    private String nameList;

    public void setPosition(int position) {
        this.position = position;
    }

    public static FontFragment newInstance(int position) {
        FontFragment fragment = new FontFragment();
        fragment.setPosition(position);
        // Kept in the arguments too, for the fragment that the system rebuilds after a recreation.
        Bundle bundle = new Bundle();
        bundle.putInt(PagerAdapterSticker.POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Reads the position back from the arguments, so a fragment rebuilt by the system gets the
        // same tab as one made by newInstance.
        position = getArguments().getInt(PagerAdapterSticker.POSITION);
        fragmentActivity = getActivity();
        // Reset here so that the first load-more callback after the view is built is skipped.
        isFirst = false;

        // The adapter's running count starts at 0 to match its empty list, since addFont uses that
        // count as the insert position.
        fontAdapter = new FontAdapter(0, presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        recyclerView.setAdapter(fontAdapter);
        // into attaches the wrapped adapter to recyclerView, so reaching the last row fires
        // onLoadMore.
        LoadMoreWrapper.with(fontAdapter).setLoadMoreEnabled(true).setListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                // The first callback is skipped because initData already loads page 0.
                if (isFirst) {
                    // After page 0 from initData, the second callback asks for page 1, which is
                    // fonts 10 to 19, the third for page 2, and so on.
                    page = page + 1;
                    presenter.loadMoreDataFontModel(page, nameList);
                } else {
                    isFirst = true;
                }
            }
        }).into(recyclerView);
    }

    @Override
    public void initData() {
        // Each case stores the chosen list name in nameList in the same assignment that passes it
        // to the presenter, so later load-more calls page through that same list.
        switch (position) {
            case 0:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_EN);
                break;
            case 1:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_FR);
                break;
            case 2:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_ES);
                break;
            case 3:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_AR);
                break;
            case 4:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_RU);
                break;
            case 5:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_VI);
                break;
            case 6:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_MY);
                break;
            case 7:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_CN);
                break;
            case 8:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_TW);
                break;
            case 9:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_KO);
                break;
            case 10:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_JA);
                break;
            case 11:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_TI);
                break;
            case 12:
                presenter.handleDownloadFontList(nameList = Constant.LIST_FONT_UG);
                break;
        }
    }

    @Override
    public void initListener() {
        fontAdapter.setOnListenerFont(this);
    }

    @Override
    public void initThemes() {

    }

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_font;
    }

    @Override
    public void onAttachView() {
        // Created once and kept across detach and reattach; it is built on the app-wide data
        // cache.
        if(presenter == null)
            presenter = new FontPresenter(App.getApp().getDataCache());
        // Attaching lets the presenter call displayRecyclerViewFont and showError on this
        // fragment.
        presenter.onAttach(this);
    }

    @Override
    public void onDetachView() {
        // The null check covers a detach before any attach.
        if(presenter != null)
            presenter.onDetach();
    }

    @Override
    public void displayRecyclerViewFont(ArrayList<FontModel.Info> infoArrayList) {
        // Each page is appended, and nothing already shown is replaced.
        fontAdapter.addFont(infoArrayList);
    }

    /**
     * The host activity must be MainActivity, or the cast fails; the row index is not used here.
     */
    @Override
    public void onClickItemFont(FontModel.Info info, int position) {
        ((MainActivity) fragmentActivity).addFragmentStartContainer(ShowFontFragment.newInstance(info), ShowFontFragment.TAG_FRAGMENT_SHOW_FONT);
    }
}
