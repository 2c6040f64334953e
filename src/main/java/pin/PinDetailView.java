/*
 * Screen callbacks for pin details: refresh and progress indicators, detail, retry, content and
 * empty states.
 */
package pin;

import mvp.BaseView;

public interface PinDetailView extends BaseView{

    void showRefresh();

    void hideRefresh();

    void showProgress();

    void hideProgress();

    void showDetail(String action, String message);

    void showRetry();

    void showContent();

    void showEmpty();
}
