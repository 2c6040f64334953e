/*
 * View contract for a job detail screen. It covers confirming completion with incomplete and
 * offline details, and showing progress, errors and completed and failed counts. It also handles a
 * missing team, a code chooser and reading the selected tasks.
 */
package app.checklist;

import java.util.List;
import java.util.Set;

import mvp.BaseView;

import app.dialog.ChoiceDialog;

public interface JobDetailView extends BaseView {
    void confirmComplete(String message, String incomplete, boolean hasOffline);

    void setProgress(int progress);

    void displayErrorDialog(String message, String comments, boolean isError);

    void showConfirm(String title, String message, boolean showOverNavigation);

    Set getSelectedTasks();

    void updateCount(int completed, int failed);

    void showNoTeam();

    void showChooser(String title, List codes, ChoiceDialog.RemovableChoiceListener listener);

    void setVisible(boolean visible);

    void startProgress(String progressText);

    void stopProgress();
}
