package presentation;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.jobs2.TemplateSyncManager;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import mvp.BasePresenter;
import app.template.WorkItemKind;

/**
 * Presenter of the saved templates tab: it searches the templates stored on the device for the
 * team, limited to the screen's template types, and hands them to the view. A newer search
 * replaces the results of an older one still running.
 */
public class Push extends BasePresenter<SavedTemplatesView> {

    private final Set types;
    private final TemplateSyncManager templates;
    private int generation;

    public Push(SavedTemplatesView view, WorkItemKind[] types) {
        super(view);
        this.types = types != null ? new HashSet(Arrays.asList(types)) : null;
        this.templates = TemplateSyncManager.getInstance();
    }

    public void loadTemplates(final String teamId, final String filter) {
        final int request = ++generation;
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.MvpTask(view) {
            List result;

            @Override
            protected void doWork() {
                result = templates.searchTemplates(teamId, filter, types);
            }

            @Override
            protected void onSuccess() {
                if (request == generation && isViewAlive()) {
                    view.showTemplates(result);
                }
            }

            @Override
            protected void onError(Throwable error) {
                log.logError(error);
                if (request == generation && isViewAlive()) {
                    view.showTemplates(java.util.Collections.emptyList());
                }
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }
}
