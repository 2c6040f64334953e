/*
 * Runs a bound Android service whose binder prepares and then runs an upload of a job's failsafe
 * data: the job's pending documents, its records as one JSON document, and the zipped logs. A
 * client first calls cancelTask with a job id. That call resets the shared state, sizes the
 * progress and fetches the job on a worker thread to fill in its title and team id. hasTask then
 * sets state 1 and submits UploadTask on the network pool. Each change to the FailsafeServiceState
 * is sent to the registered Messengers under the state's monitor, and an ongoing notification
 * shows progress during the upload. The service stops itself once it is unbound and the state no
 * longer reports running.
 */
package com.wi.director.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import app.director.database.FileEntry;
import app.document.Document;
import app.http.HttpUtils;
import app.jobs.JobModular;
import app.jobs2.FailsafeRecordsManager;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.JobManager;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import com.wi.director.R;
import com.wi.director.persistence.MediaUploader;
import com.wi.director.ui.failsafe.FailsafeActivity;

import endpoints.DefaultEndpointProvider;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import logger.LogBackend;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

public class FailsafeService extends Service {
    private static final SdkLogger LOG = new SdkLogger("FailsafeService");
    /**
     * Created lazily on the first bind and dropped by stopIfIdle, so a bind after a stop gets a
     * new binder with fresh state and an empty client list.
     */
    FailsafeBinder binder = null;

    static SdkLogger getLog() {
        return LOG;
    }

    /**
     * Reuses the existing binder when there is one, so a client that binds again during an upload
     * sees the same state. Marking it bound also runs stopIfIdle, which does nothing here because
     * the binder is now bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // abort shutdown if we are rebinding
        if (binder == null) {
            binder = new FailsafeBinder();
        }
        binder.setBound(true);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates to onBind so a rebinding client marks the binder bound again; the binder it
     * returns is not needed here.
     */
    @Override
    public void onRebind(Intent intent) {
        onBind(intent);
        super.onRebind(intent);
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed; the start command
     * carries no work, which arrives only through the binder.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    /**
     * Clearing the bound flag triggers stopIfIdle, so the service stops at once when no upload is
     * running, or otherwise later from the end of UploadTask.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // let the service stop itself once it is idle
        if (binder != null) {
            binder.setBound(false);
        }
        return super.onUnbind(intent);
    }

    /**
     * Uses three locks: the state object's monitor for the upload state and for sending it,
     * stateLock for the bound flag and stopping, and the clients list for registration.
     * broadcastState always takes the state monitor before the clients lock.
     */
    class FailsafeBinder extends FailsafeService2.FailsafeServiceStub {
        private boolean bound;
        private final List<android.os.Messenger> clients = new ArrayList<>();
        private final Object stateLock = new Object();
        private final FailsafeServiceState state = new FailsafeServiceState();

        private FailsafeBinder() {}

        /**
         * Cancels the notification that showNotification posts, matched by the same id.
         */
        private void cancelNotification() {
            ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(43217778);
        }

        /**
         * Fills doc with the metadata the logs upload uses, with the job id as its team id, and
         * returns the archive file. Returns null when there is no archive or anything throws; in
         * the throwing case doc may be partly filled, and UploadTask then skips the logs step.
         */
        private File zipLogs(final Document doc, String jobId) {
            File logFile;
            try {
                final LogBackend.LogArchive archive = SdkLogger.getFileLogs();
                if (archive == null || archive.getZipFile() == null) {
                    getLog().logNotice("Couldn't find any logs to zip");
                    return null;
                }
                logFile = archive.getZipFile();
                doc.setMimeType("application/x-gzip");
                doc.setName("zipped_logs");
                doc.setTeamId(jobId);
                doc.setSize(logFile.length());
                doc.setIsPending(true);
            } catch (Throwable t) {
                getLog().logError(t);
                logFile = null;
            }
            return logFile;
        }

        /**
         * Runs on the USER pool, submitted by cancelTask. The server fetch happens outside the
         * state lock so clients are not blocked. The job's title becomes the state's url and its
         * team id becomes the state's message, which UploadTask later reads as the team id for
         * every upload. A missing job or any error is only logged, and the span always finishes.
         */
        private void loadJob(String jobId, boolean background) {
            final Trace2 span = Tracer.startSpan("FailsafeService")
                    .withTag("jobId", jobId);
            final LoggerContext ctx = LoggerContext.ofSpan(span, true).withJobId(jobId);

            try {
                final JobModular job = JobManager.getInstance().fetchJobFromServer(jobId, span);
                if (job == null) {
                    getLog().errorWithContext("Can't find JobModular for the current jobId", ctx);
                    return;
                }

                synchronized (state) {
                    state
                            .setUrl(job.getTitle())
                            .setMessage(job.getTeamId());
                    broadcastState(background);
                }

            } catch (Throwable t) {
                getLog().logErrorWithContext(t, ctx);
            } finally {
                span.finish();
            }
        }

        /**
         * Reads the path under the state lock so that tapping the notification opens
         * FailsafeActivity for the current job. The ongoing and no-clear flags stop the user from
         * swiping it away; it goes away through cancelNotification.
         */
        private void showNotification(String title, String text) {
            final Context context = getApplicationContext();
            final PendingIntent contentIntent;
            synchronized (state) {
                contentIntent = FailsafeActivity.createPendingIntent(43217778, context, state.getPath());
            }

            final Notification status = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.ic_menu)
                    .build();

            status.flags |= (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR);

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(43217778, status);
        }

        /**
         * Returns the label shown as the state's operation; a type that matches none of the checks
         * gives an empty string.
         */
        private String describeFileType(String mimeType) {
            String text = "";
            if (HttpUtils.isImage(mimeType)) {
                text = getString(R.string.failsafe_image);
            } else if (HttpUtils.isAudio(mimeType)) {
                text = getString(R.string.failsafe_audio);
            } else if (HttpUtils.isVideo(mimeType)) {
                text = getString(R.string.failsafe_video);
            } else if (HttpUtils.isGzip(mimeType)) {
                text = getString(R.string.failsafe_logs);
            }
            return text;
        }

        /**
         * When background is set, it first refreshes the notification from the state's url and
         * operation. One Bundle carrying the state object is shared by every message, and replyTo
         * is the receiving Messenger itself. A client that fails is logged and stays registered,
         * and the loop moves on to the next client.
         */
        private void broadcastState(boolean background) {
            synchronized (state) {
                if (background) {
                    showNotification(getString(R.string.failsafe_uploading_no_steps, state.getUrl()), state.getOperation());
                }

                final Bundle data = new Bundle();
                data.putParcelable("FAILSAFE_SERVICE_STATE", state);
                // send a message to all attached clients
                synchronized (clients) {
                    for (android.os.Messenger client : clients) {
                        final Message msg = Message.obtain();
                        msg.setData(data);
                        msg.replyTo = client;
                        try {
                            client.send(msg);
                        } catch (RemoteException e) {
                            getLog().logError(e);
                        }
                    }
                }
            }
        }

        /**
         * Called from setBound and from the end of UploadTask, so whichever happens last,
         * unbinding or the upload ending, stops the service. Clearing the clients and dropping the
         * binder means a later bind starts fresh.
         */
        private void stopIfIdle() {
            synchronized (stateLock) {
                // stop the service if it's unbound and idle
                if (!isBound() && !state.isRunning()) {
                    getLog().logInfo("Stopping Failsafe Service");
                    stopSelf();
                    synchronized (clients) {
                        clients.clear();
                    }
                    binder = null;
                }
            }
        }

        /**
         * True only while the state value is 1, which hasTask sets before submitting UploadTask; a
         * shutdown's 4 or any end state makes it false.
         */
        @Override
        public boolean isBusy() {
            return state.getState() == 1;
        }

        protected boolean isBound() {
            synchronized (stateLock) {
                return bound;
            }
        }

        /**
         * Calls stopIfIdle while still holding stateLock; the nested synchronized block inside it
         * is fine because Java monitors are re-entrant.
         */
        protected void setBound(boolean b) {
            synchronized (stateLock) {
                bound = b;
                // if we're unbinding while idle, kill ourselves
                stopIfIdle();
            }
        }

        @Override
        public void unregisterClient(Messenger msgr) {
            synchronized (clients) {
                clients.remove(msgr);
            }
        }

        /**
         * Prepares a job for upload rather than cancelling one. It is refused while isActive is
         * true. Otherwise it resets the state, then either stores the job id as the path with
         * retryCount as the number of progress steps, or sets state 2 when the job has no pending
         * records. For example, three pending documents give retryCount 5: three document steps
         * plus the JSON step and the logs step. Only with pending records does loadJob's later
         * broadcast also update the notification.
         */
        @Override
        public void cancelTask(String jobId) {
            boolean background = false;
            synchronized (state) {
                // refuse while an upload is already running
                if (isActive()) {
                    getLog().logVerbose(getString(R.string.failsafe_error_upload_in_progress));
                    broadcastState(background);
                    return;
                }

                // reset state no matter what
                state.reset();

                // An empty id still leaves the state reset, and clients are told about it.
                if (TextUtils.isEmpty(jobId)) {
                    getLog().logVerbose(getString(R.string.failsafe_error_finding_job));
                    broadcastState(background);
                    return;
                }

                final FailsafeRecordsManager docManager = (FailsafeRecordsManager) FailsafeRecordsManager.getInstance();
                if (docManager.hasPendingRecords(jobId)) {
                    background = true;
                    state
                            .setPath(jobId)
                            .setRetryCount(((int) docManager.getDocumentCount(jobId)) + 2);
                } else {
                    state.setState(2);
                }
            }

            if (TextUtils.isEmpty(jobId)) {
                getLog().logVerbose("jobId can't be empty");
                return;
            }

            // The lambda needs an effectively final copy of background.
            final boolean b = background;
            ThreadPoolTaskExecutor.getInstance().submitWithPriority(
                    () -> loadJob(jobId, b),
                    TaskExecutor.ExecutorPool.USER,
                    TaskExecutor.Priority.ULTRA);
        }

        @Override
        public FailsafeServiceState getState() {
            return state;
        }

        /**
         * Delegates to the state's isRunning; the refusals in cancelTask and hasTask, and
         * stopIfIdle, all depend on it.
         */
        @Override
        public boolean isActive() {
            return state.isRunning();
        }

        /**
         * Adding the same Messenger twice is ignored, so each client gets one message per
         * broadcast.
         */
        @Override
        public void registerClient(android.os.Messenger msgr) {
            synchronized (clients) {
                if (!clients.contains(msgr)) {
                    clients.add(msgr);
                }
            }
        }

        /**
         * Starts the upload despite its name. It needs cancelTask to have set a path first and
         * returns false while isActive is true or the path is empty. The job id passed in is
         * stored as the state's source, which UploadTask sends as the comment on the JSON and logs
         * uploads. The state is written under the lock before the task is submitted, so the task
         * reads these values as set here.
         */
        @Override
        public synchronized boolean hasTask(String jobId) {
            synchronized (state) {
                getLog().logVerbose("startUpload was called while " + (isActive() ? "uploading" : "idle"));
                if (isActive()) {
                    getLog().logVerbose(getString(R.string.failsafe_error_upload_in_progress));
                    return false;
                }

                if (TextUtils.isEmpty(state.getPath())) {
                    getLog().logVerbose("JobId is not set");
                    return false;
                }

                state
                        .setState(1)
                        .setSource(jobId);
            }
            ThreadPoolTaskExecutor.getInstance().submitWithPriority(
                    new UploadTask(),
                    TaskExecutor.ExecutorPool.NETWORK,
                    TaskExecutor.Priority.ULTRA);
            return true;
        }

        /**
         * Only an upload in state 1 moves to 4. UploadTask's step sees 4 before the next upload
         * and stops, so an upload already in flight completes first. In any other state nothing
         * changes.
         */
        @Override
        public synchronized void shutdown() {
            synchronized (state) {
                if (state.getState() == 1) {
                    state.setState(4);
                }
            }
        }

        /**
         * Uploads what the failsafe keeps for the job named by the state's path: each pending
         * document, then the job's event records as one JSON document, then the zipped logs; the
         * user's comment (the state's source, from hasTask) goes with the last two as their caption.
         * Every upload is one step of the progress, retryCount steps in all. The run ends in state 3
         * when everything went up and in state 2 when an upload failed; a shutdown (state 4) stops
         * it between two uploads and leaves state 0.
         */
        private class UploadTask implements Runnable {

            @Override
            public void run() {
                // Copied once under the lock so the whole run uses one job id, team id and comment
                // even if the state changes meanwhile.
                final String jobId;
                final String teamId;
                final String comment;
                synchronized (state) {
                    jobId = state.getPath();
                    teamId = state.getMessage();
                    comment = state.getSource();
                }
                final Trace2 span = Tracer.startSpan("FailsafeUpload").withTag("jobId", jobId);
                // Stays 3 unless a shutdown stops the run (0) or something throws (2); the finally
                // block writes it on every exit path.
                int endState = 3;
                try {
                    final FailsafeRecordsManager records = (FailsafeRecordsManager) FailsafeRecordsManager.getInstance();
                    final List<Document> documents = new ArrayList<>();
                    final JSONObject payload = new JSONObject();
                    // Fills payload with the job's records and documents with its pending
                    // documents, and reports whether there are any records to send.
                    final boolean hasRecords = records.fillUploadPayload(jobId, teamId, payload, documents);

                    // Each non-null document takes one progress step, even when its file entry is
                    // missing and nothing is uploaded for it.
                    for (Document document : documents) {
                        if (document == null) {
                            continue;
                        }
                        if (!step(document.getMimeType())) {
                            endState = 0;
                            return;
                        }
                        FileEntry entry = DocumentsManagerImpl.getInstance().getStepById(document.getId());
                        if (entry != null) {
                            // The entry resolves to the local file path that is handed to the
                            // uploader.
                            String path = entry.resolvePath(DefaultEndpointProvider.getInstance());
                            MediaUploader.uploadToServer(new MediaUploader.UploadParams(path, document.getMimeType(), teamId,
                                    null, document.getId(), null, null, false, null, document.getSize(), null,
                                    document.getName(), false, 0, jobId), span);
                        }
                    }

                    if (hasRecords) {
                        if (!step("application/json")) {
                            endState = 0;
                            return;
                        }
                        // The JSON is sent from memory as a stream, and its UTF-8 byte length, not
                        // its character count, is given as the size.
                        byte[] json = payload.toString().getBytes(StandardCharsets.UTF_8);
                        MediaUploader.uploadToServer(new MediaUploader.UploadParams(null, "application/json", teamId,
                                null, null, null, comment, false, null, json.length, new ByteArrayInputStream(json),
                                "failsafe_" + jobId + ".json", false, json.length, jobId), span);
                    }

                    final Document logs = new Document();
                    final File logFile = zipLogs(logs, jobId);
                    // A null file means there are no logs, so no progress step is taken for them.
                    if (logFile != null) {
                        if (!step(logs.getMimeType())) {
                            endState = 0;
                            return;
                        }
                        MediaUploader.uploadToServer(new MediaUploader.UploadParams(logFile.getPath(), logs.getMimeType(),
                                teamId, null, null, null, comment, false, null, logs.getSize(), null, logs.getName(),
                                false, 0, jobId), span);
                    }
                } catch (Throwable t) {
                    // Any throw, including one from a single upload, ends the whole run in state
                    // 2.
                    getLog().logErrorWithContext(t, LoggerContext.ofSpan(span, true).withJobId(jobId));
                    endState = 2;
                } finally {
                    // Writing the end state and broadcasting with background true posts the
                    // notification once more, and the cancel right after removes it. Calling
                    // stopIfIdle last lets the service stop if the client has already unbound.
                    synchronized (state) {
                        state.setState(endState);
                        broadcastState(true);
                    }
                    cancelNotification();
                    span.finish();
                    stopIfIdle();
                }
            }

            /**
             * Moves the progress on to the next upload and tells the clients; false when a
             * shutdown asked the upload to stop.
             */
            private boolean step(String mimeType) {
                // Checking for 4 and advancing the progress under one lock means a shutdown either
                // lands before this step, stopping the run, or after it, letting this upload go
                // ahead.
                synchronized (state) {
                    if (state.getState() == 4) {
                        return false;
                    }
                    state.setProgress(state.getProgress() + 1).setOperation(describeFileType(mimeType));
                    broadcastState(true);
                }
                return true;
            }

            /**
             * Uses the same id as showNotification, so it removes the upload's ongoing
             * notification.
             */
            private void cancelNotification() {
                ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE))
                        .cancel(43217778);
            }
        }
    }
}
