/*
 * View contract for alerts, plain messages and refreshing the list.
 */
package com.wi.director.ui.landing;

import mvp.BaseView;

public interface LandingView extends BaseView {
    void showAlert(String title, String message);

    void showMessage(String message);

    void refreshList();
}
