/*
 * Base for activities. onCreate sets the layout, binds views, attaches the view and then runs the
 * three init steps in a fixed order, and onDestroy detaches and unbinds. It also shows BaseView's
 * messages and errors as short toasts, and can push a fragment over the screen onto the back
 * stack.
 */
package com.prinerex.customifont.ifont.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinerex.customifont.ifont.R;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Unbinder unbinder;

    public abstract int getLayoutID();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks its views up in the
        // content view.
        setContentView(getLayoutID());
        unbinder = ButterKnife.bind(this);
        // Attaching comes before the init steps so they can use what it sets up; subclasses fill
        // in initView, initData and initListener, which run in that order.
        onAttachView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Detach runs while the views are still bound; unbind then nulls the bound fields, and a
        // second unbind would throw.
        onDetachView();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Shows the fragment over the tabs; Back returns to them.
     */
    public void addFragmentStartContainer(Fragment fragment, String tag) {
        // add rather than replace keeps the tab fragments alive under R.id.container, and the
        // back-stack entry named by the tag is what Back pops.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resID) {
        // Resolves the string resource and shows it like any other message; the error methods
        // below show the same toasts.
        showToast(getString(resID));
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showError(int resID) {
        showToast(resID);
    }

    @Override
    public void hideKeyboard() {
    }
}
