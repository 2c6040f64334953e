/*
 * Static helpers for sync bookkeeping. They decide what a sync failure does to a sync item, reach
 * the job registry and the auto-sync flag through the application singleton, and recompute an
 * aggregate state from per-state counters. handleSyncError either resets the item to state 0 or
 * hands the failure to handleFetchFailure. That method moves the item to state 3 or completes it
 * with the error.
 */
package sync;

import app.director.database.DaoSession;
import app.net.NetworkErrors;
import api.error.ErrorCode;
import api.error.SystemException;
import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.db.ExecutionDataRepository;
import errors.WrappedException;
import logger.SdkLogger;

public abstract class SyncHelper {

    private static SdkLogger log = new SdkLogger(SyncHelper.class);

    /**
     * Returns false only when a non-null item fails and handleFetchFailure marks it for a retry. A
     * null item, a reset to state 0, or a failure completed with its error all return true.
     */
    public static boolean handleSyncError(SyncItem syncItem, Throwable throwable, InternalJob internalJob, DaoSession jobSession) {
        if (syncItem != null) {
            // without an error the connectivity decides, otherwise whether the error is transient
            boolean connected = (throwable == null) ? DirectorApp.getInstance().getConnectivity().isConnected() : NetworkErrors.isTransientError(throwable);
            if (connected) {
                syncItem.setState(0);
            } else {
                if (handleFetchFailure(syncItem, throwable, internalJob, jobSession)) {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    private static boolean handleFetchFailure(SyncItem lastSyncItem, Throwable throwable, InternalJob internalJob, DaoSession jobSession) {
        // Any throwable that is not already a SystemException is wrapped so that its error code
        // can be read.
        SystemException ex = throwable instanceof SystemException ? (SystemException) throwable : new WrappedException(throwable);
        boolean noOp = ex.getErrorCode() == ErrorCode.NOOP;
        // A retry needs a session and a job that is neither a retry nor cancelled and has no
        // pending integration responses. A NOOP code also parks the item in state 3, but then the
        // method returns false.
        boolean retry = jobSession != null && internalJob != null && !internalJob.isRetry() && !internalJob.isCancelled() && !ExecutionDataRepository.hasPendingIntegrationResponses(internalJob.getId(), jobSession);
        if (noOp || retry) {
            lastSyncItem.setState(3);
        } else {
            lastSyncItem.completeWith(ex);
        }

        if (!noOp && (retry)) {
            log.logNotice("Job " + internalJob.getId() + " data fetch attempt failed while no pending sync nor dirty.  Skip.");
        }

        return !noOp && retry;
    }

    public static JobSyncEvent getJobByKey(String jobKey) {
        return DirectorApp.getInstance().getSignalingService().getJobSync(jobKey);
    }

    public static void setAutoSyncEnabled(boolean enabled) {
        DirectorApp.getInstance().getAnalyticsTracker().setAutoSyncEnabled(enabled);
    }

    /**
     * True only for status 2 while goingDown is set; such a status is left out of the counters.
     */
    private static boolean isPendingWithFlag(int status, boolean goingDown) {
        if (status != 2) return false;
        boolean pendingWithFlag = goingDown;
        return pendingWithFlag;
    }

    /**
     * statusCounts is indexed by state and updated in place, so it needs a slot for every status
     * passed, and its counts carry over between calls. An oldStatus of -1 means there is no
     * earlier state to remove. The result is the first state with a positive count in the order 1,
     * 2, 0, falling back to 3. Example: counts {0,1,0,0}, old 1, new 3, goingDown false gives
     * {0,0,0,1} and returns 3.
     */
    public static int computeState(int[] statusCounts, int oldStatus, int newStatus, boolean goingDown) {
        //build the state counter
        if (oldStatus != -1 && !isPendingWithFlag(oldStatus, goingDown)) {
            statusCounts[oldStatus]--;
        }
        if (!isPendingWithFlag(newStatus, goingDown)) {
            statusCounts[newStatus]++;
        }

        return statusCounts[1] > 0 ? 1 : statusCounts[2] > 0 ? 2 : statusCounts[0] > 0 ? 0 : 3;
    }
}
