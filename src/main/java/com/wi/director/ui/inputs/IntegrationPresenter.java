/*
 * Drives an integration button for a bound Source. It keeps flag bit 8 set while the step-state
 * manager reports an integration pending for that Source's step and field. It also re-checks that
 * state whenever the manager reports a change with matching ids. scheduleStatusCheck runs a
 * background job-pending check, then either shows a pending notice or calls runIntegration.
 * runIntegration sends the integration on a background task and records PENDING, then ERROR on
 * failure or cancel, through the same manager. init must supply the collaborators before bindValue
 * or any run method, since those methods dereference them.
 */
package com.wi.director.ui.inputs;

import android.text.TextUtils;

import com.wi.director.R;
import com.wi.director.persistence.JobSync;
import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.StepState;

import app.jobs.IntegrationResponse;
import app.jobs.IntegrationStatus;

import app.integration.IntegrationManager;

import logger.SdkLogger;

import app.notification2.Source;

import app.net.NetworkManager;

import app.jobs2.StepStateManager;

import sync.JobSyncEvent;

import app.task.TaskExecutor;

import app.util.FlagUtils;
import app.util2.StringUtils;

import java.lang.ref.WeakReference;

public class IntegrationPresenter extends BaseInputPresenter2 {

	private SdkLogger log = new SdkLogger(
			"IntegrationPresenter");
	private NetworkManager responseStore;
	private String stepId;
	private TaskExecutor stepRunner;
	private IntegrationManager integrationService;
	private String formStepId;
	private StepStateManager integrationRepository;
	private JobSyncEvent logger;
	private WeakReference refreshHandle;
	private boolean pendingRetry;
	private boolean running;
	/**
	 * Forwards every step-state change to onIntegrationStatus. It is held in a final field so that
	 * bindValue registers the same instance each time.
	 */
	private final StepStateManager.StepListener statusListener = (jobBaseStepId, fieldId, clientId) -> onIntegrationStatus(jobBaseStepId,
			fieldId, clientId);

	IntegrationPresenter(IntegrationButton view) {
		super(view);
	}

	/**
	 * Changes for other sources are ignored. It acts only when all three ids are non-null and
	 * equal to those of the bound Source, and then re-reads the pending state.
	 */
	private void onIntegrationStatus(String jobBaseStepId, String fieldId, String clientId) {
		Source source = (Source) value;

		if (source != null && jobBaseStepId != null && jobBaseStepId.equals(source
				                                                                    .getJobBaseStepId()) && fieldId != null &&
				    fieldId.equals(source.getFieldId()) && clientId != null && clientId.equals(source
						                                                                               .getClientId())) {
			updateVisibility(jobBaseStepId, fieldId);
		}

	}

	/**
	 * Flag bit 8 mirrors the repository: it is set while an integration is pending for this step
	 * and field, and cleared otherwise.
	 */
	private void updateVisibility(String jobBaseStepId, String fieldId) {
		if (integrationRepository.isIntegrationPending(jobBaseStepId, fieldId)) {
			setFlagsValue(8);
		}
		else {
			removeFlags(8);
		}
	}

	/**
	 * pendingRetry stays true when the pending notice is shown, so a later retryIfPending can
	 * clear it and run the integration.
	 */
	public void scheduleStatusCheck() {
		stepRunner.executeDefault(new TaskExecutor.Task() {
			@Override
			protected void runInBackground() {
				pendingRetry = JobSync.isJobPending(((Source) value).getJobId());
			}

			@Override
			protected void onPostExecute2() {
				if (pendingRetry && responseStore.isSlow()) {
					((IntegrationButton) view).showPendingNotice();
				}
				else {
					runIntegration();
				}
			}
		});
	}

	/**
	 * The guards run in order. When responseStore.isSlow() is false, the offline dialog is shown.
	 * An empty formStepId is only logged. Otherwise a send needs a bound value and no run in
	 * progress, and running blocks a second send until the task's cancel or post-execute callback
	 * resets it.
	 */
	public void runIntegration() {
		if (!responseStore.isSlow()) {
			((IntegrationButton) view).showOfflineDialog();
		}
		else if (StringUtils.isNullOrEmpty(formStepId)) {
			log.logVerbose("Step Id is null");
		}
		else if (value != null && !running) {
			running = true;
			stepRunner.executeDefault(new TaskExecutor.Task() {

				// Holds any throwable from the background send so that onPostExecute2 can report
				// it.
				Throwable failure;

				@Override
				protected void runInBackground() {
					try {
						integrationService.sendIntegration(stepId, (Source) value,
						                                   logger, integrationRepository, ((IntegrationButton) view)
								                                                                  .getApplicationContext
										                                                                 ());
					}
					catch (Throwable failure) {
						this.failure = failure;
					}
				}

				@Override
				protected void onPreExecute2() {
					super.onPreExecute2();
					// Records a PENDING response with no message for this value and formStepId.
					integrationRepository.submitIntegrationResponse((Source) value, formStepId,
					                                                IntegrationStatus.PENDING, null);
				}

				@Override
				protected void onCancelled2() {
					// The ERROR status with the generic message is stored and running is cleared
					// even when the view is detached; only the view update is skipped in that
					// case.
					integrationRepository.submitIntegrationResponse((Source) value, formStepId,
					                                                IntegrationStatus.ERROR, ((IntegrationButton) view)
							                                                .getStringFromRes(R.string.integration_error));
					running = false;

					if (!((IntegrationButton) view).isAttachedToWindow()) {
						return;
					}

					((IntegrationButton) view).applyState(8);
					super.onCancelled2();
				}

				@Override
				protected void onPostExecute2() {
					// errorMessage stays null on success. On failure it falls back to the generic
					// error string when the throwable's localized message is null or empty.
					String errorMessage = null;

					if (failure != null) {
						errorMessage = TextUtils.isEmpty(failure.getLocalizedMessage()) ? ((IntegrationButton) view)
								.getStringFromRes(R.string.integration_error) : failure.getLocalizedMessage();
						integrationRepository.submitIntegrationResponse((Source) value, formStepId,
						                                                IntegrationStatus.ERROR, errorMessage);
					}

					// running is reset before the attachment check, so a later runIntegration can
					// send again even if this view has left the window.
					running = false;

					if (!((IntegrationButton) view).isAttachedToWindow()) {
						return;
					}

					if (failure != null) {
						((IntegrationButton) view).applyState(8);
						((IntegrationButton) view).showError(errorMessage, true);
					}
				}
			});
		}
	}

	/**
	 * Unregisters the listener added in bindValue. Nulling the handle lets the next bindValue
	 * register again.
	 */
	public void stopRefresh() {
		if (refreshHandle != null) {
			integrationRepository.removeListener(refreshHandle);
			refreshHandle = null;
		}
	}

	void retryIfPending() {
		if (pendingRetry) {
			pendingRetry = false;
			((IntegrationButton) view).hidePendingNotice();
			runIntegration();
		}
	}

	public void setFormStepId(String formStepId) {
		this.formStepId = formStepId;
	}

	/**
	 * Flag bit 8 is recomputed on every bind, but the listener is registered only while
	 * refreshHandle is null, so repeated binds add it once.
	 */
	public void bindValue(Source value) {
		super.setValue(value);

		if (value != null) {
			updateVisibility(value.getJobBaseStepId(), value.getFieldId());
		}
		else {
			removeFlags(8);
		}

		if (refreshHandle == null) {
			refreshHandle = integrationRepository.addListener(statusListener);
		}
	}

	/**
	 * Must be called before bindValue, runIntegration or scheduleStatusCheck, because those
	 * dereference these fields.
	 */
	void init(IntegrationManager integrationService, String stepId,
	          TaskExecutor runnerService, NetworkManager responseStore, JobSyncEvent
			          logger,
	          StepStateManager integrationRepository) {
		this.integrationService = integrationService;
		this.stepId = stepId;
		this.stepRunner = runnerService;
		this.responseStore = responseStore;
		this.logger = logger;
		this.integrationRepository = integrationRepository;
	}

	/**
	 * ORs in bit 8 when an integration is pending; for example, flags 1 becomes 9. The flags come
	 * back unchanged when the repository or value is missing.
	 */
	int applyFlags(int flags) {
		if (integrationRepository != null && value != null && integrationRepository.isIntegrationPending(((Source) value)
				                                                                                                 .getJobBaseStepId(), ((Source) value)
				                                                                                                 .getFieldId())) {
			flags |= 8;
		}

		return flags;
	}

	@Override
	public boolean isEmpty2() {
		return value == null;
	}

	/**
	 * Nothing is shown while bit 8 is set. Otherwise the stored INTEGRATION_RESPONSE record for
	 * this step and field decides the view update.
	 */
	@Override
	protected void onFlagsChanged(int mask) {
		super.onFlagsChanged(mask);

		if (integrationRepository == null || value == null) {
			return;
		}

		if (hasFlag(8)) {
			return;
		}

		ExecutionData data = integrationRepository.getFieldRecord(((Source) value).getJobBaseStepId(), ((Source) value).getFieldId(), StepState.INTEGRATION_RESPONSE);
		IntegrationResponse response = data != null ? data.getIntegrationResponse() : null;

		if (response == null) {
			return;
		}

		IntegrationStatus status = response.getStatus();
		// naChanged is true when the mask passed in has bit 8. SUCCESS shows completion only then,
		// while ERROR always shows the stored message and passes naChanged along.
		boolean naChanged = FlagUtils.hasFlag(mask, 8);

		if (status == null) {
			return;
		}

		switch (status) {
			case SUCCESS:
				if (naChanged) {
					((IntegrationButton) view).showComplete();
				}

				break;
			case ERROR:
				((IntegrationButton) (view)).showError(response.getMessage(), naChanged);
				break;
			default:
				break;
		}
	}
}
