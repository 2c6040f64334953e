/*
 * Connects a multi-file input view to the shared multi-file presenter logic, passing team
 * information and a task executor.
 */
package com.wi.director.ui.inputs;

import app.jobs2.TeamInfoManager;
import app.task.TaskExecutor;

public class MultiFilesInputPresenter extends BaseMultiFilesInputPresenter{
    public MultiFilesInputPresenter(MultiFilesInputView multiFilesInputView, TeamInfoManager teamInfoManager, TaskExecutor taskManager){
        super(multiFilesInputView, teamInfoManager, taskManager);
    }
}
