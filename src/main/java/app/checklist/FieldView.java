/*
 * View contract driven by FieldPresenter: loading and progress indicators, load-complete and
 * missing-reference notices, errors, and edit toggling.
 */
package app.checklist;

import mvp.BaseView;

public interface FieldView extends BaseView {

    void showLoaded();

    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    String getRefKey();

    void showMissingRef(String ref, String bundleKey);

    void showError(Throwable e);

    void setEditable(boolean isEditable);
}
