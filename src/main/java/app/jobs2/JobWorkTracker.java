package app.jobs2;

import androidx.work.WorkManager;

import com.wi.common.BaseApplication;

/**
 * The background work scheduled for a job. A job's expiration (JobExpirationWorker) is unique
 * work named by the job id, so cancelling that name drops it.
 */
public final class JobWorkTracker {

    private JobWorkTracker() {
    }

    public static void cancel(String jobId) {
        WorkManager.getInstance(BaseApplication.getContext()).cancelUniqueWork(jobId);
    }
}
