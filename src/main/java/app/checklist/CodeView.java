/*
 * View contract built on ProgressErrorView for a titled item list with selection, enabled state
 * and done or cancelled outcomes.
 */
package app.checklist;

import java.util.List;

import mvp.ProgressErrorView;

public interface CodeView extends ProgressErrorView {
    void showTitle(String text);

    void showItems(List items);

    void setSelection(int position);

    void clearSelection();

    void setEnabled2(boolean enabled);

    void showDone();

    void showCancelled();
}
