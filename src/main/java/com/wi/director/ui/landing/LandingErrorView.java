/*
 * View contract for forcing a re-login and showing an error.
 */
package com.wi.director.ui.landing;

import mvp.BaseView;

public interface LandingErrorView extends BaseView {
    void forceRelogin(boolean force);

    void showError(Throwable error);
}
