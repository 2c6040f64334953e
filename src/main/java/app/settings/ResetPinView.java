/*
 * Screen callbacks for progress, messages, the alias result and finishing a reset.
 */
package app.settings;

import mvp.BaseView;

public interface ResetPinView extends BaseView {
  void showAlias();

  void showMessage(String message);

  void hideProgress();

  void showProgress();

  void finishReset();
}
