/*
 * View callbacks that SetPinPresenter uses for progress, hints, input clearing, errors, success
 * and keyboard display.
 */
package pin;

import mvp.BaseView;

public interface SetPinView extends BaseView {

    void hideProgress();

    void showPinHint(String hint);

    void clearPinInput();

    void showProgress();

    void hideLoading();

    void showError(String message);

    void showSuccess();

    void showKeyboard2();
}
