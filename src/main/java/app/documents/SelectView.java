/*
 * Calls a select presenter makes back to its screen: show an error, close, hide loading, deliver
 * the chosen set, and redraw the list.
 */
package app.documents;

import java.util.Set;

import mvp.BaseView;

interface SelectView extends BaseView {
    void showError(Throwable t);
    void close();
    void hideProgress();
    void deliverSelection(Set selectedValues);
    void refreshList();
}
