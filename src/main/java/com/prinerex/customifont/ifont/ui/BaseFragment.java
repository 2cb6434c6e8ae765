/*
 * Base for fragments. It inflates the subclass's layout, then in onViewCreated binds the views
 * through the subclass's Unbinder and runs attach, initView, initData, initListener and initThemes
 * in that order. onDestroyView detaches and unbinds, and messages show as short toasts.
 */
package com.prinerex.customifont.ifont.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements BaseView {

    private Unbinder unbinder;

    public abstract int getLayoutID();

    public abstract Unbinder bindingView(View view);

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initThemes();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindingView returns the binding, such as a FontFragment_ViewBinding, and it is kept so
        // onDestroyView can unbind it.
        unbinder = bindingView(view);
        // The presenter is made in onAttachView, and initView already hands it on.
        onAttachView();
        initView();
        initData();
        initListener();
        // Themes are applied last, after the data and listeners are in place.
        initThemes();
    }

    @Override
    public void onDestroyView() {
        // Runs for each view rather than once per fragment, so a fragment whose view is rebuilt
        // attaches and binds again in onViewCreated.
        onDetachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String message) {
        // getContext is the host activity's context while the fragment is attached.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resID) {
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
