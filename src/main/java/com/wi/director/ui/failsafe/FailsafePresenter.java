/*
 * Connects the failsafe screen to the bound upload service. The presenter is the ServiceConnection
 * and keeps the remote interface while connected. It registers a Messenger whose handler forwards
 * parcelled service states to updateView. It also fetches the job on a background executor and
 * subscribes to bus events 2, 3 and 6 to refresh the button. Calls made while disconnected report
 * "service not connected", and destroy undoes the subscriptions and the client registration.
 */
package com.wi.director.ui.failsafe;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.jobs.JobModular;
import app.jobs2.JobManager;
import app.net.NetworkManager;
import app.task.TaskExecutor;

import api.error.SystemException;

import com.wi.director.R;
import com.wi.director.services.FailsafeService2;
import com.wi.director.services.FailsafeServiceState;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import logger.FetchResult;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import mvp.BasePresenter;

import java.net.ConnectException;

public class FailsafePresenter extends BasePresenter implements ServiceConnection {

	private static final SdkLogger log = new SdkLogger("FailsafePresenter");

	/**
	 * Null before onServiceConnected and after onServiceDisconnected, so each use checks it first.
	 */
	private FailsafeService2 service;
	/**
	 * Handler() binds to the looper of the constructing thread, the main thread here because the
	 * activity builds the presenter in onCreate, so updateView runs on the UI thread.
	 */
	private final Messenger messenger = new Messenger(new ServiceStateHandler());
	private TaskExecutor taskRunner;
	private JobManager session;
	private NetworkManager prefs;
	// Refreshes the upload button on bus events 2, 3 and 6
	private EventSubscriber stateListener= new EventSubscriber() {
		@Override
		public void onEvent(int type, Object arg) {
			// The isAlive check keeps bus events from touching a destroyed activity.
			if(view != null && (((FailsafeView)view).isAlive())) {
				switch (type) {
					case 2:
					case 3:
					case 6:
						((FailsafeView)view).refreshUploadButton();
						break;
					default:
						break;
				}
			}
		}
	};

	public FailsafePresenter(FailsafeView view, TaskExecutor taskRunner, JobManager session,
			NetworkManager prefs) {
		super(view);
		this.taskRunner = taskRunner;
		this.session = session;
		this.prefs = prefs;

		EventBus eb = EventBus.getInstance();
		eb.subscribe(2, stateListener);
		eb.subscribe(3, stateListener);
		eb.subscribe(6, stateListener);

		((FailsafeView)view).refreshUploadButton();
	}
	
	/**
	 * Returns false both when disconnected and when the remote call fails.
	 */
	public boolean isUploading() {
		if (service == null)
			return false;

		try {
			return service.isBusy();
		} catch (RemoteException e) {
			log.logError(e.getMessage());
			return false;
		}
	}
	
	/**
	 * It rejects the upload when the service is disconnected, when it is already active, or when
	 * hasTask returns false. Otherwise it returns without updating the view, and progress arrives
	 * later through the messenger.
	 */
	public void startUpload(String userMessage) {
		if (service == null) {
			((FailsafeView)view).showErrorRes(R.string.failsafe_error_service_not_connected);
			log.logError(
					((FailsafeView)view).getStringRes(R.string.failsafe_error_service_not_connected));
			return;
		}

		try {
			if (service.isActive()) {
				((FailsafeView)view).showErrorRes(R.string.failsafe_error_upload_in_progress);
				log.logNotice(
						((FailsafeView)view).getStringRes(R.string.failsafe_error_upload_in_progress));
				return;
			}
			if(!service.hasTask(userMessage)) {
				((FailsafeView)view).showError("Couldn't start the upload");
				log.logError("Couldn't start the upload");
				return;
			}
		} catch (RemoteException e) {
			((FailsafeView)view).showError(((FailsafeView)view).getStringRes(R.string.failsafe_error_upload_failed) + " " + e.getMessage());
			log.logException(e);
		}
	}

	@Override
	public void destroy() {
		log.logInfo("Presenter destroyed");
		EventBus eb = EventBus.getInstance();
		// These calls must mirror the constructor's subscriptions, or the bus keeps calling a
		// presenter whose screen is gone.
		eb.unsubscribe(2, stateListener);
		eb.unsubscribe(3, stateListener);
		eb.unsubscribe(6, stateListener);
		if (service != null) {
			try {
				service.unregisterClient(messenger);
			} catch (RemoteException e) {
				log.logException(e);
			}
		}
		super.destroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder iservice) {
		service = FailsafeService2.FailsafeServiceStub.asInterface(iservice);
		try {
			service.registerClient(messenger);
			// An active service repaints the view at once; otherwise cancelTask is called with the
			// current job.
			if(service.isActive()) {
				((FailsafeView)view).updateView(service.getState());
			}
			else {
				service.cancelTask(JobManager.getInstance().getCurrentJob());
			}
		} catch (RemoteException e) {
			log.logException(e);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		log.logInfo("onServiceDisconnected");
		// After this, the upload and cancel calls report "service not connected" until the service
		// reconnects.
		service = null;
	}

	public void cancelUpload() {
		if (service == null){
			((FailsafeView)view).showErrorRes(R.string.failsafe_error_service_not_connected);
			log.logError(
					((FailsafeView)view).getStringRes(R.string.failsafe_error_service_not_connected));
			return;
		}

		try {
			service.shutdown();
		} catch (RemoteException e) {
			log.logException(e);
		}
	}

	public void loadJob(final String jobId) {
		taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
			JobModular job = null;
			// Network availability is sampled when the task object is built on the calling thread,
			// not inside doWork.
			boolean networkAvailable = prefs.isNetworkAvailable();
			
			@Override
			public void doWork() throws ConnectException, SystemException {
				// When this skips the fetch, onSuccess reports whether the id was missing or the
				// network was offline; the id check comes first.
				if (jobId == null || !networkAvailable)
					return;
				
				// The span is opened only when a fetch runs, and closeResult finishes it on every
				// success and error path.
				result = Tracer.startSpan("Failsafe").setTag("jobId", jobId);
				context = LoggerContext.ofSpan(result, true).withJobId(jobId);
				job = session.fetchJobFromServer(jobId, result);
			}
			
			private Trace2 result;
			private LoggerContext context;
			
			private void closeResult() {
				if(result != null)
					result.finish();
			}

			@Override
			protected void onError(Throwable e) {
				log.logErrorWithContext(e, context);
				closeResult();
			}

			@Override
			protected void onSuccess() {
				if (jobId == null) {
					((FailsafeView)view).showErrorRes(R.string.failsafe_error_finding_job);
					closeResult();
					return;
				}

				if (!networkAvailable) {
					((FailsafeView)view).showErrorRes(R.string.network_connection_unavailable);
					closeResult();
					return;
				}
				
				if(job != null)
					((FailsafeView)view).onJobLoaded(job);
				else
					log.errorWithContext("Can't find JobModular for the current jobId", context);
				
				closeResult();
			}

		}, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
	}

	/**
	 * Null when disconnected or when the remote call fails.
	 */
	public String getStatePath() {
		if (service != null)
			try {
				return service.getState().getPath();
			} catch (RemoteException e) {
				log.logException(e);
			}
		return null;
	}


	private class ServiceStateHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			if(view == null) {
				log.logNotice("mvpView is null");
				return;
			}

			Bundle b = msg.getData();
			// This key must match the one the service uses when it puts the state into the message
			// bundle.
			FailsafeServiceState state = (FailsafeServiceState) b.getParcelable("FAILSAFE_SERVICE_STATE");
			if(state == null) {
				log.logError("FailsafeServiceState is null");
				return;
			}
			((FailsafeView)view).updateView(state);
		}
	}
}
