/*
 * Keeps one JobStepsLoader per job id in a process-wide map of weak references, and invalidates or
 * updates those loaders for given jobs. getOrCreate is the only way other methods reach the map:
 * it returns the live loader for an id or builds and stores a new one. A job counts as pending
 * when its id is non-empty and its completed time is 0; the list-based invalidations act only on
 * pending jobs, and postState and invalidateEntries run on the handler taken from the settings
 * object.
 */
package app.jobs2;

import android.os.Handler;
import android.text.TextUtils;

import app.director.database.DaoSession;
import app.jobs.JobModular;
import app.loader.JobStepsLoader;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;

import event.bus.EventBus;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Used to cache JobStepsLoader by jobId.
 */
public class ReferenceCache {
    /**
     * Static, so all instances share one map. The values are WeakReferences, so a loader that
     * nothing else holds can be collected and is rebuilt on the next lookup.
     */
    private static final Map cache = new ConcurrentHashMap();
    private final DaoSession repository;
    private final BaseJobManager settings;
    private final JobUserManager dispatcher;
    private final AccountManager accountManager;
    private Handler handler;

    public ReferenceCache(DaoSession repository,
                          BaseJobManager settings,
                          JobUserManager dispatcher,
                          AccountManager accountManager) {
        this.repository = repository;
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.accountManager = accountManager;

        handler = settings.getHandler();
    }

    static boolean canSync(ReferenceCache cache, String jobId, long createdOnMillis) {
        return cache.isPending(jobId, createdOnMillis);
    }

    private boolean isPending(String jobId, long completedOnMillis) {
        return !TextUtils.isEmpty(jobId) && completedOnMillis == 0;
    }

    /**
     * jobId must be non-null, because ConcurrentHashMap rejects null keys; a cleared reference is
     * replaced by a new loader built from this instance's dependencies.
     */
    public JobStepsLoader getOrCreate(String jobId) {
        JobStepsLoader loader = null;

        Reference reference = (WeakReference) cache.get(jobId);
        if (reference != null) {
            loader = (JobStepsLoader)reference.get();
        }

        if (loader == null) {
            loader = new JobStepsLoader(repository, settings, dispatcher, accountManager, jobId);
            cache.put(jobId, new WeakReference(loader));
        }

        return loader;
    }

    /**
     * Invalidates every listed id whether or not it is pending, creates loaders that do not exist
     * yet, and passes the id itself to invalidate.
     */
    public void invalidateAll(Collection jobIds) {
        for (String jobId : (Collection<String>) jobIds) {
            JobStepsLoader loader = getOrCreate(jobId);
            loader.invalidate(jobId);
        }
    }

    /**
     * Invalidates the loaders of the given jobs that are still pending.
     */
    public void invalidateJobs(List jobs, String reason) {
        for (InternalJob job : (List<InternalJob>) jobs) {
            // The pending test uses getCompletedAt(), so only jobs whose value is 0 are invalidated.
            if (job != null && isPending(job.getId(), job.getCompletedAt())) {
                JobStepsLoader loader = getOrCreate(job.getId());
                loader.invalidate(reason);
            }
        }

        // Posted once after the loop, even when the list is empty or no job was pending.
        EventBus.getInstance().post(105, null);
    }

    /**
     * Runs on the handler's thread, creating the loader if needed before setting its completed
     * flag.
     */
    public void postState(String id, boolean isCompleted) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JobStepsLoader loader = getOrCreate(id);
                if (loader != null) {
                    loader.setCompleted(isCompleted);
                }
            }
        });
    }

    /**
     * Invalidates the loaders of the given pending entries on the handler's thread.
     */
    public void invalidateEntries(List results, String reason) {
        // The list is copied before posting, so later changes by the caller do not affect the task
        // the handler runs.
        final List copy = new ArrayList(results);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (JobModular entry : (List<JobModular>) copy) {
                    if (entry == null || !ReferenceCache.this.canSync(ReferenceCache.this, entry.id, entry.getCompletedAt())) {
                        continue;
                    }

                    JobStepsLoader loader = getOrCreate(entry.id);
                    loader.invalidate(reason);
                }
            }
        });
    }
}
