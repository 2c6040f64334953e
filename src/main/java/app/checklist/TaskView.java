/*
 * View contract for a screen showing a job's task summary with loading, empty and error states. It
 * can also open the task list or refresh.
 */
package app.checklist;

import mvp.BaseView;

public interface TaskView extends BaseView {

    String getTeamId();

    int getTaskCount();

    String getJobId();

    int getJobCount();

    void hideLoading();

    void showLoading();

    void showCode(String jobId, int taskCount);

    void showEmpty();

    void openTaskList();

    void refresh();

    void showError(Throwable throwable);

    void setBusy(boolean busy);
}
