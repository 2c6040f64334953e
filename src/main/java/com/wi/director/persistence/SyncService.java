/*
 * Runs data syncs as a JobIntentService. Static starters pack a job id, option flags and the
 * caller's stack trace into an intent, then either run it on the calling thread when
 * FeatureFlags.debugEnabled is set or enqueue it. onHandleWork checks network, login and push
 * registration, handles a push message instead of syncing, and otherwise syncs one job or all jobs
 * through JobSync. Failures are logged with the launch site attached by wrapLaunchError. A lazily
 * registered bus listener turns retryable request failures into throttled syncNow calls.
 */
package com.wi.director.persistence;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.communication.pushnotification.ParsableFirebaseMessagingService;

import app.resids.FeatureFlags;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import app.jobs2.JobManager;
import app.jobs2.UserPreferences;

import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import app.messages2.MessagePayloads;
import app.messages2.SignalClient;

import app.net.NetworkErrors;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sync Service for all extensions. Job ids are passed as intent extras.
 * Errors are caught and logged so that the service does not crash.
 *
 */
public class SyncService extends JobIntentService {

    private static final SdkLogger log = new SdkLogger(SyncService.class);
    /**
     * Numbers each handled intent so its start and end log lines can be paired.
     */
    private static AtomicInteger jobCounter = new AtomicInteger();

    /**
     * Listens for failed requests (event 6). When a request fails with a retryable
     * error, trigger a sync, but at most once every two minutes.
     */
    private static EventSubscriber syncListener = null;

    /**
     * Called at the start of every onHandleWork; the null check keeps it to a single subscription
     * while syncListener is set.
     */
    private static void registerSyncListener() {
        if (syncListener == null) {
            syncListener = new EventSubscriber() {
                // Starts at 0, so the first retryable failure triggers a sync; it advances only
                // when a sync is started, so non-retryable failures don't open the two-minute
                // window.
                long lastTriggered = 0;

                @Override
                public void onEvent(int eventNumber, Object foo) {
                    if (eventNumber == 6
                            && System.currentTimeMillis() - lastTriggered > 120000L) {
                        if (NetworkErrors.isRetryableResult(foo)) {
                            lastTriggered = System.currentTimeMillis();
                            syncNow();
                        }
                    }
                }
            };
            EventBus.getInstance().subscribe(6, syncListener);
        }
    }

    /** A save's sync: uploads the job's pending work (JobSync uploads only in a background sync). */
    public static void startSync(String jobid, boolean daysonly, boolean participantsonly) {
        // Sends jobsOnly as true and abac as false.
        startSyncJob(jobid, daysonly, participantsonly, true);
    }

    public static void startSyncJob(String jobid, boolean daysonly, boolean participantsonly, boolean jobsOnly) {
        startSyncService(jobid, daysonly, participantsonly, jobsOnly, false);
    }

    public static void startSyncService(String jobid, boolean daysonly, boolean participantsonly, boolean jobsOnly, boolean abac) {
        log.logDebug("--launchSyncService:" + jobid);
        Context context = BaseApplication.getAppContext();
        Intent workIntent = new Intent(BaseApplication.getAppContext(), SyncService.class);
        workIntent.putExtra("job_id", jobid);
        // Extra keys differ from parameter names: daysonly travels as sync_data, participantsonly
        // as sync_msg and jobsOnly as sync_job.
        workIntent.putExtra("sync_data", daysonly);
        workIntent.putExtra("sync_job", jobsOnly);
        workIntent.putExtra("sync_msg", participantsonly);
        // The caller's stack is stored as a StackTraceElement array so wrapLaunchError can show
        // where a failing sync was launched.
        workIntent.putExtra("stack_trace", Thread.currentThread().getStackTrace());
        workIntent.putExtra("is_abac_added_job", abac);
        // The debug path runs synchronously on a new instance and blocks the caller until the sync
        // ends; the production path enqueues under the single job id 3000, as JobIntentService
        // expects one id per service class.
        if (FeatureFlags.debugEnabled) {
            // run jobs in foreground to allow debugging
            new SyncService().onHandleWork(workIntent);
        } else {
            // Queue production jobs
            JobIntentService.enqueueWork(context, SyncService.class, 3000, workIntent);
        }
    }

    public static void cancelNotifications() {
        // getSystemService may return null, hence the check; cancelAll clears every notification
        // this app has posted.
        NotificationManager notificationManager = (NotificationManager) DirectorApp.getInstance2().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    public static void syncNow() {
        log.logDebug("--sync:");
        // A null job id makes onHandleWork use the active job, or sync all jobs when there is
        // none.
        startSync(null, false, false);
    }

    /**
     * Builds the throwable logged for a failed sync: push-message work gets a fixed label, work
     * started by startSyncService gets a wrapper whose stack is replaced by the launcher's, and
     * anything else is marked as unknown origin.
     */
    private Throwable wrapLaunchError(Intent workIntent, Throwable th) {
        if (workIntent.hasExtra("handle_fcm_msg")) {
            return new Throwable("Exception caused by FCM Message", th);
        }
        if (workIntent.hasExtra("stack_trace")) {
            Object obj = workIntent.getSerializableExtra("stack_trace");
            // The extra is tested as Object[] and copied element by element, which accepts it
            // whether it comes back as StackTraceElement[] or as a plain Object[].
            if (obj instanceof Object[]) {
                Object[] trace = (Object[]) obj;
                if (trace.length > 0 && trace[0] instanceof StackTraceElement) {
                    Throwable wrap = new Throwable("Exception caused by launch sync service", th);
                    StackTraceElement[] tempstack = new StackTraceElement[trace.length];
                    for (int idx = 0; idx < tempstack.length; idx++) {
                        tempstack[idx] = (StackTraceElement) trace[idx];
                    }
                    wrap.setStackTrace(tempstack);
                    return wrap;
                }
            }
            return new Throwable("Unknown stack trace:" + obj.toString(), th);
        }
        return new Throwable("Unknown origin", th);
    }

    @Override
    protected void onHandleWork(Intent workIntent) {
        // Done before the null check, so even a null intent leaves the listener registered.
        registerSyncListener();
        if (workIntent == null) {
            return;
        }
        Trace2 jobSpan = Tracer.startSpan("SyncService");
        LoggerContext traceContext = LoggerContext.ofSpan(jobSpan, true);
        LoggerContext debugContext = LoggerContext.copy(traceContext).withTraceMessage();
        LoggerContext offlineContext = LoggerContext.copy(traceContext).withActiveNetwork(false);
        int seq = jobCounter.getAndIncrement();
        try {
            log.logEvent("onHandleIntent::start " + seq, debugContext);
            // Offline or logged-out work just ends here; nothing in this method requeues it.
            if (!DirectorApp.getInstance2().getNetworkManager().isNetworkConnected()) {
                log.logEvent("onHandleIntent::network not connected, abort sync", offlineContext);
                return;
            }

            if (!AccountManager.getInstance().isLoggedIn()) {
                log.logEvent("no user logged in, cannot sync", traceContext);
                return;
            }

            // When push isn't registered, any handle_fcm_msg extra is ignored and the intent goes
            // on to a normal sync.
            if (!UserPreferences.getInstance().isFcmBackendRegistered()) {
                // register with the backend again, then go on with the sync
                ParsableFirebaseMessagingService.Companion.registerWithBackend(getApplicationContext());
            } else {
                // A push message ends the work even if handling it fails, while an error reading
                // the extra is logged and the sync still proceeds.
                try {
                    Intent fcmMsg = workIntent.getParcelableExtra("handle_fcm_msg");
                    if (fcmMsg != null) {
                        try {
                            handleFcmMessage(fcmMsg);
                        } catch (Throwable t) {
                            log.logError("handleFcmMessage", t, null, traceContext);
                        }
                        // skip job sync if handling fcm message
                        return;
                    }
                } catch (Throwable t) {
                    log.logErrorWithContext(t, traceContext);
                }
            }
            String job = workIntent.getStringExtra("job_id");
            boolean data = workIntent.getBooleanExtra("sync_data", false);
            boolean msg = workIntent.getBooleanExtra("sync_msg", false);
            boolean ljob = workIntent.getBooleanExtra("sync_job", false);
            boolean abac = workIntent.getBooleanExtra("is_abac_added_job", false);
            log.logEvent("onHandleIntent::syncing::" + job, debugContext);
            String jobid = job;
            // An empty job id resolves to the active job, and all jobs are synced only when that
            // is empty too; e.g. syncNow with no active job reaches syncAllJobs.
            if (TextUtils.isEmpty(jobid)) {
                jobid = JobManager.getInstance().getActiveJob();
            }
            if (TextUtils.isEmpty(jobid)) {
                // syncAllJobs receives neither the sync_job nor the is_abac_added_job flag; those
                // apply only to a single job.
                JobSync.syncAllJobs(data, msg, true, jobSpan);
            } else {
                JobSync.syncJobWithOptions(jobid, data, msg, true, ljob, abac, jobSpan);
            }
        } catch (Throwable t) {
            log.logErrorWithContext(wrapLaunchError(workIntent, t), traceContext);
        } finally {
            log.logEvent("onHandleIntent::end " + seq, debugContext);
            // Closed on every path out of the try, including the early returns above.
            jobSpan.close();
        }
    }

    /**
     * Reads the "message" and "jobid" extras, builds a notification payload and passes it to
     * SignalClient. Without a message only the extras are logged. A JSONException propagates to
     * onHandleWork, which logs it.
     */
    public void handleFcmMessage(Intent intent) throws JSONException {

        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            String message = extras.getString("message");
            log.logDebug(extras.toString());
            if (message != null) {
                JSONObject msgJson = MessagePayloads.buildNotification(message, extras.getString("jobid"));
                SignalClient.getInstance().onServerMessage(msgJson);
                log.logDebug("fcm: message");
            }
        } else {
            log.logWarning("handleFcmMessage: extras is null");
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        boolean res = super.onUnbind(intent);
        // Stops the service whenever a client unbinds, after the superclass has handled the
        // unbind.
        stopSelf();
        return res;
    }
}
