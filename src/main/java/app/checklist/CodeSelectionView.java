/*
 * Extends CodeView with calls for choosing codes: saving feedback, per-index checked state, an
 * empty state and reading back the selection.
 */
package app.checklist;

import java.util.List;

import app.dialog.ChoiceAdapter;

public interface CodeSelectionView extends CodeView {
    void showSaving();

    void setCodeChecked(int i, boolean isChecked);

    void showNoCodes();

    void finishSelection();

    List getSelectedCodes();

    void showCodes(List codes, ChoiceAdapter.ChoiceListener listener);
}
