/*
 * Records audio to the file path passed in the launch intent and returns the recorded length in
 * seconds. A tap on the icon starts the recorder on a pooled background task. Once it is running,
 * timerRunnable ticks once a second through handler and updates the "elapsed / 10:00" label. A
 * second tap, or reaching 600 seconds, makes the next tick set saved and call returnResult, which
 * finishes with RESULT_OK and the duration. onDestroy deletes the file whenever saved is still
 * false, which covers cancel and a failed start.
 */
package com.wi.director.ui.common;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wi.director.R;

import java.util.Locale;

import audio.AudioRecorder;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.AppInfo;
import app.util2.FileUtils2;
import app.util2.ToastUtils;

public class RecordAudioActivity extends DirectorBaseFragmentActivity {
	/**
	 * The caller passes the output path under AUDIO_PATH_KEY and an optional title under
	 * TITLE_KEY. The mere presence of ACTIVATE_KEY starts recording at once. The result intent
	 * carries the duration as an int under RESULT_RECORD_AUDIO_DURATION_KEY.
	 */
	public static final String RESULT_RECORD_AUDIO_DURATION_KEY = "3";
	public static final String AUDIO_PATH_KEY = "1";
	public static final String ACTIVATE_KEY = "2";
	public static final String TITLE_KEY = "4";

	// Recordings are capped at 600 seconds.
	private static final String maxTimeText = formatDuration(600, null);

	private String audioPath;
	private ImageView recordIcon;
	private TextView timeText;

	/**
	 * Set only by timerRunnable when it finishes; onDestroy reads it to decide whether to delete
	 * the file.
	 */
	private boolean saved;
	private boolean recording;
	/**
	 * elapsedSeconds counts timer ticks; resultDuration is the length reported to the caller, with
	 * 0 meaning not yet decided.
	 */
	private int elapsedSeconds;
	private int resultDuration;

	private View.OnClickListener recordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (recording) {
				// Jump the timer to the limit so the next tick finishes with the recorded length.
				resultDuration = elapsedSeconds;
				elapsedSeconds = 600;
				// The pending tick is removed before the new one is posted, so only one tick chain
				// runs and the result is returned now rather than up to a second later.
				handler.removeCallbacks(timerRunnable);
				handler.post(timerRunnable);
			} else {
				resultDuration = 0;
				// The listener stays detached until the recorder has started, so taps during
				// startup reach neither the stop branch nor a second start.
				recordIcon.setOnClickListener(null);
				recordIcon.setImageBitmap(null);
				recordIcon.setBackgroundResource(R.drawable.record_audio);
				AnimationDrawable drawable = (AnimationDrawable) recordIcon
						.getBackground();
				drawable.start();
				timeText.setText(formatDuration(0, maxTimeText));

				ThreadPoolTaskExecutor.getInstance().submitWithPriority(
						new Runnable() {
							@Override
							public void run() {
								try {
									AudioRecorder.getInstance().start(audioPath);
									handler.post(new Runnable() {
										@Override
										public void run() {
											recording = true;
											recordIcon
													.setOnClickListener(recordClickListener);
											// Calling run directly performs the first tick now and
											// takes elapsedSeconds from 0 to 1, so a stop tap
											// always reports at least 1.
											timerRunnable.run();
										}
									});
								} catch (Throwable e) {
									ToastUtils.showToast(AppInfo
											.getErrorMessage(e));
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (isActivityDestroyed()) {
												return;
											}
											RecordAudioActivity.this.finish();
										}
									});
									logger.error(e);
								}
							}
						}, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
			}
		}
	};

	private Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			if (isActivityDestroyed()) {
				return;
			}
			// Example: stopping at 42 s sets resultDuration to 42 and elapsedSeconds to 600, so
			// this branch returns 42. Letting the timer run out leaves resultDuration at 0, which
			// is replaced here by 600.
			if (elapsedSeconds >= 600) {
				saved = true;
				if (resultDuration == 0) {
					resultDuration = 600;
				}
				returnResult();
			} else {
				elapsedSeconds++;
				timeText.setText(formatDuration(elapsedSeconds, maxTimeText));
				// Reposts itself every 1000 ms until the limit branch is taken or onDestroy
				// removes the callback.
				handler.postDelayed(this, 1000L);
			}
		}
	};

	@Override
	public String getClassName() {
		return "RecordAudioActivity";
	}

	@Override
	public String getTrackScreenName() {
		return getClassName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a path there is nothing to record to, so the activity finishes before the layout
		// is set; this is why onDestroy checks recordIcon for null.
		audioPath = getIntent().getStringExtra(AUDIO_PATH_KEY);
		if (audioPath == null) {
			logger.warn("audio file path not specified");
			ToastUtils.showToast(getString(R.string.operation_failed));
			finish();
			return;
		}

		setContentView(R.layout.record_audio_lyt);
		getWindow().setBackgroundDrawable(null);

		recordIcon = (ImageView) findViewById(R.id.icon);
		timeText = (TextView) findViewById(R.id.message_text);

		recordIcon.setOnClickListener(recordClickListener);

		// Must come after recordIcon and timeText are bound, because the start branch uses both.
		if (getIntent().hasExtra(ACTIVATE_KEY)) {
			recordClickListener.onClick(recordIcon);
		}

		if (getIntent().hasExtra(TITLE_KEY)) {
			((TextView) findViewById(R.id.dialog_title))
					.setText(getIntent().getStringExtra(TITLE_KEY));
		} else {
			findViewById(R.id.title_container).setVisibility(View.GONE);
		}

		findViewById(R.id.dialog_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						setResult(RESULT_CANCELED);
						finish();
					}
				});
	}

	@Override
	protected void onDestroy() {
		if (!saved) {
			FileUtils2.deletePath(audioPath);
		}
		ThreadPoolTaskExecutor.getInstance().submitWithPriority(new Runnable() {
			@Override
			public void run() {
				AudioRecorder.getInstance().stop();
			}
		}, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
		handler.removeCallbacks(timerRunnable);
		if (recordIcon != null) {
			Drawable background = recordIcon.getBackground();
			if (background != null && background instanceof AnimationDrawable) {
				((AnimationDrawable) background).stop();
			}
		}
		super.onDestroy();
	}

	private void returnResult() {
		AudioRecorder.getInstance().stop();
		Intent intent = new Intent();
		intent.putExtra(RESULT_RECORD_AUDIO_DURATION_KEY, resultDuration);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * With max null this gives minutes:seconds, so 600 gives "10:00". Otherwise it appends " / "
	 * and max, so 75 with "10:00" gives "01:15 / 10:00".
	 */
	private static String formatDuration(final int elapsedSeconds,
			final String max) {
		return max == null ? String.format(Locale.US, "%02d:%02d",
				elapsedSeconds / 60, elapsedSeconds % 60) : String.format(
				Locale.US, "%02d:%02d / %s", elapsedSeconds / 60,
				elapsedSeconds % 60, max);
	}
}
