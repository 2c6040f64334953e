/*
 * Handles the accept tap in SignatureActivity: it shows a saving progress indicator, then submits
 * a SaveRunnable to the pooled executor so the drawing is written there.
 */
package com.wi.director.ui.common;

import android.view.View;

import com.wi.director.R;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

class SaveClickListener implements View.OnClickListener {
	final SignatureActivity activity;

	SaveClickListener(final SignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.startProgress(activity.getString(R.string.saving_image));

		ThreadPoolTaskExecutor.getInstance().submitWithPriority(
				new SaveRunnable(this), TaskExecutor.ExecutorPool.USER,
				TaskExecutor.Priority.ULTRA);
	}
}
