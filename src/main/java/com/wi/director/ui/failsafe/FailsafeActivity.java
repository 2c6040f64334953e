/*
 * Runs the failsafe upload screen, where the user can send a job's pending data with an optional
 * message and follow or cancel the upload. onCreate reads the job id from the launch intent,
 * builds the presenter and asks it to load the job. onStart starts and binds FailsafeService with
 * the presenter as the connection, and onStop unbinds it. The presenter pushes service states into
 * updateView, which applies them only while the screen is started. The desired button label and
 * enabled flag are kept in fields, and refreshUploadButton applies them unless the device is
 * offline.
 */
package com.wi.director.ui.failsafe;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import app.jobs.JobModular;
import app.jobs2.JobManager;
import app.net.NetworkManager;
import app.task.ThreadPoolTaskExecutor;
import app.util2.ToastUtils;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.services.FailsafeService;
import com.wi.director.services.FailsafeServiceState;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import app.util2.AppInfo;
import logger.SdkLogger;

import java.util.Map;

public class FailsafeActivity extends DirectorBaseFragmentActivity implements FailsafeView {
	private static final SdkLogger log = new SdkLogger("FailsafeActivity");

	LinearLayout containerLayout;
	TextView jobText;
	TextView jobTitleText;
	TextView preMessageText;
	TextView uploadDataText;
	TextView uploadMediaText;
	TextView questionText;
	EditText messageInput;
	Button uploadButton;
	TextView progressMessageText;
	ProgressBar progressBar;

	private FailsafePresenter presenter;
	/**
	 * True only between onStart and onStop, and updateView does nothing while it is false.
	 */
	boolean isStarted = false;
	/**
	 * Set from the JOB_ID_ORIGIN extra; when it is null, getJobId falls back to the path in the
	 * connected service's state.
	 */
	String jobIdOrigin = null;
	String teamId = null;
	JobModular job = null;
	/**
	 * Desired button label and enabled flag, kept so that refreshUploadButton can restore them
	 * when connectivity returns; the button starts empty and disabled.
	 */
	String buttonLabel = "";
	boolean buttonEnabled = false;

	/**
	 * The target is wrapped in a task stack with its parent stack, so the pending intent opens
	 * this screen above its declared parents. FLAG_UPDATE_CURRENT replaces the extras of an
	 * existing pending intent with the same reqCode, so the latest job id is the one used.
	 */
	public static PendingIntent createPendingIntent(int reqCode, Context context, String jobId) {
		TaskStackBuilder tasks = TaskStackBuilder.create(context);
		tasks.addNextIntentWithParentStack(createIntent(context, jobId));

		return tasks.getPendingIntent(reqCode, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static Intent createIntent(Context context, String jobId) {
		Intent intent =
				new Intent(context, FailsafeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		intent.putExtra("JOB_ID_ORIGIN", jobId);
		return intent;
	}

	@Override
	public String getClassName() {
		return "FailsafeActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter does not exist yet, so at this point getJobId can only return the intent
		// extra or null.
		setJobId(getIntent().getStringExtra("JOB_ID_ORIGIN"));

		setContentView(R.layout.activity_failsafe);
		Toolbar toolbar = findViewById(R.id.failsafe_toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		containerLayout = findViewById(R.id.layout_failsafe_container);
		jobText = findViewById(R.id.tv_failsafe_job);
		jobTitleText = findViewById(R.id.tv_failsate_job_title);
		preMessageText = findViewById(R.id.tv_failsafe_pre_msg);
		uploadDataText = findViewById(R.id.tv_failsafe_upload_execution_data);
		uploadMediaText = findViewById(R.id.tv_failsafe_upload_media_files);
		questionText = findViewById(R.id.tv_failsafe_question);
		messageInput = findViewById(R.id.et_failsafe_user_message);
		uploadButton = findViewById(R.id.btn_failsafe_upload_job);
		progressMessageText = findViewById(R.id.tv_failsafe_progress_message);
		progressBar = findViewById(R.id.pb_failsafe_upload);
		// Determinate mode is needed for the setMax and setProgress calls in updateView to show a
		// filled fraction.
		progressBar.setIndeterminate(false);

		presenter = new FailsafePresenter(this,
				ThreadPoolTaskExecutor.getInstance(), JobManager.getInstance(),
				NetworkManager.getInstance());
		// A null id is not fetched; the presenter reports a job-not-found error when the task
		// completes.
		presenter.loadJob(getJobId());
	}

	/**
	 * For example, if the screen was launched without the extra and the service is connected, this
	 * returns the path in the service's current state; if the service is not connected, it returns
	 * null.
	 */
	private String getJobId() {
		return jobIdOrigin != null ? jobIdOrigin : (presenter != null ? presenter.getStatePath() : null);
	}

	private void setJobId(String jobId) {
		this.jobIdOrigin = jobId;
	}

	@Override
	public Map addTrackProperties(Map props) {
		Map properties = super.addTrackProperties(props);
		properties.put("jobId", getJobId());
		properties.put("teamId", teamId);
		return properties;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Without a presenter no job can be loaded, so the user only sees a generic error toast.
		if (presenter == null) {
			logger.logError("failsafePresenter is null");
			ToastUtils.show(getString(R.string.general_unknown_error_body), Toast.LENGTH_SHORT);
			return;
		}
		// A missing extra sets the field to null, and the lookup then falls back to the service
		// state path.
		setJobId(intent.getStringExtra("JOB_ID_ORIGIN"));

		presenter.loadJob(getJobId());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.destroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Set before binding, so a state pushed on connection is not ignored by updateView.
		isStarted = true;
		Intent service = new Intent(this, FailsafeService.class);
		// Because the service is started as well as bound, it keeps running after onStop unbinds
		// it, and an upload can continue while the screen is hidden.
		startService(service);
		bindService(service, presenter, BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStarted = false;
		unbindService(presenter);
	}

	/**
	 * Acts as a toggle. During an upload it shows a disabled "cancelling" label until a later
	 * state re-enables it, and it asks the service to shut down. Otherwise it starts an upload
	 * with the typed message and records a tracking event.
	 */
	public void onUploadNowClickButton(View view) {
		if (presenter.isUploading()) {
			updateUploadButton(getString(R.string.failsafe_btn_cancelling), false);
			presenter.cancelUpload();
		} else {
			presenter.startUpload(messageInput.getText().toString());
			eventsTracker.trackFailsafeUpload();
		}
	}

	@Override
	public void startProgress() {

	}

	@Override
	public void stopProgress() {

	}

	@Override
	public void showError(final String error) {
		// When offline, the given text is replaced by the offline message, and the button is
		// refreshed to its offline label.
		if (DirectorApp.getInstance().getConnectivity().isNetworkAvailable()) {
			displayErrorDialog(getString(R.string.error_str), error, false);
		} else {
			displayErrorDialog(getString(R.string.error_str), getString(R.string.failsafe_error_offline), false);
			refreshUploadButton();
		}
	}

	@Override
	public void showError(Throwable error) {
		showError(AppInfo.getErrorMessage(error));
	}

	@Override
	public void showErrorRes(int resId) {
		showError(getString(resId));
	}

	@Override
	public String getTrackScreenName() {
		return getClassName();
	}

	@Override
	public String getStringRes(int resId) {
		return getString(resId);
	}

	@Override
	public void onJobLoaded(JobModular job) {
		this.job = job;
		if (this.job != null)
			teamId = this.job.getTeamId();
		buttonEnabled = true;
		refreshUploadButton();
	}

	@Override
	public boolean isAlive() {
		return !isActivityDestroyed();
	}

	@Override
	public void updateView(FailsafeServiceState state) {

		// States that arrive while stopped are dropped; after onStart the connection handler
		// repaints from the service's current state.
		if(!isStarted)
			return;

		jobTitleText.setText(state.getUrl());

		// state 2: nothing to upload
		if(state.getState() == 2) {
			preMessageText.setText(getString(R.string.failsafe_no_changes));
			uploadDataText.setVisibility(View.INVISIBLE);
			uploadMediaText.setVisibility(View.INVISIBLE);
			questionText.setVisibility(View.INVISIBLE);
			messageInput.setVisibility(View.INVISIBLE);
			uploadButton.setVisibility(View.INVISIBLE);
			progressMessageText.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		else {
			preMessageText.setText(getString(R.string.failsafe_pre_message));
			uploadDataText.setVisibility(View.VISIBLE);
			uploadMediaText.setVisibility(View.VISIBLE);
			questionText.setVisibility(View.VISIBLE);
			messageInput.setVisibility(View.VISIBLE);
			uploadButton.setVisibility(View.VISIBLE);
			progressMessageText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			// This overrides the VISIBLE set above, so the media line shows only when the retry
			// limit has been reached.
			if(state.isRetryLimitReached())
				uploadMediaText.setVisibility(View.VISIBLE);
			else
				uploadMediaText.setVisibility(View.INVISIBLE);

			// The input is refilled from the state on every update, which replaces any text the
			// user has typed.
			messageInput.setText(state.getSource());

			// In states 0 and 6 the screen is ready to upload, and 6 also shows an error. States 1
			// and 4 show progress. State 3 hides the button and shows the done dialog. State 5
			// shows the cancel dialog. Any other value keeps the visibility set above.
			switch (state.getState()) {
				case 0:
					messageInput.setEnabled(true);
					updateUploadButton(getString(R.string.failsafe_btn_upload_now), true);
					progressMessageText.setText("");
					progressBar.setVisibility(View.INVISIBLE);
					break;

				case 1:
					messageInput.setEnabled(false);
					updateUploadButton(getString(R.string.failsafe_btn_cancel), true);
					progressMessageText.setText(state.getOperation());
					progressBar.setVisibility(View.VISIBLE);
					// The bar's maximum comes from the retry count, so a retry count of 5 with
					// progress 2 fills the bar to 40%.
					progressBar.setMax(state.getRetryCount());
					progressBar.setProgress(state.getProgress());
					break;

				case 3:
					messageInput.setEnabled(false);
					uploadButton.setVisibility(View.INVISIBLE);
					progressMessageText.setText(state.getOperation());
					progressBar.setVisibility(View.INVISIBLE);
					// Tapping OK in this dialog also navigates to the landing screen.
					showMessageDialog(getString(R.string.failsafe_done_dialog, state.getUrl()));
					break;

				case 6:
					messageInput.setEnabled(true);
					updateUploadButton(getString(R.string.failsafe_btn_upload_now), true);
					progressMessageText.setText("");
					progressBar.setVisibility(View.INVISIBLE);
					// The state's task id is passed as the error text, so showError adds the
					// offline handling.
					showError(state.getTaskId());
					break;

				case 4:
					messageInput.setEnabled(false);
					updateUploadButton(getString(R.string.failsafe_btn_cancelling), false);
					progressMessageText.setText(state.getOperation());
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setMax(state.getRetryCount());
					progressBar.setProgress(state.getProgress());
					break;

				case 5:
					messageInput.setEnabled(true);
					updateUploadButton(getString(R.string.failsafe_btn_upload_now), true);
					progressBar.setVisibility(View.INVISIBLE);
					progressMessageText.setText(state.getOperation());
					showMessageDialog(getString(R.string.failsafe_cancel_dialog, state.getUrl()));
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back never just finishes this screen; it always opens the landing activity.
		navigateToLanding();
	}

	public void showMessageDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.failsafe_title))
			   .setMessage(msg)
			   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface dialog, int id) {
					   dialog.cancel();
					   navigateToLanding();
				   }
			   }).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				navigateToLanding();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing landing instance and clears the activities
	 * above it, including this one. The job id is passed under "job_id", and it may be null.
	 */
	private void navigateToLanding() {
		Intent intent = new Intent(this, this.getLandingActivity());
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Bundle mBundle = new Bundle();
		mBundle.putString("job_id", getJobId());
		intent.putExtras(mBundle);
		startActivity(intent);
	}

	/**
	 * The values are stored before they are applied, so a later refresh triggered by a network
	 * event restores them.
	 */
	private void updateUploadButton(String label, boolean enable) {
		buttonLabel = label;
		buttonEnabled = enable;
		refreshUploadButton();
	}

	@Override
	public void refreshUploadButton() {
		if (DirectorApp.getInstance().getConnectivity().isNetworkAvailable()) {
			uploadButton.setTextColor(ContextCompat.getColor(this, R.color.pa_white));
			uploadButton.setEnabled(buttonEnabled);
			uploadButton.setText(buttonLabel);
		} else {
			uploadButton.setTextColor(ContextCompat.getColor(this, R.color.pa_white));
			uploadButton.setEnabled(false);
			uploadButton.setText(getString(R.string.failsafe_btn_offline));
		}
	}

}
