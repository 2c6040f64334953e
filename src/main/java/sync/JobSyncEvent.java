/*
 * Tracks the sync items of one job in a key-to-item map and derives the job's own state from them.
 * Callers get items through the inner factory, whose getOrCreate methods look up the key and,
 * under the shared lock, create and register the item when it is absent. Registration places each
 * new item under a parent group chosen by findParentGroup, creating field and step groups as
 * needed. An item with no group becomes a pending child of the job, and the job's onStateChanged
 * runs the counts through SyncHelper.computeState. Integration items live in a map of their own
 * and join no group.
 */
package sync;

import android.os.Handler;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalBaseStep;
import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import app.director.database.FileEntry;
import app.director.database.JobRecord;
import app.director.database.JobUser;
import app.jobs2.BaseStepManager;
import logger.Logger;
import logger.SdkLogger;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class JobSyncEvent extends SyncItemBase implements SyncItem.SyncItemListener, JobSync, SyncContext {
    private static SdkLogger LOG = new SdkLogger("JobSyncEvent");
    /**
     * Observers are held in a set backed by a WeakHashMap, so an observer that is dropped
     * elsewhere leaves the set without being removed. The set is guarded by its own monitor.
     */
    private final Collection<JobSyncObserver> listeners2 = Collections.newSetFromMap(new WeakHashMap());
    /**
     * Guards the find-then-create step in the factory and the map insert in addItem. It is already
     * held when findParentGroup takes this object's monitor.
     */
    private final Object lock = new Object();
    private BaseStepManager documentStore;
    private SyncItemFactory factory = new SyncItemFactory();
    /**
     * Integration items by built key. Kept apart from items, so they get no parent, send no
     * observer notice, and appear in neither getAllItems nor getCompletedItems.
     */
    private Map integrations = new ConcurrentHashMap();
    /**
     * Every registered item by its getKey string. Each find method rebuilds the same key from its
     * arguments using the type's own key builder.
     */
    private final Map items = new ConcurrentHashMap();
    private String jobKey;
    /**
     * Items that found no parent group and so report straight to this job.
     */
    private Set pendingItems = new HashSet();
    /**
     * Per-state counts of the pending items, handed to SyncHelper.computeState with each reported
     * change.
     */
    private int[] stateCounts = new int[5];
    /**
     * Main-thread handler that observer notices are posted to.
     */
    private Handler handler2;

    /**
     * Get-or-create entry points for each item type. Each method holds the job's lock across both
     * the lookup and the creation, so two threads asking the factory for the same key get one
     * item.
     */
    public class SyncItemFactory {
        /**
         * Only a forced call overwrites an existing item's state. Without force, the state
         * argument matters only when the item is new. Example: an item at state 2 requested with
         * state 3 and force false stays at 2.
         */
        private void applyState(boolean force, int state, SyncItem syncItem) {
            if (force) {
                syncItem.setState(state);
            }
        }

        /**
         * Looks the document up by its file entry's title. A new document given a group is made
         * that group's child first and then registered with findParent false, so registration does
         * not attach it a second time. With no group, registration searches for one.
         */
        public DocumentEvent getOrCreateTask(FileEntry fileEntry, CompositeSyncItem compositeSyncItem, int state, boolean force) {
            DocumentEvent documentEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                documentEvent = findItemSync(fileEntry.getTitle());
                if (documentEvent == null) {
                    documentEvent = new DocumentEvent(state, fileEntry);
                    boolean findParent = true;
                    if (compositeSyncItem != null) {
                        compositeSyncItem.addChild(documentEvent);
                        findParent = false;
                    }
                    JobSyncEvent.registerItem(JobSyncEvent.this, documentEvent, findParent);
                } else {
                    applyState(force, state, documentEvent);
                }
            }
            return documentEvent;
        }

        public DownSyncData getOrCreateDownSyncData(int state, boolean force) {
            DownSyncData downSyncData;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                // The key depends only on the job key, so repeated calls return the same item.
                downSyncData = findDownSyncData();
                if (downSyncData == null) {
                    downSyncData = new DownSyncData(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(downSyncData);
                } else {
                    applyState(force, state, downSyncData);
                }
            }
            return downSyncData;
        }

        public DownSyncMessages getOrCreateDownSyncMessages(int state, boolean force) {
            DownSyncMessages downSyncMessages;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                downSyncMessages = findDownSyncMessages();
                if (downSyncMessages == null) {
                    downSyncMessages = new DownSyncMessages(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(downSyncMessages);
                } else {
                    applyState(force, state, downSyncMessages);
                }
            }
            return downSyncMessages;
        }

        public DownloadFileSync getOrCreateDownloadFile(int state, boolean force, String fileId) {
            DownloadFileSync downloadFileSync;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                downloadFileSync = findDownloadFile(fileId);
                if (downloadFileSync == null) {
                    downloadFileSync = new DownloadFileSync(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this), fileId);
                    registerSingle(downloadFileSync);
                } else {
                    applyState(force, state, downloadFileSync);
                }
            }
            return downloadFileSync;
        }

        public DownloadDocument getOrCreateDownloadDocument(String documentId, int state, boolean force) {
            DownloadDocument downloadDocument;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                // Document downloads are keyed by document id alone, not by the job key.
                downloadDocument = findDownloadDocument(documentId);
                if (downloadDocument == null) {
                    downloadDocument = new DownloadDocument(state, documentId);
                    registerSingle(downloadDocument);
                } else {
                    applyState(force, state, downloadDocument);
                }
            }
            return downloadDocument;
        }

        public FieldSyncEvent getOrCreateFieldSync(String templateKey, String fieldName, int state, boolean force) {
            FieldSyncEvent fieldSyncEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                fieldSyncEvent = findFieldSync(templateKey, fieldName);
                if (fieldSyncEvent == null) {
                    fieldSyncEvent = new FieldSyncEvent(state, templateKey, fieldName);
                    registerSingle(fieldSyncEvent);
                } else {
                    applyState(force, state, fieldSyncEvent);
                }
            }
            return fieldSyncEvent;
        }

        public IntegrationSync getOrCreateIntegration(int state, boolean force, int integrationKey) {
            IntegrationSync integrationSync;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                integrationSync = findIntegration(integrationKey);
                if (integrationSync == null) {
                    integrationSync = new IntegrationSync(state, integrationKey);
                    // Goes into the integrations map only and skips addItem, so no parent group,
                    // pending count or observer notice follows.
                    JobSyncEvent.integrationsOf(JobSyncEvent.this).put(IntegrationSync.buildKey(integrationKey), integrationSync);
                } else {
                    applyState(force, state, integrationSync);
                }
            }
            return integrationSync;
        }

        public SyncItem getOrCreateJobComplete(int state, boolean force) {
            JobCompleteSyncEvent jobCompleteSyncEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                jobCompleteSyncEvent = findJobCompleteEvent();
                if (jobCompleteSyncEvent == null) {
                    jobCompleteSyncEvent = new JobCompleteSyncEvent(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(jobCompleteSyncEvent);
                } else {
                    applyState(force, state, jobCompleteSyncEvent);
                }
            }
            return jobCompleteSyncEvent;
        }

        public JobServiceSyncEvent getOrCreateJobService(int state, boolean force) {
            JobServiceSyncEvent jobServiceSyncEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                jobServiceSyncEvent = findJobServiceEvent();
                if (jobServiceSyncEvent == null) {
                    jobServiceSyncEvent = new JobServiceSyncEvent(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(jobServiceSyncEvent);
                } else {
                    applyState(force, state, jobServiceSyncEvent);
                }
            }
            return jobServiceSyncEvent;
        }

        public OfflineStepSync getOrCreateOfflineStep(int state, boolean force, String stepKey) {
            OfflineStepSync offlineStepSync;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                offlineStepSync = findOfflineStep(stepKey);
                if (offlineStepSync == null) {
                    offlineStepSync = new OfflineStepSync(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this), stepKey);
                    registerSingle(offlineStepSync);
                } else {
                    applyState(force, state, offlineStepSync);
                }
            }
            return offlineStepSync;
        }

        public OfflineJobSync getOrCreateOfflineJob(int state, boolean force) {
            OfflineJobSync offlineJobSync;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                offlineJobSync = findOfflineJob();
                if (offlineJobSync == null) {
                    offlineJobSync = new OfflineJobSync(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(offlineJobSync);
                } else {
                    applyState(force, state, offlineJobSync);
                }
            }
            return offlineJobSync;
        }

        public OfflineTemplateSync getOrCreateOfflineTemplate(int state, boolean force, String templateKey) {
            OfflineTemplateSync offlineTemplateSync;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                offlineTemplateSync = findOfflineTemplate(templateKey);
                if (offlineTemplateSync == null) {
                    offlineTemplateSync = new OfflineTemplateSync(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this), templateKey);
                    registerSingle(offlineTemplateSync);
                } else {
                    applyState(force, state, offlineTemplateSync);
                }
            }
            return offlineTemplateSync;
        }

        public StepSyncEvent getOrCreateStepSync(String stepKey, int state, boolean force) {
            StepSyncEvent stepSyncEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                stepSyncEvent = findStepSync(stepKey);
                if (stepSyncEvent == null) {
                    stepSyncEvent = new StepSyncEvent(stepKey, state);
                    // Registering a new step group may create its parent step group through
                    // findParentGroup. That registration can climb the whole step tree while the
                    // lock is held.
                    registerSingle(stepSyncEvent);
                } else {
                    applyState(force, state, stepSyncEvent);
                }
            }
            return stepSyncEvent;
        }

        public SyncHelperEvent getOrCreateDocumentSync(int state, boolean force) {
            SyncHelperEvent syncHelperEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                syncHelperEvent = findDocumentSync();
                if (syncHelperEvent == null) {
                    syncHelperEvent = new SyncHelperEvent(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(syncHelperEvent);
                } else {
                    applyState(force, state, syncHelperEvent);
                }
            }
            return syncHelperEvent;
        }

        public UpSyncAbacAttributesEvent getOrCreateSyncState(int state, boolean force) {
            UpSyncAbacAttributesEvent upSyncAbacAttributesEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                upSyncAbacAttributesEvent = findSyncState();
                if (upSyncAbacAttributesEvent == null) {
                    upSyncAbacAttributesEvent = new UpSyncAbacAttributesEvent(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(upSyncAbacAttributesEvent);
                } else {
                    applyState(force, state, upSyncAbacAttributesEvent);
                }
            }
            return upSyncAbacAttributesEvent;
        }

        public UpSyncDataEvent getOrCreateTaskSync(JobRecord jobRecord, DaoSession daoSession, int state, boolean force) {
            UpSyncDataEvent upSyncDataEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                // Keyed by the record's label and code. findParentGroup uses the same pair as
                // template key and field name when it builds the field group.
                upSyncDataEvent = findTaskSync(jobRecord.getLabel(), jobRecord.getCode());
                if (upSyncDataEvent == null) {
                    upSyncDataEvent = new UpSyncDataEvent(daoSession, jobRecord, state);
                    // registerTask stores the event only when its data2 record is non-null.
                    // Otherwise the new event is returned without being stored, and the next call
                    // creates another one.
                    JobSyncEvent.this.registerTask(upSyncDataEvent);
                } else {
                    applyState(force, state, upSyncDataEvent);
                }
            }
            return upSyncDataEvent;
        }

        public UpSyncMessagesEvent getOrCreateBlobSync(ExecutionRecord executionRecord, int state, boolean force) {
            UpSyncMessagesEvent upSyncMessagesEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                upSyncMessagesEvent = findBlobSync(executionRecord);
                if (upSyncMessagesEvent == null) {
                    upSyncMessagesEvent = new UpSyncMessagesEvent(executionRecord, state);
                    registerSingle(upSyncMessagesEvent);
                } else {
                    applyState(force, state, upSyncMessagesEvent);
                }
            }
            return upSyncMessagesEvent;
        }

        public UpSyncMetaDataEvent getOrCreateConfigSync(int state, boolean force) {
            UpSyncMetaDataEvent upSyncMetaDataEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                upSyncMetaDataEvent = findConfigSync();
                if (upSyncMetaDataEvent == null) {
                    upSyncMetaDataEvent = new UpSyncMetaDataEvent(state, JobSyncEvent.jobKeyOf(JobSyncEvent.this));
                    registerSingle(upSyncMetaDataEvent);
                } else {
                    applyState(force, state, upSyncMetaDataEvent);
                }
            }
            return upSyncMetaDataEvent;
        }

        public UpUserSyncEvent getOrCreateProfileSync(JobUser jobUser, int state, boolean force) {
            UpUserSyncEvent upUserSyncEvent;
            synchronized (JobSyncEvent.lockOf(JobSyncEvent.this)) {
                // Users are keyed by getName2, the same string that findProfileSync and
                // findUserSync take as the user id.
                upUserSyncEvent = findProfileSync(jobUser.getName2());
                if (upUserSyncEvent == null) {
                    upUserSyncEvent = new UpUserSyncEvent(state, jobUser);
                    registerSingle(upUserSyncEvent);
                } else {
                    applyState(force, state, upUserSyncEvent);
                }
            }
            return upUserSyncEvent;
        }

        // The names under which sync runs and downloads ask for the items above.

        public DownloadFileSync templateState(int state, boolean force, String templateId) {
            // Treats the template id as a file id, so a template download shares its key with
            // getOrCreateDownloadFile for that id.
            return getOrCreateDownloadFile(state, force, templateId);
        }

        public JobServiceSyncEvent getOrCreateJobSync(int state, boolean force) {
            return getOrCreateJobService(state, force);
        }

        public UpSyncAbacAttributesEvent getOrCreateAttributeSync(int state, boolean force) {
            return getOrCreateSyncState(state, force);
        }

        public UpSyncMetaDataEvent getOrCreateMetadataSync(int state, boolean force) {
            return getOrCreateConfigSync(state, force);
        }

        public OfflineJobSync getOrCreateOfflineCreateSync(int state, boolean force) {
            return getOrCreateOfflineJob(state, force);
        }

        /**
         * This overload differs by arity. With a step id it returns an offline step group, while
         * the two-argument getOrCreateOfflineJob returns the job-level offline item.
         */
        public OfflineStepSync getOrCreateOfflineJob(int state, boolean force, String stepId) {
            return getOrCreateOfflineStep(state, force, stepId);
        }

        public UpUserSyncEvent getOrCreateUserSync(JobUser jobUser, int state, boolean force) {
            return getOrCreateProfileSync(jobUser, state, force);
        }

        public DownSyncMessages getOrCreateMessageDownSync(int state, boolean force) {
            return getOrCreateDownSyncMessages(state, force);
        }

        public UpSyncMessagesEvent getOrCreateMessageSync(ExecutionRecord message, int state, boolean force) {
            return getOrCreateBlobSync(message, state, force);
        }

        /**
         * The parent is the step's or message's upload item; only a group can take the document
         * as a child.
         */
        public DocumentEvent getOrCreateDocumentSync(FileEntry document, SyncItem parent, int state, boolean force) {
            return getOrCreateTask(document, parent instanceof CompositeSyncItem ? (CompositeSyncItem) parent : null, state, force);
        }

        public DownloadDocument createDownloadDocument(String documentId, int state, boolean force) {
            return getOrCreateDownloadDocument(documentId, state, force);
        }

        public IntegrationSync createSyncItem(int state, boolean force, int integrationKey) {
            return getOrCreateIntegration(state, force, integrationKey);
        }

        public UpSyncDataEvent buildFromRecord(JobRecord jobRecord, DaoSession daoSession, int state, boolean force) {
            return getOrCreateTaskSync(jobRecord, daoSession, state, force);
        }

        public UpSyncDataEvent enqueue(JobRecord jobRecord, DaoSession daoSession, int state, boolean force) {
            return getOrCreateTaskSync(jobRecord, daoSession, state, force);
        }

        public UpSyncMessagesEvent addItem(ExecutionRecord message, int state, boolean force) {
            return getOrCreateBlobSync(message, state, force);
        }

        public OfflineJobSync create(int state, boolean force) {
            return getOrCreateOfflineJob(state, force);
        }

        public JobServiceSyncEvent createJobServiceSyncEvent(int state, boolean force) {
            return getOrCreateJobService(state, force);
        }
    }

    public interface JobSyncObserver {
    }

    /**
     * The document store and the main handler are taken from the application instance when the job
     * sync is built.
     */
    JobSyncEvent(int state, String jobKey) {
        super(state, buildKey(jobKey));
        this.jobKey = jobKey;
        this.documentStore = DirectorApp.getInstance2().getEventRepository();
        this.handler2 = DirectorApp.getInstance2().getMainHandler();
    }

    /**
     * Stores an item and attaches it to a parent. With findParent true, a found group takes the
     * item as a child, and otherwise the job takes it as pending. With findParent false, the
     * caller has already attached it. Observers are notified even when the key was already
     * present.
     */
    private void addItem(SyncItem syncItem, boolean findParent) {
        if (syncItem != null) {
            synchronized (this.lock) {
                // put replaces any item already stored under the key. The attach step runs only
                // when nothing was there, and the replaced item stays attached where it was.
                if (((SyncItem) this.items.put(syncItem.getKey(), syncItem)) == null) {
                    if (findParent) {
                        CompositeSyncItem findParentGroup = findParentGroup(syncItem);
                        if (findParentGroup != null) {
                            findParentGroup.addChild(syncItem);
                        } else {
                            addPending(syncItem);
                        }
                    }
                } else {
                    Logger.LoggerFlags loggerFlags = new Logger.LoggerFlags();
                    loggerFlags.enabled = true;
                    LOG.errorWithTags("Adding existing item", (Object) null, loggerFlags);
                }
            }
            // Runs outside addItem's synchronized block. When registration comes through the
            // factory, the caller still holds the lock.
            notifyListeners(syncItem);
        }
    }

    /**
     * Called while the lock is held. The item reports later changes to this job, and its current
     * state is counted now with -1 as the old state.
     */
    private void addPending(SyncItem syncItem) {
        this.pendingItems.add(syncItem);
        syncItem.setParentListener(this);
        onStateChanged(-1, syncItem.getState(), syncItem, false);
    }

    private void notifyListeners(SyncItem syncItem) {
        final List arrayList;
        // The snapshot is taken under the set's monitor so that posting can iterate without
        // blocking concurrent adds.
        synchronized (this.listeners2) {
            arrayList = new ArrayList(this.listeners2);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            final JobSyncObserver jobSyncObserver = (JobSyncObserver) it.next();
            this.handler2.post(new Runnable() {

                public void run() {
                    // Observers declare no callback and none is ever registered.
                    throw null;
                }
            });
        }
    }

    /**
     * Chooses the group an item belongs under, creating a missing field or step group with state 3
     * and force false. Upload data goes under the field group named by its record's label and
     * code. A field group goes under the step group named by its template key. A step goes under
     * its parent step's group. A document goes under a group it already reports to. Anything else
     * gets null.
     */
    private synchronized CompositeSyncItem findParentGroup(SyncItem syncItem) {
        CompositeSyncItem compositeSyncItem;
        if (syncItem instanceof UpSyncDataEvent) {
            JobRecord jobRecord = ((UpSyncDataEvent) syncItem).data2;
            String label = jobRecord.getLabel();
            // Creating the field group here registers it, and that calls back into findParentGroup
            // for the field group's own step. Both monitors involved are reentrant.
            compositeSyncItem = this.factory.getOrCreateFieldSync(label, jobRecord.getCode(), 3, false);
        } else if (syncItem instanceof FieldSyncEvent) {
            compositeSyncItem = this.factory.getOrCreateStepSync(((FieldSyncEvent) syncItem).getTemplateKey(), 3, false);
        } else {
            if (syncItem instanceof StepSyncEvent) {
                InternalBaseStep findStepByJobId = this.documentStore.findStepByJobId(((StepSyncEvent) syncItem).getStepKey());
                // A step that the document store does not know gets no parent and ends up pending
                // on the job.
                if (findStepByJobId != null) {
                    String parentStepId = findStepByJobId.getParentStepId();
                    // An existing parent group is reused before the parent id is checked. A blank
                    // or missing parent id returns null, which leaves the step pending on the job.
                    StepSyncEvent findStepSync = findStepSync(parentStepId);
                    if (findStepSync != null) {
                        return findStepSync;
                    }
                    if (StringUtils.isNotBlank(parentStepId)) {
                        return this.factory.getOrCreateStepSync(parentStepId, 3, false);
                    }
                }
            } else if ((syncItem instanceof DocumentEvent) && (syncItem.getParent() instanceof CompositeSyncItem)) {
                // Returns the group already recorded as the document's parent rather than creating
                // one.
                return (CompositeSyncItem) syncItem.getParent();
            }
            compositeSyncItem = null;
        }
        return compositeSyncItem;
    }

    public static String buildKey(String jobKey) {
        return "JobSyncEvent::" + jobKey;
    }

    /**
     * Static accessors that the inner factory uses to reach this job's lock, integrations map and
     * key.
     */
    static Object lockOf(JobSyncEvent jobSyncEvent) {
        return jobSyncEvent.lock;
    }

    static Map integrationsOf(JobSyncEvent jobSyncEvent) {
        return jobSyncEvent.integrations;
    }

    static String jobKeyOf(JobSyncEvent jobSyncEvent) {
        return jobSyncEvent.jobKey;
    }

    static void registerItem(JobSyncEvent jobSyncEvent, SyncItem syncItem, boolean findParent) {
        jobSyncEvent.addItem(syncItem, findParent);
    }

    /**
     * Snapshot of registered items whose state is 2, the state that completeWith sets. The
     * concurrent map lets this run while items are being added. Integrations are not included.
     */
    public List getCompletedItems() {
        ArrayList arrayList = new ArrayList();
        for (SyncItem syncItem : (Collection<SyncItem>) this.items.values()) {
            if (syncItem.getState() == 2) {
                arrayList.add(syncItem);
            }
        }
        return arrayList;
    }

    public SyncItemFactory getFactory() {
        return this.factory;
    }

    public FieldSyncEvent findFieldSync(String templateKey, String fieldName) {
        return (FieldSyncEvent) this.items.get(FieldSyncEvent.buildKey(templateKey, fieldName));
    }

    public IntegrationSync findIntegration(int integrationKey) {
        return (IntegrationSync) this.integrations.get(IntegrationSync.buildKey(integrationKey));
    }

    public JobCompleteSyncEvent findJobCompleteEvent() {
        return (JobCompleteSyncEvent) this.items.get(JobCompleteSyncEvent.buildKey(this.jobKey));
    }

    public SyncHelperEvent findDocumentSync() {
        return (SyncHelperEvent) this.items.get(SyncHelperEvent.buildEventName(this.jobKey));
    }

    public String getJobKey() {
        return this.jobKey;
    }

    public JobServiceSyncEvent findJobServiceEvent() {
        return (JobServiceSyncEvent) this.items.get(JobServiceSyncEvent.buildKey(this.jobKey));
    }

    public OfflineStepSync findOfflineStep(String stepKey) {
        return (OfflineStepSync) this.items.get(OfflineStepSync.buildKey(this.jobKey, stepKey));
    }

    public OfflineJobSync findOfflineJob() {
        return (OfflineJobSync) this.items.get(OfflineJobSync.buildKey(this.jobKey));
    }

    public OfflineTemplateSync findOfflineTemplate(String templateKey) {
        return (OfflineTemplateSync) this.items.get(OfflineTemplateSync.buildKey(this.jobKey, templateKey));
    }

    public StepSyncEvent findStepSync(String stepKey) {
        return (StepSyncEvent) this.items.get(StepSyncEvent.buildKey(stepKey));
    }

    public UpSyncAbacAttributesEvent findSyncState() {
        return (UpSyncAbacAttributesEvent) this.items.get(UpSyncAbacAttributesEvent.buildEventName(this.jobKey));
    }

    /**
     * Unlike the other finders, a key held by another type yields null here instead of a
     * ClassCastException from the cast.
     */
    public UpSyncDataEvent findTaskSync(String label, String code) {
        String buildEventName = UpSyncDataEvent.buildEventName(label, code);
        SyncItem syncItem = (SyncItem) this.items.get(buildEventName);
        if (syncItem instanceof UpSyncDataEvent) {
            return (UpSyncDataEvent) syncItem;
        }
        return null;
    }

    public UpSyncMessagesEvent findBlobSync(ExecutionRecord executionRecord) {
        return (UpSyncMessagesEvent) this.items.get(UpSyncMessagesEvent.buildEventName(executionRecord));
    }

    public UpSyncMetaDataEvent findConfigSync() {
        return (UpSyncMetaDataEvent) this.items.get(UpSyncMetaDataEvent.buildEventName(this.jobKey));
    }

    @Override
    public SyncItemFactory events() {
        return getFactory();
    }

    /**
     * The factory, under the names of the queues and trackers that callers reach through it.
     */
    public SyncItemFactory getUploadQueue() {
        return getFactory();
    }

    public SyncItemFactory getDocumentTracker() {
        return getFactory();
    }

    public SyncItemFactory getSyncItem() {
        return getFactory();
    }

    /**
     * The sync of the document with this title, or null.
     */
    public DocumentEvent forDocument(String title) {
        return findItemSync(title);
    }

    @Override
    public UpUserSyncEvent findUserSync(String userId) {
        return findProfileSync(userId);
    }

    public UpUserSyncEvent findProfileSync(String userId) {
        return (UpUserSyncEvent) this.items.get(UpUserSyncEvent.buildEventName(userId));
    }

    /**
     * Reached from pending items, so the counts stand for this job's direct children. The computed
     * state goes through setState, so this job in turn notifies its own parent listener and
     * listeners.
     */
    public synchronized void onStateChanged(int oldState, int newState, SyncItem source, boolean isReady) {
        setState(SyncHelper.computeState(this.stateCounts, oldState, newState, source.isLocal()));
    }

    /**
     * Registers the item with a parent search.
     */
    void registerSingle(SyncItem syncItem) {
        addItem(syncItem, true);
    }

    void registerTask(UpSyncDataEvent upSyncDataEvent) {
        // An event without a data2 record is not stored, since findParentGroup reads that record.
        if (upSyncDataEvent != null && upSyncDataEvent.data2 != null) {
            addItem(upSyncDataEvent, true);
        }
    }

    public synchronized void setState(int state) {
        super.setState(state);
    }

    /**
     * Returns a copy of the registered items, excluding integrations, so later registrations do
     * not change it.
     */
    public List getAllItems() {
        return new ArrayList(this.items.values());
    }

    public DocumentEvent findItemSync(String fileKey) {
        return (DocumentEvent) this.items.get(DocumentEvent.buildEventName(fileKey));
    }

    public DownSyncData findDownSyncData() {
        return (DownSyncData) this.items.get(DownSyncData.buildKey(this.jobKey));
    }

    public DownSyncMessages findDownSyncMessages() {
        return (DownSyncMessages) this.items.get(DownSyncMessages.buildKey(this.jobKey));
    }

    public DownloadFileSync findDownloadFile(String fileId) {
        // Download files use a shared key builder that takes the job key and the file id, so the
        // same file id maps to separate items in different jobs.
        return (DownloadFileSync) this.items.get(DownloadFileSync.keyBuilder.build(this.jobKey, fileId));
    }

    public DownloadDocument findDownloadDocument(String documentId) {
        return (DownloadDocument) this.items.get(DownloadDocument.buildKey(documentId));
    }
}
