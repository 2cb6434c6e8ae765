/*
 * Contract that screens implement so presenters can drive loading state, show toasts or errors by
 * text or resource ID, and hide the keyboard.
 */
package com.prinerex.customifont.ifont.ui;

public interface BaseView {
    void onAttachView();
    void onDetachView();
    void showLoading();
    void hideLoading();
    void showToast(String message);
    void showToast(int resID);
    void showError(String message);
    void showError(int resID);
    void hideKeyboard();
}
