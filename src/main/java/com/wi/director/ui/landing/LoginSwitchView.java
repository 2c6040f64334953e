/*
 * Declares what a login or user-switch screen must offer its presenter beyond progress and error
 * display: page selection, PIN length, clearing and error count, user name and email, SSO and
 * login state, confirmation and alert dialogs, and progress and count displays.
 */
package com.wi.director.ui.landing;

import mvp.ProgressErrorView;

public interface LoginSwitchView extends ProgressErrorView {

    void setSelectedPage(int position);

    void showUserName(String label);

    void showLoginForm();

    String getUserEmail();

    void hideLoading();

    boolean isSsoEnabled();

    void clearPin();

    void setPinLength(int pinLength);

    void showForgotPin();

    void showSwitchUser();

    void setErrorCount(int errorCount);

    void showConfirmation(String confirmation, String message);

    void showEmail(String email);

    void showAlert(String title, String description);

    void onRetry();

    String getString(int resId);

    String getDisplayName();

    void setProgress(int color, int progress);

    void showCounts(int total, int filtered);

    void showEmptyMessage();

    boolean isLoggedIn();
}
