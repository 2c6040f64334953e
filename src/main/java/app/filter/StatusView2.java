/*
 * View contract for toggling offline, empty and retry states, reporting failures, and resolving
 * string resources by id.
 */
package app.filter;

import mvp.BaseView;

interface StatusView2 extends BaseView {

    void hideOffline();

    void showOffline();
    void showEmpty();
    void hideEmpty();

    void onDataChanged();
    void hideRetry();

    String getString(int resId);

    void showFailure(Throwable throwable);
}
