/*
 * Writes the activity's drawing view as a JPEG to its output path on a background task. It stores
 * any throwable in error and always posts SaveResultRunnable to report the outcome.
 */
package com.wi.director.ui.common;

import com.wi.director.R;

import app.util2.BitmapLoader;

class SaveRunnable implements Runnable {
	final SaveClickListener listener;
	Throwable error;

	SaveRunnable(final SaveClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			BitmapLoader.saveViewAsJpeg(
					listener.activity.findViewById(R.id.drawingView),
					SignatureActivity.getOutputPath(listener.activity));
		} catch (Throwable e) {
			listener.activity.logger.error(e);
			error = e;
		}
		listener.activity.runOnUiThread(new SaveResultRunnable(this));
	}
}
