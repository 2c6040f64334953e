/*
 * Binds a file input view and task executor to the shared base presenter.
 */
package com.wi.director.ui.inputs;

import app.task.TaskExecutor;

public class FileInputPresenter extends BaseFileInputPresenter {
	public FileInputPresenter(final FileInputView view, final TaskExecutor taskExecutor) {
		super(view, taskExecutor);
	}
}
