package app.jobs2;

import app.director.database.DaoSession;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalMetadataDao;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.persistence.db.DatabaseManager;

import endpoints.DefaultEndpointProvider;
import endpoints.EndpointProvider;

import logger.SdkLogger;

import metadata.IndexClient;
import metadata.Metadata;
import metadata.OwnerType;
import metadata.Tag;

import app.net.NetworkManager;

import tracking.EventTracker;
import tracking.EventTrackerBroadcaster;

import app.util2.StringUtils;

import app.mapping.RequestFactory;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manager for custom metadata-based job templates and job definitions.
 *
 * <p>Handles:</p>
 * <ul>
 *   <li>Querying job templates and job definitions from local cache</li>
 *   <li>Fetching fresh metadata from the index API</li>
 *   <li>Tag value caching</li>
 *   <li>Archived item filtering</li>
 *   <li>Staleness checking (24-hour TTL)</li>
 * </ul>
 *
 * <p>Shared instance bound per thread.</p>
 */
public class MetadataManager {
    private static MetadataManager instance;
    private static final SdkLogger logger = new SdkLogger("MetadataManager");
    private static final ThreadLocal threadInstance = new ThreadLocal();

    private DaoSession session;
    private UserPreferences templateTimestamps;
    private EndpointProvider indexSource;
    private NetworkManager connectivity;
    private String tagValue;
    /**
     * Set for the duration of a fetch, so a second call returns empty instead of fetching in
     * parallel.
     */
    private AtomicBoolean indexing;
    private HashMap tagsByJob;
    private final Object lock = new Object();
    private final Query jobTemplateQuery;
    private final Query jobIndexQuery;
    private final Query jobQuery;
    private final EventTracker errorReporter;

    protected MetadataManager(DaoSession session, UserPreferences templateTimestamps, EndpointProvider indexSource, EventTracker errorReporter, NetworkManager connectivity) {
        this.indexing= new AtomicBoolean(false);
        this.tagsByJob = new HashMap();
        this.session = session;
        this.templateTimestamps = templateTimestamps;
        this.errorReporter = errorReporter;
        this.indexSource = indexSource;
        this.connectivity = connectivity;

        // Only rows whose ArchivedAt is 0 match. Externally managed rows are excluded.
        jobTemplateQuery = session.metadataDao().queryBuilder()
                .where(InternalMetadataDao.Properties.TeamId.eq("?"))
                .where(InternalMetadataDao.Properties.Owner.eq(OwnerType.JOB_TEMPLATE.getValue()))
                .where(InternalMetadataDao.Properties.ArchivedAt.eq(0))
                .where(InternalMetadataDao.Properties.ExternallyManaged.eq(false))
                .build();

        // Archived rows are included, ordered by position.
        jobIndexQuery = session.metadataDao().queryBuilder()
                .where(InternalMetadataDao.Properties.TeamId.eq("?"))
                .where(InternalMetadataDao.Properties.Owner.eq(OwnerType.JOB.getValue()))
                .where(InternalMetadataDao.Properties.ExternallyManaged.eq(false))
                .orderAsc(InternalMetadataDao.Properties.Position)
                .build();

        // Same as jobIndexQuery, but ArchivedAt must be 0.
        jobQuery = session.metadataDao().queryBuilder()
                .where(InternalMetadataDao.Properties.TeamId.eq("?"))
                .where(InternalMetadataDao.Properties.Owner.eq(OwnerType.JOB.getValue()))
                .where(InternalMetadataDao.Properties.ExternallyManaged.eq(false))
                .where(InternalMetadataDao.Properties.ArchivedAt.eq(0))
                .orderAsc(InternalMetadataDao.Properties.Position)
                .build();
    }

    /** Creates the shared instance on first use and binds it to the current thread. */
    private static synchronized void createThreadInstance() {
        if (instance == null) {
            instance = new MetadataManager(DatabaseManager.getInstance().getSession(), UserPreferences.getInstance(), DefaultEndpointProvider.getInstance(), DirectorApp.getApp().getAnalyticsTracker(), DirectorApp.getApp().getNetworkManager());
        }
        threadInstance.set(instance);
    }

    /** Returns the shared MetadataManager instance. */
    public static MetadataManager getInstance() {
        if (threadInstance.get() == null) {
            createThreadInstance();
        }
        return instance;
    }

    /** Removes the thread-local instance reference. */
    public static void clearThreadInstance() {
        threadInstance.remove();
    }

    /**
     * Creates an index client configured with the metadata endpoint URL.
     *
     * @return a new IndexClient for metadata operations
     */
    protected IndexClient createIndexClient() {
        return RequestFactory.newBoundClient(indexSource.getMetadataUrl());
    }

    /**
     * Fetch job templates or job definitions from the server.
     *
     * <p>Returns an empty list when the network check fails, when an index fetch is
     * already running, or when the fetch fails. Otherwise queries the server,
     * persists the results and records the sync time.</p>
     *
     * @param jobId the ID the index is queried for
     * @param owner the type of items to fetch (JOB_TEMPLATE or JOB)
     * @param crawl passed to the index query
     * @param autoSelect passed to the index query
     * @return list of fetched job definitions, or an empty list
     */
    protected List fetchFromIndex(String jobId, OwnerType owner, boolean crawl, boolean autoSelect) {
        // The fetch runs only when isSlow() returns true; otherwise an empty list is returned
        // without a network call.
        if (!connectivity.isSlow()) {
            return new ArrayList();
        }
        if (indexing.compareAndSet(false, true)) {
            IndexClient indexClient = null;
            List definitions;
            try {
                indexClient = createIndexClient();
                List metadata = indexClient.queryIndex(jobId, owner, crawl, autoSelect);
                definitions = new ArrayList();
                // Becomes true if any item in the response is job tag metadata.
                boolean setByJob = false;
                for (Metadata item: (List<Metadata>) metadata) {
                    definitions.add(JobDefinition.fromEntity(jobId, item));
                    setByJob |= indexJob(jobId, owner, item);
                }

                // With no tag metadata in the response, the cached tag is cleared. indexJob always
                // returns false for JOB_TEMPLATE, so template fetches clear it as well.
                if (!setByJob) {
                    clearTagValue(jobId);
                }

                // Results are stored only after the whole response has been converted. A failure
                // here or earlier returns an empty list.
                session.metadataDao().insertOrReplaceInTx(definitions);
                // The sync time is recorded only on success, so a failed fetch leaves isStale
                // unchanged.
                templateTimestamps.setLastMetadataSync(jobId);
            } catch (Throwable e) {
                logger.logError(e);
                errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_metadata_index"));
                definitions = new ArrayList();
            } finally {
                RequestFactory.closeQuietly(indexClient);
                // The flag is cleared in finally, so a failed fetch does not block later ones.
                setIndexing(false);
            }
            return definitions;
        }
        return new ArrayList();
    }

    /**
     * Returns job template definitions, either fetched from the server or from the cache.
     *
     * @param teamId the team ID to query
     * @param fetch if true, fetch from the server instead of the cache
     * @return list of job template definitions
     */
    public List getJobTemplates(String teamId, boolean fetch) {
        if (fetch) {
            return fetchFromIndex(teamId, OwnerType.JOB_TEMPLATE, false, false);
        }
        return jobTemplateQuery.forCurrentThread()
                .setParameter(0, teamId)
                .list();
    }

    /**
     * Returns job definitions with optional forced refresh.
     *
     * @param teamId the team ID to get jobs for
     * @param forceRefresh if true, always fetch fresh data; otherwise fetch only if stale
     * @return list of job definitions
     */
    public List getJobs(String teamId,  boolean forceRefresh) {
        // A stale cache forces a fetch that includes archived items.
        return getJobsFiltered(teamId, true, forceRefresh || isStale(teamId));
    }

    /**
     * Returns job definitions with flexible query options.
     *
     * <p>Supports querying by:
     * <ul>
     *   <li>Fresh fetch from server (fetch = true)</li>
     *   <li>Cached data including archived items (includeArchived = true)</li>
     *   <li>Cached data without archived items</li>
     * </ul>
     *
     * @param teamId the team ID to get jobs for
     * @param includeArchived whether cached archived items are included; also passed to the index query
     * @param fetch if true, fetch from the server instead of the cache
     * @return list of job definitions
     */
    public List getJobsFiltered(String teamId,  boolean includeArchived, boolean fetch) {
        if (fetch) {
            return fetchFromIndex(teamId, OwnerType.JOB, includeArchived, false);
        }
        if (includeArchived) {
            return jobIndexQuery.forCurrentThread().setParameter(0, teamId).list();
        }
        return jobQuery.forCurrentThread()
                .setParameter(0, teamId)
                .list();
    }

    /**
     * Returns the cached tag metadata ID for a job.
     *
     * @param jobId the job ID to get the tag for
     * @return the cached value, or null if not set
     */
    public String getTagValue(String jobId) {
        // Returns null both when the value was never set and after clearTagValue.
        return (String) tagsByJob.get(jobId);
    }

    /** Returns the pending tag value from the most recent metadata fetch. */
    public String getPendingTagValue() {
        return tagValue;
    }

    /** Returns whether an index fetch is currently in progress. */
    protected boolean isIndexing() {
        synchronized (lock) {
            return indexing.get();
        }
    }

    /**
     * Removes items with a non-zero delay from a list in place.
     *
     * @param items list of job definitions to filter
     * @return the filtered list, or a new empty list if items is null
     */
    public List removeArchived(List items) {
        if (items == null) {
            return new ArrayList();
        }
        Iterator itr = items.iterator();
        while (itr.hasNext()) {
            JobDefinition definition = (JobDefinition) itr.next();
            // Items with a non-zero delay are removed from the caller's list itself, which must
            // therefore support removal.
            if (definition.getDelay() != 0) {
                itr.remove();
            }
        }
        return items;
    }

    /** Clears the cached tag value for a job. */
    protected void clearTagValue(String jobId) {
        tagsByJob.put(jobId, null);
        // tagValue is not per job, so clearing one job also clears the pending value left by any
        // other job.
        tagValue = null;
    }

    /** Sets the indexing state. */
    protected void setIndexing(boolean flag) {
        synchronized (lock) {
            indexing.set(flag);
        }
    }

    /**
     * Checks if the client-side cache is stale and should be refreshed.
     *
     * @param   jobId the job ID to check staleness for
     * @return true if metadata is older than 24 hours
     */
    public boolean isStale(String jobId) {
        long elapsed = System.currentTimeMillis() - templateTimestamps.getLastMetadataSync(jobId);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the cache is stale once more than one full day
        // has passed.
        return elapsed > 24 * 60 * 60 * 1000;
    }

    /**
     * Sorts metadata entries using the position comparator.
     *
     * @param entries list of entries to sort in-place
     */
    public void sortMetadata(List entries) {
        Collections.sort(entries, StringUtils.getPositionComparator());
    }

    /**
     * Extracts and caches tag value from job metadata.
     *
     * <p>For job tag metadata, caches its ID and, if its tag values contain the
     * system tag ID, the value paired with that ID.</p>
     *
     * @param jobId the job ID
     * @param owner the owner type of the fetched items
     * @param metadata the metadata entity to index
     * @return true if this is a job with tag metadata
     */
    protected boolean indexJob(String jobId, OwnerType owner, Metadata metadata) {
        if (owner == OwnerType.JOB) {
            if (metadata.systemKey != Tag.TAGS) {
                return false;
            }
            tagsByJob.put(jobId, metadata.getId());
            // Proceeds only when constraints, tag values, their IDs and their values are all set.
            if (!(!metadata.isSetConstraints() || !metadata.getConstraints().isSetList() || !metadata.getConstraints().getList().isValueIdsSet() || !metadata.getConstraints().getList().isOptionsSet())) {
                Set ids = new java.util.HashSet(metadata.getConstraints().getList().getValueIds());
                // Only tag values containing this fixed ID set tagValue; otherwise it keeps its
                // previous value.
                if (ids.contains("fc2ee70a-4616-419d-85a9-8d577db503e6")) {
                    Iterator idItr = metadata.getConstraints().getList().getValueIds().iterator();
                    Iterator valueItr = metadata.getConstraints().getList().getOptions().iterator();
                    // IDs and values are paired by position. The loop stops at the shorter list,
                    // and the first matching ID wins.
                    while (idItr.hasNext() && valueItr.hasNext()) {
                        String id = (String)idItr.next();
                        String value = (String)valueItr.next();
                        if ("fc2ee70a-4616-419d-85a9-8d577db503e6".equals(id)) {
                            tagValue = value;
                            break;
                        }
                    }
                }
            }
            // Returns true for any job tag metadata, even when no value was found, so
            // fetchFromIndex keeps the cached tag.
            return true;
        }
        return false;
    }
}
