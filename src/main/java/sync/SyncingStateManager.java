/*
 * Keeps a registry of per-job sync events, keyed by each event's key, under one composite sync
 * item whose own state starts at 3. Jobs are created on demand by getOrCreateJob and its aliases,
 * and also by a background task that rebuilds events for dirty execution records. Per-key reads
 * and writes synchronize on the object keyLocks hands out and release it in a finally block.
 * requestFlush arms a one-shot flag; the next change of this item's state from 1 to 3 or from 1 to
 * 2 consumes it to switch auto-sync on or off.
 */
package sync;

import android.os.Handler;
import app.director.database.DaoSession;
import app.director.database.JobRecord;
import app.task.KeyedLocks;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import api.error.SystemException;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionDataRepository;
import logger.SdkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncingStateManager extends CompositeSyncItem {

    private static final Object LOCK = new Object();
    private SdkLogger log = new SdkLogger("SyncingStateManager");
    private Handler handler3;
    // Written under this object's lock in putJob and read without it, so the map is a concurrent one.
    private ConcurrentHashMap<String, JobSyncEvent> jobsByKey = new ConcurrentHashMap<>();
    private KeyedLocks keyLocks = new KeyedLocks();

    /**
     * Set by requestFlush and cleared by the first qualifying transition in onStateChanged;
     * compareAndSet lets exactly one transition consume each request.
     */
    private AtomicBoolean pendingFlush = new AtomicBoolean(false);

    private Map pendingKeys=new HashMap();

    public SyncingStateManager(Handler handler) {
        super(3, "SyncingStateManager");
        this.handler3 = handler;
    }

    @Override
    public synchronized void onStateChanged(int oldState, int newState, SyncItem child, boolean downSync) {
        // Captured before the superclass handler runs so the transition of this composite's own
        // state can be seen afterwards.
        int prevState = this.state;
        super.onStateChanged(oldState, newState, child, downSync);
        boolean checkDone = (this.state == 3) && (prevState == 1);
        boolean checkPending = (this.state == 2) && (prevState == 1);
        if (checkDone || checkPending) {
            //only if pending flush was previously set and now cleared
            if (pendingFlush.compareAndSet(true, false)) {
                // The two checks exclude each other, so auto-sync is enabled after a move from 1
                // to 3 and disabled after a move from 1 to 2.
                SyncHelper.setAutoSyncEnabled(checkDone && !checkPending);
            }
        }
    }

    @Override
    protected void addChild(SyncItem child) {

        // Every child must be a JobSyncEvent; any other SyncItem fails this cast with
        // ClassCastException.
        JobSyncEvent jobSyncEvent = (JobSyncEvent) child;
        putJob(jobSyncEvent);
    }


    /**
     * The event always goes to the superclass, but the key map keeps whichever event was stored
     * first for a key. A later event with the same key is therefore not indexed.
     */
    protected synchronized void putJob(JobSyncEvent jobSyncEvent) {
        super.addChild(jobSyncEvent);

        //add itself
        String jobKey = jobSyncEvent.getKey();
        try {
            //obtain lock before check
            synchronized (keyLocks.lock(jobKey)) {
                if (!jobsByKey.containsKey(jobKey)) {
                    jobsByKey.put(jobKey, (JobSyncEvent) jobSyncEvent);
                }
            }
        } finally {
            keyLocks.unlock(jobKey);
        }

    }

    public void resetJobStates(String jobId) {
        // Creates the job if it is absent, then sets every one of its items to state 3 while
        // holding the job's key lock.
        JobSyncEvent jobSync = getOrCreateJob(jobId);
        String jobKey = jobSync.getKey();
        try {
            synchronized (keyLocks.lock(jobKey)) {
                List<SyncItem> allItems = jobSync.getAllItems();
                for (SyncItem syncItem : allItems) {
                    syncItem.setState(3);
                }
            }
        } finally {
            keyLocks.unlock(jobKey);
        }
    }

    public List getErrorJobs() {
        List errorJobs = new ArrayList();

        // Iterates over a snapshot of the keys and re-reads each entry under its lock. A job whose
        // state is not 2, or whose entry disappeared in the meantime, is left out.
        Set<String> jobKeys = new HashSet(jobsByKey.keySet());
        for (String jobKey : jobKeys) {
            try {
                //obtain lock before check
                synchronized (keyLocks.lock(jobKey)) {
                    JobSyncEvent jobSync = (JobSyncEvent) jobsByKey.get(jobKey);
                    if (jobSync != null && jobSync.getState() == 2) {
                        errorJobs.add(jobSync);
                    }
                }
            } finally {
                keyLocks.unlock(jobKey);
            }
        }

        return errorJobs;
    }

    //create job
    /**
     * Other names of getOrCreateJob.
     */
    public JobSyncEvent getJobSync(String jobId) {
        // Like each alias below, an unknown id registers a new event in state 3 rather than
        // returning null.
        return getOrCreateJob(jobId);
    }

    public JobSyncEvent getJobSyncEvent(String jobId) {
        return getOrCreateJob(jobId);
    }

    public JobSyncEvent findJobSync(String jobId) {
        return getOrCreateJob(jobId);
    }

    public JobSyncEvent forJob(String jobId) {
        return getOrCreateJob(jobId);
    }

    public JobSyncEvent get(String jobId) {
        return getOrCreateJob(jobId);
    }

    public JobSyncEvent getEntry(String jobId) {
        return getOrCreateJob(jobId);
    }

    /**
     * Rebuilds the sync items of the records that still wait to be sent.
     */
    public void refresh() {
        // Returns at once; the rebuild runs later on the general thread pool.
        loadDirtyJobs();
    }

    public JobSyncEvent getOrCreateJob(String jobId) {
        String jobKey = JobSyncEvent.buildKey(jobId);
        // A lock-free read serves known jobs. Only a miss takes the key lock and reads again, so
        // two racing callers for the same key end up with a single event.
        JobSyncEvent jobSync = jobsByKey.get(jobKey);
        if (jobSync == null) {
            try {
                //obtain lock before check
                synchronized (keyLocks.lock(jobKey)) {
                    jobSync = jobsByKey.get(jobKey);
                    if (jobSync == null) {
                        //create
                        jobSync = new JobSyncEvent(3, jobId);
                        //save it right away
                        putJob(jobSync);
                    }
                }
            } finally {
                keyLocks.unlock(jobKey);
            }
        }
        return jobSync;
    }

    public void loadDirtyJobs() {
        ThreadPoolTaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                DaoSession jobSession = DatabaseManager.getInstance().getSession();
                // rebuild the sync items of every dirty execution record
                List<JobRecord> dirtyExecutionData = ExecutionDataRepository.getDirtyExecutionData(jobSession);
                for (JobRecord job : dirtyExecutionData) {
                    // Each record is looked up by its note value, and its items are rebuilt
                    // through the job's factory with the arguments 0 and false.
                    JobSyncEvent jobSync = getOrCreateJob(job.getNote());
                    JobSyncEvent.SyncItemFactory factory = jobSync.getFactory();
                    factory.buildFromRecord(job, jobSession, 0, false);
                }
            }
        }, TaskExecutor.ExecutorPool.GENERAL);
    }

    public void logSyncErrors() {

        List syncErrorJobs = getErrorJobs();
        log.logNotice("List of job sync errors from " + syncErrorJobs.size() + " jobs: ");
        StringBuilder sb=new StringBuilder();
        final Iterator<JobSyncEvent> jobIterator = new ArrayList<JobSyncEvent>(syncErrorJobs).iterator();
        while (jobIterator.hasNext()) {
            JobSyncEvent jobSyncEvent = jobIterator.next();
            sb.append("[Job:" + jobSyncEvent.getJobKey() + " with " + jobSyncEvent.getCompletedItems().size() + " sync errors:\n");

            final Iterator<SyncItem> iterator = new ArrayList<SyncItem>(jobSyncEvent.getCompletedItems()).iterator();
            while (iterator.hasNext()) {
                SyncItem errorItem = iterator.next();
                sb.append("  [Key:" + errorItem.getKey());
                SystemException error = errorItem.getData();
                if (error != null) {
                    sb.append(", error:" + error.getErrorCode() + ", message:" + error.getMessage() + ", rqId:" + error.getRqId());
                }

                sb.append(iterator.hasNext() ? "],\n" : "]\n");
            }

            sb.append(jobIterator.hasNext() ? "],\n" : "]\n");
        }

        // Empty only when no job is in state 2, in which case only the count line is logged.
        if(sb.length()>0){
            log.logNotice(sb.toString());
        }
    }

    public void requestFlush() {
        // Only arms the flag; nothing changes until onStateChanged sees a qualifying transition.
        this.pendingFlush.set(true);
    }
}
