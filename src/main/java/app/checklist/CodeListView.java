/*
 * View contract a presenter uses to show loaded completion codes or report a failed load.
 */
package app.checklist;

import java.util.List;

import app.completion.CompletionCode;

import mvp.BaseView;

public interface CodeListView extends BaseView {
    void showLoadError();
    void showCodes(List<CompletionCode> codes);
}
