/*
 * Screen callbacks for a pin list: progress, empty state, items, the full list and refresh.
 */
package pin;

import java.util.List;

import mvp.BaseView;

public interface PinListView extends BaseView {

    void showEmpty();

    void showItem(String action, String message);

    void showProgress();

    void showList(List pinList);

    void hideProgress();

    void showRefreshed();
}
