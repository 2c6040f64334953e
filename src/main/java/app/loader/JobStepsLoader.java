package app.loader;

import android.os.Handler;
import android.os.Looper;

import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import app.director.database.InternalJobUser;
import app.jobs2.BaseJobManager;
import app.jobs2.JobUserManager;
import app.jobs2.StepStateManager;
import app.util.ProgressTracker;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalMessageDao;

import event.bus.EventBus;

import logger.SdkLogger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the job list shows of one job without opening it: the progress of its steps, the roles
 * the signed-in user holds in it and its latest message. ReferenceCache keeps one loader per job.
 * The data is loaded in the background; when it changes, the listener given to loadProgress is
 * told on the main thread and event 105 is posted with this loader.
 */
public class JobStepsLoader {

    /**
     * Told the new progress of the job's steps.
     */
    public interface StepChangeListener {
        void onStepsChanged(ProgressTracker progress);
    }

    private static final SdkLogger LOG = new SdkLogger("JobStepsLoader");
    /**
     * One background thread for all loaders, so loads never pile up on the task pools.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final DaoSession repository;
    private final BaseJobManager jobs;
    private final JobUserManager jobUsers;
    private final AccountManager accountManager;
    private final String jobId;

    /**
     * Counts as the job list reads them: failed is the number of completed steps, completed the
     * number of hidden ones and started the number of all steps.
     */
    private final ProgressTracker progress = new ProgressTracker();
    private Set<String> roleIds = Collections.emptySet();
    private ExecutionRecord latestMessage;
    private boolean loaded;
    private boolean loading;
    private int version;
    private boolean completed;
    private WeakReference<StepChangeListener> listener;

    public JobStepsLoader(DaoSession repository, BaseJobManager jobs, JobUserManager jobUsers,
                          AccountManager accountManager, String jobId) {
        this.repository = repository;
        this.jobs = jobs;
        this.jobUsers = jobUsers;
        this.accountManager = accountManager;
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * The progress known now; a load starts when none has run since the last invalidate, and the
     * listener then gets the result.
     */
    public synchronized ProgressTracker loadProgress(WeakReference<StepChangeListener> listener) {
        this.listener = listener;
        if (!loaded) {
            loadAsync();
        }
        return new ProgressTracker(progress);
    }

    /**
     * The data is stale; it is loaded again.
     */
    public void invalidate(String reason) {
        synchronized (this) {
            loaded = false;
            version++;
        }
        LOG.logVerbose("invalidate " + jobId + ": " + reason);
        loadAsync();
    }

    public void setCompleted(boolean completed) {
        boolean changed;
        synchronized (this) {
            changed = this.completed != completed;
            this.completed = completed;
        }
        if (changed) {
            EventBus.getInstance().post(105, this);
        }
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    /**
     * Whether the signed-in user holds the role in this job. Valid after load.
     */
    public synchronized boolean hasRole(String roleId) {
        return roleId != null && roleIds.contains(roleId);
    }

    /**
     * The job's latest message, or null. Valid after load.
     */
    public synchronized ExecutionRecord getExecutionRecord() {
        return latestMessage;
    }

    /**
     * Loads the data on the calling thread.
     */
    public void load() {
        int startVersion;
        synchronized (this) {
            startVersion = version;
        }
        ProgressTracker counted = new ProgressTracker();
        Set<String> roles = new HashSet<>();
        ExecutionRecord message = null;
        try {
            InternalJob job = jobs.getJobById(jobId);
            if (job != null) {
                InternalBaseStep root = job.getQueue();
                if (root != null) {
                    StepStateManager.openBlocking(jobId).visitSteps(counted, root.loadChildren());
                }
            }

            String userId = accountManager.getActiveUserId();
            for (InternalJobUser jobUser : (List<InternalJobUser>) jobUsers.listByJob(jobId)) {
                if (userId != null && userId.equals(jobUser.getUserId()) && jobUser.getRemovedAt() == 0L) {
                    roles.add(jobUser.getRoleId());
                }
            }

            List messages = repository.messageDao().queryBuilder()
                    .where(InternalMessageDao.Properties.ClientJobId.eq(jobId))
                    .orderDesc(InternalMessageDao.Properties.Timestamp)
                    .limit(1)
                    .list();
            if (!messages.isEmpty()) {
                message = (ExecutionRecord) messages.get(0);
            }
        } catch (Throwable t) {
            LOG.logError(t);
        }

        boolean changed;
        boolean stale;
        synchronized (this) {
            changed = !progress.isSameAs(counted);
            progress.copyFrom(counted);
            roleIds = roles;
            latestMessage = message;
            stale = version != startVersion;
            loaded = !stale;
            loading = false;
        }
        if (changed) {
            notifyChanged();
        }
        if (stale) {
            loadAsync();
        }
    }

    private void loadAsync() {
        synchronized (this) {
            if (loading) {
                return;
            }
            loading = true;
        }
        LOADER.execute(this::load);
    }

    private void notifyChanged() {
        MAIN.post(() -> {
            StepChangeListener current;
            ProgressTracker snapshot;
            synchronized (this) {
                current = listener != null ? listener.get() : null;
                snapshot = new ProgressTracker(progress);
            }
            if (current != null) {
                current.onStepsChanged(snapshot);
            }
            EventBus.getInstance().post(105, this);
        });
    }
}
