/*
 * Runs on the UI thread after SaveRunnable finishes. If the activity is still alive, it hides the
 * progress, then either shows a failure toast and leaves the screen open, or sets RESULT_OK and
 * finishes.
 */
package com.wi.director.ui.common;

import android.app.Activity;

import com.wi.common.BaseApplication;
import com.wi.director.R;

import app.util2.ToastUtils;

class SaveResultRunnable implements Runnable {
	final SaveRunnable saveRunnable;

	SaveResultRunnable(final SaveRunnable saveRunnable) {
		this.saveRunnable = saveRunnable;
	}

	@Override
	public void run() {
		if (saveRunnable.listener.activity.isActivityDestroyed()) {
			return;
		}
		saveRunnable.listener.activity.stopProgress();
		if (saveRunnable.error != null) {
			ToastUtils.showToast(BaseApplication.getAppContext().getString(
					R.string.operation_failed));
		} else {
			saveRunnable.listener.activity.setResult(Activity.RESULT_OK);
			saveRunnable.listener.activity.finish();
		}
	}
}
