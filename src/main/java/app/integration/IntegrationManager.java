/*
 * Decides whether job steps or notification template fields involve integrations, and sends an
 * integration field value to the notification templates service once earlier work for the same job
 * has settled. A per-job counter, guarded by the countByKey monitor, is raised by incrementCount
 * and lowered by decrementCount. sendIntegration blocks while that counter is above zero, then
 * waits for the step's pending count and for pending integration responses to sync, and only then
 * posts the value. Because of these waits it holds the calling thread for as long as they last.
 */
package app.integration;

import android.content.Context;

import app.director.database.DaoSession;

import app.idmapper.IdMapper;

import app.jobs2.StepStateManager;

import app.mapping.RequestFactory;

import app.model.FieldType;

import app.notification2.NotificationClient;
import app.notification2.NotificationTemplateField;
import app.notification2.Source;

import app.reference.NotificationTarget;

import app.step.Field2;

import app.task.TaskExecutor;

import app.util2.StringUtils;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.JobStep;
import com.wi.director.persistence.db.ExecutionDataRepository;

import endpoints.EndpointProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logger.SdkLogger;

import lombok.SneakyThrows;

import sync.JobSyncEvent;
import sync.SyncHelper;
import sync.SyncItem;
import sync.SyncItemBase;
import sync.SyncingStateManager;

import tracking.EventTracker;
import tracking.EventTrackerBroadcaster;

public class IntegrationManager {
    private SdkLogger logger = new SdkLogger("IntegrationManager");

    /**
     * Returns true as soon as any field has a target that is enabled and whose config value is not
     * blank; an empty list, or fields without such targets, give false.
     */
    public static boolean hasSyncableField(List<NotificationTemplateField> fields) {
        if (StringUtils.isNotEmpty(fields)) {
            for (NotificationTemplateField f : fields) {
                if (StringUtils.isNotEmpty(f.getTargets())) {
                    for (NotificationTarget t : f.getTargets()) {
                        if (t.isEnabled() && StringUtils.isNotBlank(t.getConfig().value)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the shared instance kept by the application object instead of building a new one.
     */
    public static IntegrationManager getInstance() {
        return DirectorApp.getInstance2().getChatManager();
    }

    /**
     * Source of the notification templates URL used by both client factories.
     */
    private EndpointProvider context;
    /**
     * Supplies the per-job sync state from which sendIntegration creates its tracking sync item.
     */
    private SyncingStateManager jobQueue;
    private EventTracker sender;
    /**
     * Runs the recheck of pending integration responses after each sync state change, on the
     * general pool at high priority.
     */
    private TaskExecutor executor;
    /**
     * Database session passed to the pending integration response query.
     */
    private DaoSession syncer;
    private AccountManager accountManager;

    public IntegrationManager(EndpointProvider context, SyncingStateManager queue, EventTracker sender,
                              TaskExecutor executor, DaoSession syncer, AccountManager accountManager) {
        this.context = context;
        jobQueue = queue;
        this.sender = sender;
        this.executor = executor;
        this.syncer = syncer;
        this.accountManager = accountManager;
    }

    /**
     * Walks the step tree depth first. A step with an active implementation is judged by its
     * children, stopping at the first child that qualifies. A step with a step implementation
     * qualifies when any non-null field carries notification templates, has the Integration type
     * or is auto-populated by other fields. A null step, or one with neither implementation,
     * yields false; hasActiveImpl is tested first, so it decides when both hold.
     */
    public static boolean hasIntegration(JobStep step) {
        boolean hasIm = false;

        if (step != null) {
            if (step.hasActiveImpl()) {
                for (JobStep l : step.loadChildren()) {
                    hasIm = hasIntegration(l);

                    if (hasIm) {
                        break;
                    }
                }
            } else if (step.hasStepImpl()) {
                List<Field2> fields = step.getStepImplView().getStepFields();

                if (StringUtils.isNotEmpty(fields)) {
                    for (Field2 f : fields) {
                        if (f != null && (f.hasNotificationTemplatesField() ||
                                f.type == FieldType.Integration ||
                                StringUtils.isNotEmpty(f.getAutoPopulatedByFields()))) {
                            hasIm = true;
                            break;
                        }
                    }
                }
            }
        }

        return hasIm;
    }

    /**
     * Number of outstanding operations per job key; this map is also the lock for listeners, so
     * every read or change of either happens inside synchronized (countByKey).
     */
    private final Map countByKey = new HashMap();
    /**
     * Listeners registered by waiting sendIntegration calls, each told when a key's count is zero
     * after a decrement.
     */
    private List listeners = new ArrayList();

    private interface CountListener {
        void onCountZero(String key);
    }

    /**
     * Lowers a positive count by one; a missing or zero count is only logged and left as is.
     * Listeners are notified whenever the stored count is zero after this call, which also covers
     * a call that found it already at zero, e.g. counts 1 then 0 notify, and a further call at 0
     * notifies again.
     */
    public void decrementCount(String jobId) {
        synchronized (countByKey) {
            Integer count = (Integer) countByKey.get(jobId);

            if (count != null && count > 0) {
                count--;
                countByKey.put(jobId, count);
            } else {
                logger.logNotice("the count shouldn't be 0 when decrementing " + jobId);
            }

            if (count != null && count == 0) {
                // Runs while holding the lock, so a listener must not block; the ones added by
                // sendIntegration only count down a latch.
                for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                    CountListener l = (CountListener) i.next();
                    l.onCountZero(jobId);
                }
            }
        }
    }

    /**
     * Client without a token, used when the account is not an OIDC user.
     */
    protected NotificationClient createClient() {
        return RequestFactory.newEventClient(context.getNotificationTemplatesUrl());
    }

    /**
     * Client carrying the given access token, used for OIDC users.
     */
    protected NotificationClient createClientFor(String token) {
        return RequestFactory.newKeyedEventClient(context.getNotificationTemplatesUrl(), token);
    }

    /**
     * Maps the job id to its local id, falling back to the job id itself.
     */
    protected String encodeValue(Source src) {
        return IdMapper.getLocalIdOrDefault(src.jobId, src.jobId);
    }

    /**
     * Starts a key at 1 on first use; each call should be matched later by one decrementCount so
     * that a waiting sendIntegration is released.
     */
    public void incrementCount(String jobId) {
        synchronized (countByKey) {
            Integer count = (Integer) countByKey.get(jobId);

            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }

            countByKey.put(jobId, count);
        }
    }

    @SneakyThrows
    public void sendIntegration(String fieldVal, final Source src, final JobSyncEvent event,
                                final StepStateManager inputView, final Context currentActivity) {
        final CountDownLatch latch = new CountDownLatch(1);

        boolean hasCounts = false;
        CountListener listener = null;

        // The count check and the listener registration share one lock, so a decrement cannot land
        // between them and be missed.
        synchronized (countByKey) {
            Integer count = (Integer) countByKey.get(event.getJobKey());

            if (count != null && count > 0) {
                hasCounts = true;
            }

            if (hasCounts) {
                listener = new CountListener() {
                    @Override
                    public void onCountZero(String key) {
                        if (key.equals(event.getJobKey())) {
                            latch.countDown();
                        }
                    }
                };

                listeners.add(listener);
            }
        }

        if (hasCounts) {
            try {
                // The await result is ignored: after 60 seconds without reaching zero the send
                // goes ahead anyway, and the finally removes the listener in every case.
                latch.await(60, TimeUnit.SECONDS);
            } finally {
                synchronized (countByKey) {
                    listeners.remove(listener);
                }
            }
        }

        final CountDownLatch syncDone = new CountDownLatch(1);
        final CountDownLatch pendingDone = new CountDownLatch(1);

        // The returned current count decides whether to wait; this wait has no time limit, and an
        // interrupt ends it early.
        int pendingCount = inputView.addPendingCountListener(new StepStateManager.PendingCountListener() {
            @Override
            public void onPendingChanged(int value) {
                // Release the wait once nothing is pending any more.
                if (value == 0) {
                    inputView.removePendingCountListener(this);
                    pendingDone.countDown();
                }
            }
        });

        if (pendingCount > 0) {
            try {
                pendingDone.await();
            } catch (InterruptedException e) {
                //ignore ,not much we can do.
                logger.logInfoCause(e);
            }
        }

        // Registered before the pending check, so a state change between that check and the await
        // is not lost; each change schedules a recheck, and the first one that finds nothing
        // pending removes the listener and releases syncDone.
        event.addSyncItemListener(new SyncItem.SyncItemListener() {
            @Override
            public void onStateChanged(int oldState, int newState, SyncItem item, boolean syncFields) {
                final SyncItem.SyncItemListener self = this;

                executor.submitWithPriority(new Runnable() {
                    @Override
                    public void run() {
                        if (!ExecutionDataRepository.hasPendingIntegrationResponses(event.getJobKey(), syncer)) {
                            event.removeSyncItemListener(self);
                            syncDone.countDown();
                        }
                    }
                }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
            }
        });

        // Wait until pending integration responses have been synced.
        if (ExecutionDataRepository.hasPendingIntegrationResponses(event.getJobKey(), syncer)) {
            boolean finished = false;

            try {
                finished = syncDone.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interruption is reported as a timeout below.
            }

            // State 2 is the sync error state.
            if (!finished || event.getState() == 2) {
                // Both messages come from the activity's resources; the timeout message wins when
                // the wait timed out, even if the state is also 2.
                throw new Throwable(!finished ?
                        currentActivity.getString(R.string.data_timed_out) :
                        currentActivity.getString(R.string.integration_sync_error) );
            }
        }

        // Tracking item for this send, keyed by the source's hash code; its state is set on
        // success, or by handleSyncError on failure.
        SyncItemBase jobSync = jobQueue.getOrCreateJob(src.getJobId()).
                getFactory().createSyncItem(1, true, src.hashCode());
        NotificationClient client = null;

        if (accountManager.isOidcUser()) {
            client = createClientFor(accountManager.getOidcAccessToken());
        } else {
            client = createClient();
        }

        logger.logWarning("Sending integration " + src.getJobBaseStepId() + " field " +
            src.getFieldId());

        try {
            // Overwrites src.jobId with the mapped local id before sending, so the caller's Source
            // object keeps the mapped id afterwards.
            src.jobId = encodeValue(src);
            client.notifyWithOptions(fieldVal, src);
            jobSync.setState(3);

        } catch (Exception e) {
            SyncHelper.handleSyncError(jobSync, e, null, null);
            logger.errorWithCauseMessage("job id: " + src.getJobId() +
                    " Job Step Id: " + src.getJobBaseStepId() + " Field Id: " + src.getFieldId(), e);
            sender.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("template_service_notify").
                    setTitle(src.jobId));
            // Rethrown after logging and reporting so the caller still sees the failure; the
            // finally closes the client on both paths.
            throw e;
        } finally {
            RequestFactory.closeQuietly(client);
        }
    }
}
