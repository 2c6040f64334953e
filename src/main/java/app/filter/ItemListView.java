/*
 * Callbacks the item list presenter uses for progress, errors and refreshed items.
 */
package app.filter;

import mvp.BaseView;

interface ItemListView extends BaseView {

    void showItems();

    void showLoading2();

    void showError(Throwable error);

    void onItemsChanged();
}
