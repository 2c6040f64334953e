/*
 * Contract for a progress screen's view: errors, loading and busy state, showing a job field's
 * details with its photo info and document id, delivering string selections, refreshing the list,
 * and supplying its job id and title.
 */
package app.documents;

import app.model.FieldType;
import app.step.Field2;

import java.util.Set;

import mvp.BaseView;

public interface ProgressView extends BaseView {
    void showError(Throwable t);
    void showLoading();
    void close();
    void setBusy(boolean busy);
    void hideProgress();
    String getJobId();
    void showJobDetails(Field2 field, String[] photoInfo, String docId, FieldType fieldType);

    void deliverSelection(Set<String> selectedValues);

    void refreshList();

    String getTitle();
}
