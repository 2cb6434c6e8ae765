/*
 * Hosts the font browser, a tabbed ViewPager with one font page per entry in PagerAdapterSticker's
 * language list, built only once both storage permissions are held. initData asks MainPresenter
 * for permission. When permission is missing the system request goes out, and the pager is built
 * later from onRequestPermissionsResult or onActivityResult under the same request code. A result
 * under FileUtils.REQUEST_CODE_INSTALL instead opens the font settings screen. The presenter is
 * created on the first attach and shares the app's data cache.
 */
package com.prinerex.customifont.ifont.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prinerex.customifont.ifont.App;
import com.prinerex.customifont.ifont.R;
import com.prinerex.customifont.ifont.ui.BaseActivity;
import com.prinerex.customifont.ifont.ui.main.adapter.PagerAdapterSticker;
import com.prinerex.customifont.ifont.utils.FileUtils;
import com.google.android.material.tabs.TabLayout;
import com.lib.jsdk.callback.OnRegisterListner;
import com.lib.jsdk.sdk.JSdk;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Shared with MainPresenter and PreViewFragment. Both ask through this activity, so a result
     * from either request arrives in onRequestPermissionsResult here and builds the pager.
     */
    public static final int REQUEST_CODE_PERMISSION = 123;
    private MainPresenter presenter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registers with JSdk on each initView, passing the app name from resources. The success
        // callback is empty, so nothing here waits on it.
        JSdk jSdk = new JSdk();
        jSdk.register(MainActivity.this, false, "developer@mail.example", getString(R.string.app_name), "https://api.example/demo-sdk/first-open", new OnRegisterListner() {
            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void initData() {
        // False means a request is now pending, not a denial. The pager is then built by the
        // permission result callbacks instead.
        if (presenter.initPermission(this)) {
            initViewPager();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Reached from several paths. Each call creates a fresh adapter and adds one more page-change
     * listener to the pager.
     */
    public void initViewPager() {
        PagerAdapterSticker adapter = new PagerAdapterSticker(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under FileUtils.REQUEST_CODE_INSTALL opens the system font settings. A result
        // under the permission code builds the pager.
        if (requestCode==FileUtils.REQUEST_CODE_INSTALL){
            FileUtils.startScreenFontSettings(MainActivity.this);
        }
        else if (requestCode==REQUEST_CODE_PERMISSION){
            initViewPager();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            boolean check = true;
            // Any single non-granted entry blocks the pager. An empty grantResults array leaves
            // check true, so the pager is built in that case too.
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    check = false;
                }
            }
            if (check) {
                initViewPager();
            }
        }
    }

    @Override
    public void onAttachView() {
        // Built once, so later attaches reuse the same presenter and its data cache.
        if (presenter == null) {
            presenter = new MainPresenter(App.getApp().getDataCache());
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
