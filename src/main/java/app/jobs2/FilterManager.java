/*
 * Keeps a local greenDAO store of job filters (PAFilter rows) and of job-to-filter links per user
 * in step with a remote filter service, and answers tab queries against that store. Prepared
 * queries built in the constructor are reused with bound parameters through forCurrentThread, so
 * each parameter index is fixed by the order in which conditions were added. Filter definitions
 * flow from the service client through toJobRecord into PAFilter rows, in refreshFilterIndex and
 * in add, update and removeFilter. Job pages flow through FilterLoader tasks, which save each job
 * via JobManager and then write links through scheduleFilterUpdate. Tab metadata is also
 * serialized to one cache file per account and tab number.
 */
package app.jobs2;

import android.text.TextUtils;

import app.director.database.DaoSession;
import app.director.database.Account;
import app.director.database.JobFilterLink;
import app.director.database.JobSummary;

import app.cache.rpc.JobFilter;
import app.cache.rpc.ServiceClient;

import endpoints.EndpointProvider;

import app.jobs.JobModular;
import app.jobs.JobOrder;
import app.jobs.JobQueryResult;
import app.jobs.JobType;

import app.net.NetworkManager;

import app.mapping.RequestFactory;
import app.rpc.errors.MessageError;

import app.task.KeyedLocks;
import app.task.TaskExecutor;

import app.util2.StringUtils;

import api.error.PageReq;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.JobFilterLinkDao;
import com.wi.director.dao.generated.PAFilter;
import com.wi.director.dao.generated.PAFilterDao;
import com.wi.director.ui.dashboard.MetadataListActivity;

import event.bus.EventBus;

import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import tracking.EventTracker;
import tracking.EventTrackerBroadcaster;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterManager {

    private SdkLogger log = new SdkLogger("FilterManager");
    /**
     * Per-key lock objects: FilterLoader synchronizes on the object returned for its tab id and
     * releases it with unlock afterwards, so loads of one tab do not overlap.
     */
    private KeyedLocks keyedLocks = new KeyedLocks();
    private final TaskExecutor taskExecutor;
    private final DaoSession daoProvider;
    /**
     * Used both for remote job queries and for saving fetched jobs locally in the loaders.
     */
    private final JobManager remoteService;
    private final EventTracker eventTracker;
    private AccountManager accountManager;
    private EndpointProvider pathProvider;
    private final NetworkManager networkMonitor;
    private final EventBus eventBus;

    /**
     * Builds every prepared query once. Each "?" is a placeholder that callers replace by index
     * with setParameter. Indexes follow the order in which values are collected: the main table's
     * conditions first, then the join's, as the comment on titledJobsQuery shows.
     */
    public FilterManager(TaskExecutor taskExecutor, DaoSession daoProvider, JobManager remoteService, EventTracker eventTracker, AccountManager accountManager, EndpointProvider pathProvider,
                         NetworkManager networkMonitor, EventBus hub) {
        this.taskExecutor = taskExecutor;
        this.daoProvider = daoProvider;
        this.remoteService = remoteService;
        this.eventTracker = eventTracker;
        this.accountManager = accountManager;
        this.pathProvider = pathProvider;
        this.networkMonitor = networkMonitor;
        this.eventBus = hub;

        // Parameters: 0 filter id, 1 user id; used by clearFilterLinks.
        linkByFilterQuery = daoProvider.jobFilterLinkDao().queryBuilder()
                .where(JobFilterLinkDao.Properties.FilterId.eq("?"),
                        JobFilterLinkDao.Properties.UserId.eq("?")
                ).build();

        // Parameters: 0 job type, 1 user id; findJobsByType binds the type as its getValue().
        linkByTypeQuery = daoProvider.paFilterDao().queryBuilder()
                .where(PAFilterDao.Properties.JobType.eq("?"),
                        PAFilterDao.Properties.UserId.eq("?")
                ).build();

        // Offset of the default zone at construction time in seconds, daylight saving included;
        // UTC+2 gives 7200000 ms / 1000 = 7200. It is not recomputed later and is sent only with
        // custom filter queries.
        timeZoneOffsetSeconds = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;

        // The builder is reused, so each later query keeps the conditions and limit set before it.
        QueryBuilder previewBuilder = daoProvider.jobDao().queryBuilder();
        // The join fixes the filter id to filter_preview, so only the user id among the join's
        // values stays open for binding.
        previewBuilder.join(InternalJobDao.Properties.Id, JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_preview"),
                        JobFilterLinkDao.Properties.UserId.eq("?"));
        // Uncompleted jobs (CompletedAt 0), newest created first. Bound values are 0 CompletedAt,
        // 1 filter id and 2 user id; findCompletedJobs and hasLinkedJobs bind index 2.
        previewBuilder.where(InternalJobDao.Properties.CompletedAt.eq(0))
                .orderDesc(InternalJobDao.Properties.CreatedAt);
        completedJobsQuery = previewBuilder.build();

        // limit(1) adds one more bound parameter, index 3, which holds the limit value. Callers of
        // this query leave it alone; searchCompletedJobs rebinds it on titledJobsQuery.
        completedCountQuery = previewBuilder.limit(1).build();

        previewBuilder.whereOr(InternalJobDao.Properties.Title.like("?"),
                InternalJobDao.Properties.LookupId.like("?"));
        // Indexes here are 0 CompletedAt, 1 and 2 the two LIKE patterns, 3 the filter id, 4 the
        // user id and 5 the limit. searchCompletedJobs sets 1, 2 and 4, and the limit through
        // setLimit (-1, none), so any new condition must move those indexes.
        titledJobsQuery = previewBuilder.build();

        // Completed jobs of filter_complete_job, latest completion first. The JobType condition
        // added below becomes main-table index 1, which pushes the user id to index 3.
        QueryBuilder completedBuilder = daoProvider.jobDao().queryBuilder();
        completedBuilder.join(InternalJobDao.Properties.Id, JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_complete_job"),
                        JobFilterLinkDao.Properties.UserId.eq("?"));
        completedBuilder.where(InternalJobDao.Properties.CompletedAt.gt(0))
                .orderDesc(InternalJobDao.Properties.CompletedAt);
        // Excludes Issue jobs. Parameters are 0 CompletedAt, 1 JobType, 2 filter id and 3 user id;
        // findRecurringJobs binds 3.
        issueJobsQuery = completedBuilder
                .where(InternalJobDao.Properties.JobType.notEq(JobType.Issue.getValue())).build();

        // Same shape as the builder above, but for filter_complete_issue and keeping only Issue
        // jobs; findIssueJobs binds the user id at index 3.
        QueryBuilder completedIssueBuilder = daoProvider.jobDao().queryBuilder();
        completedIssueBuilder.join(InternalJobDao.Properties.Id, JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_complete_issue"),
                        JobFilterLinkDao.Properties.UserId.eq("?"));
        completedIssueBuilder.where(InternalJobDao.Properties.CompletedAt.gt(0))
                .orderDesc(InternalJobDao.Properties.CompletedAt);
        issueJobsCountQuery = completedIssueBuilder
                .where(InternalJobDao.Properties.JobType.eq(JobType.Issue.getValue()))
                .build();

        // Links by job id. The builder is shared by the next two queries, so recurringJobsQuery
        // takes only index 0, while userLinksQuery adds the user id at index 1.
        QueryBuilder linksByJobBuilder = daoProvider.jobFilterLinkDao().queryBuilder()
                .where(JobFilterLinkDao.Properties.ModularId.eq("?"));
        recurringJobsQuery = linksByJobBuilder.build();

        userLinksQuery = linksByJobBuilder
                .where(JobFilterLinkDao.Properties.UserId.eq("?")).build();

        // Locally changed filters of one user: 0 IsDirty true, 1 user id. refreshFilterIndex binds
        // index 1 so that these rows are not overwritten from the server.
        dirtyFilterQuery = daoProvider.paFilterDao().queryBuilder()
                .where(PAFilterDao.Properties.IsDirty.eq(true),
                        PAFilterDao.Properties.UserId.eq("?")
                ).build();

        // The LIKE pair is a main-table condition, so it takes indexes 0 and 1, ahead of the
        // join's 2 filter_on_demand and 3 user id. These are the indexes searchJobs binds.
        QueryBuilder onDemandBuilder = daoProvider.jobDao().queryBuilder()
                .whereOr(InternalJobDao.Properties.Title.like("?"),
                        InternalJobDao.Properties.LookupId.like("?"));
        onDemandBuilder.join(InternalJobDao.Properties.Id, JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_on_demand"),
                        JobFilterLinkDao.Properties.UserId.eq("?"));
        onDemandSearchQuery = onDemandBuilder.build();

        // PAFilter rows of one user: 0 user id.
        typeUserQuery = daoProvider.paFilterDao().queryBuilder().where(PAFilterDao.Properties.UserId.eq("?")).build();

        // Every link of one user: 0 user id; used by removeStaleLinks.
        userJobsQuery = daoProvider.jobFilterLinkDao().queryBuilder().where(JobFilterLinkDao.Properties.UserId.eq("?")).build();

        // Finds at most one link of the same job held by any other user: 0 job id, 1 user id to
        // exclude, 2 the limit.
        taggedSearchQuery = daoProvider.jobFilterLinkDao().queryBuilder()
                .where(JobFilterLinkDao.Properties.ModularId.eq("?"), JobFilterLinkDao.Properties.UserId.notEq("?"))
                .limit(1)
                .build();
    }

    /**
     * Name of the per-tab cache file inside the account's team directory; for example, tab 2 gives
     * cachedMetadata2.
     */
    private String cacheFileName(int tab) {
        return "cachedMetadata" + tab;
    }

    /**
     * Pair of sort column and direction passed to findSortedJobs, read through the two static
     * accessors.
     */
    public static final class SortOrder {

        private Property sortField;
        private boolean ascending;

        public SortOrder(Property sortOn, boolean asc) {
            this.sortField = sortOn;
            this.ascending = asc;
        }

        static boolean isAscending(SortOrder sortOrder) {

            return sortOrder.ascending;
        }

        static Property sortColumn(SortOrder sortOrder) {

            return sortOrder.sortField;
        }
    }

    /**
     * Returns the instance held by the application object instead of creating a new one, so
     * callers of this method share its prepared queries and locks.
     */
    public static FilterManager getInstance() {

        return DirectorApp.getInstance2().getEventProcessor();
    }

    /**
     * Replaces the given PAFilter rows with the incoming ones. refreshFilterIndex runs it through
     * runInTx so that the delete and the insert share one transaction call.
     */
    private void persistFilterJobs(List jobsForUser, List incomingJobs) {
        AbstractDao jobDao = daoProvider.paFilterDao();
        jobDao.deleteInTx(jobsForUser);
        jobDao.insertInTx(incomingJobs);
    }

    private static void collectModularId(Set modularId, JobFilterLink jobFilterLink) {
        modularId.add(jobFilterLink.getModularId());
    }

    /**
     * Writes the links of one loaded page for a tab. With includeDirty, the tab's old links for
     * the active user are cleared first, so jobs missing from a fresh load drop out of the tab.
     */
    private void applyFilterUpdate(boolean includeDirty, String filterId, List jobFilterLinks) {
        if (includeDirty) {
            clearFilterLinks(filterId);
        }

        AbstractDao jobFilterDao = daoProvider.jobFilterLinkDao();
        Set<String> tabToFilterMapping = new HashSet<>();
        tabToFilterMapping.add("filter_active");
        tabToFilterMapping.add("filter_complete_issue");
        tabToFilterMapping.add("filter_complete_job");
        tabToFilterMapping.add("filter_preview");

        // filter_active, filter_preview and the two completed tabs hold a job exclusively.
        // Removing the loaded tab from the set leaves the other three, and the same jobs' links to
        // those three are deleted. For example, loading filter_active with job J deletes J's
        // filter_complete_job link. Other ids, such as filter_on_demand or a custom filter, skip
        // this step.
        if (tabToFilterMapping.remove(filterId)) {
            Set<String> modularId = new HashSet<>();
            jobFilterLinks.stream().forEach(it -> collectModularId(modularId, (JobFilterLink) it));
            QueryBuilder b = jobFilterDao.queryBuilder();
            b.where(JobFilterLinkDao.Properties.ModularId.in(modularId),
                    JobFilterLinkDao.Properties.FilterId.in(tabToFilterMapping),
                    JobFilterLinkDao.Properties.UserId.eq(accountManager.getActiveUserId()));
            b.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        }
        // On an empty list nothing is inserted, but the deletes above have still taken effect.
        jobFilterDao.insertOrReplaceInTx(jobFilterLinks);
    }

    /**
     * Deletes the active user's links that match both a filter id and a job id. The matching rows
     * are loaded first and then deleted through the DAO in one transaction.
     */
    private void removeJobFilterLinks(Collection filterIds, Set modularIds) {
        AbstractDao linkDao = daoProvider.jobFilterLinkDao();
        QueryBuilder b = linkDao.queryBuilder();
        b.where(JobFilterLinkDao.Properties.FilterId.in(filterIds),
                JobFilterLinkDao.Properties.ModularId.in(modularIds),
                JobFilterLinkDao.Properties.UserId.eq(accountManager.getActiveUserId()));
        linkDao.deleteInTx(b.build().forCurrentThread().list());
    }

    /**
     * Writes the tab's saved entries with Java serialization into the per-tab file, through the
     * stream SecurityPolicy opens. If the directory or file cannot be created, or writing fails,
     * nothing is thrown and the error is only logged.
     */
    private void writeCachedMetadata(String accountId, int tab, MetadataListActivity.SavedEntries section) {
        File cacheDir = new File(pathProvider.getTeamDirectory(accountId));
        File cacheFile = new File(cacheDir, cacheFileName(tab));
        if (!ensureCacheFile(cacheDir, cacheFile)) {
            return;
        }
        try (OutputStream fos = SecurityPolicy.getInstance().openOutputStream(cacheFile);
             ObjectOutputStream out = new ObjectOutputStream(fos)) {
            out.writeObject(section);
        } catch (Exception e) {
            log.logError(e);
        }
    }

    /**
     * Applies the full filter list the service returned for one job type after an add, update or
     * remove. New records are built first, and stored filters of that type whose id is missing
     * from the list count as removed. Example: stored A, B, C and returned A, C give removedIds
     * [B].
     */
    private void updateFilterLinks(JobType jobType, List jobFilters, String accountId) {
        List<PAFilter> pendingInserts = new ArrayList<>();
        Set<String> modularIds = new HashSet<>();
        // modularIds collects the returned filter ids, which then serve as the kept filters.
        for (JobFilter item : (List<JobFilter>) jobFilters) {
            pendingInserts.add(toJobRecord(item, jobType, false));
            modularIds.add(item.getId());
        }

        AbstractDao filterDao = daoProvider.paFilterDao();
        List<PAFilter> existing = findJobsByType(jobType);
        List<String> removedIds = new ArrayList<>();
        for (PAFilter record : existing) {
            if (!modularIds.contains(record.getId())) {
                removedIds.add(record.getId());
            }
        }

        // Jobs are deleted before the links to removed filters because deleteJobsOutsideFilters
        // finds them through those very links. If the links were removed first, jobs linked only
        // to B would no longer match.
        if (StringUtils.isNotEmpty(removedIds)) {
            deleteJobsOutsideFilters(modularIds, jobType, accountId);
            AbstractDao linkDao = daoProvider.jobFilterLinkDao();
            QueryBuilder orphanQuery = linkDao.queryBuilder();
            orphanQuery.where(JobFilterLinkDao.Properties.FilterId.in(removedIds))
                    .where(JobFilterLinkDao.Properties.UserId.eq(accountId));
            Query orphanDelete = orphanQuery.build();
            List orphanLinks = orphanDelete.forCurrentThread().list();
            linkDao.deleteInTx(orphanLinks);
        }

        // All stored filters of the type are dropped and the new list is inserted, so name,
        // position and sort changes from the server replace the local ones.
        filterDao.deleteInTx(existing);
        filterDao.insertOrReplaceInTx(pendingInserts);
    }

    /**
     * Returns true only when both the directory and the file exist afterwards. A failing mkdirs or
     * createNewFile, or an exception, gives false, and the caller then skips writing.
     */
    private boolean ensureCacheFile(File cacheDir, File cacheFile) {
        try {
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return false;
            }
            if (!cacheFile.exists() && !cacheFile.createNewFile()) {
                return false;
            }
        } catch (Exception e) {
            log.logError(e);
            return false;
        }
        return true;
    }

    // Deletes jobs of the given type that are linked only to filters outside the kept ones.
    private void deleteJobsOutsideFilters(Set<String> modularIds, JobType jobType, String accountId) {
        // The kept list is the remaining custom filter ids plus five built-in tabs; with two kept
        // filters it holds 7 ids.
        List<String> targetFilters = new ArrayList<>(modularIds);
        targetFilters.add("filter_active");
        targetFilters.add("filter_on_demand");
        targetFilters.add("filter_complete_job");
        targetFilters.add("filter_complete_issue");
        targetFilters.add("filter_planned");
        AbstractDao localJobDao = daoProvider.jobDao();
        QueryBuilder jobsByType = localJobDao.queryBuilder();
        jobsByType.where(InternalJobDao.Properties.JobType.eq(jobType.getValue()));
        // The join matches a job through any single link whose filter is outside the list; a job
        // that still has a link to a kept filter or tab of this user is left out. "filter_preview"
        // is not in the list, so jobs of this type linked only to it are matched too.
        jobsByType.join(JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.notIn(targetFilters),
                        JobFilterLinkDao.Properties.UserId.eq(accountId));
        // Arguments for the raw NOT IN subquery: one "?" per kept filter, then the user id last,
        // so 7 kept ids give 8 bound values in that order. The subquery drops any job that still
        // has a link from this user to a kept filter; T is the alias greenDAO gives the main job
        // table.
        List<Object> keptArgs = new ArrayList<Object>(targetFilters);
        keptArgs.add(accountId);
        jobsByType.where(new WhereCondition.StringCondition("T.\"id\" NOT IN (SELECT MODULAR_ID FROM JOB_FILTER_LINK WHERE FILTER_ID IN ("
                + TextUtils.join(",", Collections.nCopies(targetFilters.size(), "?")) + ") AND USER_ID = ?)", keptArgs.toArray()));
        Query jobQuery = jobsByType.build();
        List affectedJobs = jobQuery.forCurrentThread().list();
        localJobDao.deleteInTx(affectedJobs);
    }

    /**
     * Turns a server filter into a PAFilter row owned by the active user, not by a passed account.
     * Each sort rule becomes an object with key f for the field value and key a for the ascending
     * flag, so one ascending rule gives [{"f":value,"a":true}]. Without an order the string is [].
     */
    private PAFilter toJobRecord(JobFilter jobFilter, JobType jobType, boolean isFavorite) {
        JSONArray sortRules = new JSONArray();
        if (jobFilter.isSetOrder()) {
            for (JobOrder order : (List<JobOrder>) jobFilter.getOrder()) {
                JSONObject rule = new JSONObject();
                try {
                    rule.put("f", order.getField().getValue());
                    rule.put("a", order.getAsc());
                    sortRules.put(rule);
                } catch (JSONException e) {
                    log.logError(e);
                }
            }
        }

        return new PAFilter(jobFilter.id, jobFilter.name, sortRules.toString(), jobFilter.getPosition(), jobType, jobFilter.getOpts(), isFavorite, accountManager.getActiveUserId());
    }

    /**
     * Pulls the filter index for Normal and Issue jobs and stores it, except filters the active
     * user has changed locally, which are neither overwritten nor deleted. Returns true only when
     * at least one non-dirty filter came back and was written. An empty reply, or one made only of
     * dirty ids, leaves the store unchanged.
     */
    private boolean refreshFilterIndex() {
        ServiceClient cursor = null;
        boolean refreshed = false;
        try {
            cursor = openSession();
            Map<JobType, List<JobFilter>> dataSet = cursor.index(new HashSet<>(Arrays.asList(JobType.Normal, JobType.Issue)));
            List<PAFilter> pendingFilters = new ArrayList<>();
            List<PAFilter> previousFilters = dirtyFilterQuery.forCurrentThread().setParameter(1, accountManager.getActiveUserId()).list();
            Set<String> dirtyIds = new HashSet<>();
            for (PAFilter item : previousFilters) {
                dirtyIds.add(item.getId());
            }
            for (Map.Entry<JobType, List<JobFilter>> entry : dataSet.entrySet()) {
                for (JobFilter item : entry.getValue()) {
                    if (!dirtyIds.contains(item.getId())) {
                        pendingFilters.add(toJobRecord(item, entry.getKey(), false));
                    }
                }
            }

            refreshed = !pendingFilters.isEmpty();
            if (refreshed) {
                List<PAFilter> allFilters = findJobsForCurrentUser();
                // Only non-dirty stored rows are replaced, so a non-dirty filter the server no
                // longer lists is dropped here, while dirty rows stay.
                allFilters.removeIf(f -> dirtyIds.contains(f.getId()));
                daoProvider.runInTx(() -> this.persistFilterJobs(allFilters, pendingFilters));
            }
        } catch (Exception e) {
            log.logError(e);
            eventTracker.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_job_filter_index"));
        } finally {
            if (cursor != null) {
                RequestFactory.closeQuietly(cursor);
            }
        }

        return refreshed;
    }

    /**
     * Receives the next page token, the count and the filter id the loader was given; refreshAsync
     * calls it with null, 0 and null.
     */
    public static interface ResultCallback {

        void onResult(String nextPageToken, Long pageSize, String filterId);
    }

    public List findJobsByType(JobType jobType) {
        return linkByTypeQuery.forCurrentThread().setParameter(0, jobType.getValue()).setParameter(1, accountManager.getActiveUserId()).list();
    }

    public List findJobsForUser(String accountId) {
        return typeUserQuery.forCurrentThread().setParameter(0, accountId).list();
    }

    /**
     * Opens a new client to the job filters URL on each call; callers close it themselves with
     * RequestFactory.closeQuietly. Being protected, it lets a subclass supply another client.
     */
    protected ServiceClient openSession() {
        return RequestFactory.newRecordClient(pathProvider.getJobFiltersUrl());
    }

    public PAFilter findJobById(String jobId) {
        return (PAFilter) daoProvider.paFilterDao().load(jobId);
    }

    /**
     * Links of one job for the active user only, unlike findJobsForTab, which returns the links of
     * every user.
     */
    public List getFilters(String jobId) {
        return userLinksQuery.forCurrentThread().setParameter(0, jobId).setParameter(1, accountManager.getActiveUserId()).list();
    }

    /**
     * All links of one job whatever the user; updateCompletion rewrites every one of them.
     */
    protected List findJobsForTab(String jobId) {
        return recurringJobsQuery.forCurrentThread().setParameter(0, jobId).list();
    }

    public List findJobsForCurrentUser() {
        return findJobsForUser(accountManager.getActiveUserId());
    }

    public List findJobsInCollection(Collection jobs, String tab) {
        return queryJobs(jobs, tab, false);
    }

    /**
     * Builds a fresh query on each call because the conditions vary: jobs linked to the given tab
     * for the active user, minus the ids in jobs. With onlyTagged, only jobs flagged IsTaggedIssue
     * are kept. Only filter_on_demand gets an order, by title ascending; other tabs come back
     * without an explicit order.
     */
    public List queryJobs(Collection jobs, String tab, boolean onlyTagged) {
        QueryBuilder queryBuilder = daoProvider.jobDao().queryBuilder();
        if (onlyTagged) {
            queryBuilder.where(InternalJobDao.Properties.IsTaggedIssue.eq(true));
        }

        queryBuilder.join(InternalJobDao.Properties.Id, JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq(tab),
                        JobFilterLinkDao.Properties.UserId.eq(accountManager.getActiveUserId()));

        queryBuilder.where(InternalJobDao.Properties.Id.notIn(jobs));
        if ("filter_on_demand".equals(tab)) {
            queryBuilder.orderAsc(InternalJobDao.Properties.Title);
        }

        return queryBuilder.build().forCurrentThread().list();
    }

    /**
     * Runs the tagged on-demand query twice, once to test for rows and once to take the first,
     * which has the lowest title; returns null when there is none.
     */
    public String firstOnDemandJobId() {
        if (findOnDemandJobs().isEmpty()) {
            return null;
        }
        return ((JobSummary) findOnDemandJobs().get(0)).getId();
    }

    public List findOnDemandJobs() {
        return queryJobs(new HashSet(), "filter_on_demand", true);
    }

    /**
     * The keyword is wrapped in % on both sides, so it matches anywhere in the title or lookup id,
     * not only at the start. A % or _ inside the keyword acts as a wildcard too. Only tagged jobs
     * linked to filter_on_demand for the active user are returned.
     */
    public List getOnDemandIssuesStartingWith(String keyword) {
        String keywordLike = "%" + keyword + "%";
        QueryBuilder qb = daoProvider.jobDao().queryBuilder();
        qb.where(InternalJobDao.Properties.IsTaggedIssue.eq(true));
        qb.whereOr(InternalJobDao.Properties.Title.like(keywordLike),
                InternalJobDao.Properties.LookupId.like(keywordLike));
        qb.join(InternalJobDao.Properties.Id, JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_on_demand"),
                        JobFilterLinkDao.Properties.UserId.eq(accountManager.getActiveUserId()));

        return qb.build().forCurrentThread().list();
    }

    public List findUntaggedOnDemandJobs() {
        return queryJobs(new HashSet(), "filter_on_demand", false);
    }

    public List getAllJobs() {
        return findUntaggedOnDemandJobs();
    }

    public List getOnDemandIssues() {
        return findOnDemandJobs();
    }

    /**
     * Same pattern through the prepared query: the patterns go to 0 and 1 and the user to 3, while
     * index 2 stays filter_on_demand. Unlike getOnDemandIssuesStartingWith, it does not require
     * IsTaggedIssue.
     */
    public List searchJobs(String keyword) {
        String keywordLike = "%" + keyword + "%";
        return onDemandSearchQuery.forCurrentThread().setParameter(0, keywordLike).setParameter(1, keywordLike)
                .setParameter(3, accountManager.getActiveUserId()).list();
    }

    public List findPlannedJobs(Collection jobs) {
        return findJobsInCollection(jobs, "filter_planned");
    }

    /**
     * True for two or more tagged on-demand jobs; hasOnDemandJobs below counts tagged and untagged
     * jobs alike.
     */
    public boolean hasMultipleOnDemand() {
        return findOnDemandJobs().size() > 1;
    }

    public boolean hasOnDemandJobs() {
        return StringUtils.isNotEmpty(findUntaggedOnDemandJobs());
    }

    /**
     * Uses the limit-1 query, so it reads at most one row: true when the active user has any
     * uncompleted job linked to filter_preview.
     */
    public boolean hasLinkedJobs() {
        return !completedCountQuery.forCurrentThread().setParameter(2, accountManager.getActiveUserId()).list().isEmpty();
    }

    /**
     * Wraps applyFilterUpdate in runInTx so that clearing, cross-tab deletes and inserts happen in
     * one transaction call; FilterLoader.processResults calls it from its background task.
     */
    void scheduleFilterUpdate(boolean isDirty, String filterId, List jobFilterLinks) {
        daoProvider.runInTx(() -> applyFilterUpdate(isDirty, filterId, jobFilterLinks));
    }

    /**
     * True for any id outside the six built-in tab ids; a null id throws NullPointerException.
     */
    public boolean isCustomFilter(String filterId) {
        return !filterId.equals("filter_active") &&
                !filterId.equals("filter_on_demand") &&
                !filterId.equals("filter_planned") &&
                !filterId.equals("filter_preview") &&
                !filterId.equals("filter_complete_job") &&
                !filterId.equals("filter_complete_issue");
    }

    /**
     * Completed jobs linked to filter_complete_job that are not of type Issue, latest completion
     * first, with the user id at index 3.
     */
    public List findRecurringJobs() {
        return issueJobsQuery.forCurrentThread().setParameter(3, accountManager.getActiveUserId()).list();
    }

    /**
     * Builds a fresh query because the sort column varies. With no main-table condition, the
     * join's filter id and user id take indexes 0 and 1.
     */
    public List findSortedJobs(String filterId, SortOrder sortOrder) {
        QueryBuilder b = daoProvider.jobDao().queryBuilder();
        b.join(InternalJobDao.Properties.Id, JobFilterLink.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("?"))
                .where(JobFilterLinkDao.Properties.UserId.eq("?"));

        if (SortOrder.isAscending(sortOrder)) {
            b.orderAsc(SortOrder.sortColumn(sortOrder));
        } else {
            b.orderDesc(SortOrder.sortColumn(sortOrder));
        }

        return b.build().forCurrentThread().setParameter(0, filterId).setParameter(1, accountManager.getActiveUserId()).list();
    }

    /**
     * Binds index 2 of completedJobsQuery: uncompleted jobs (CompletedAt 0) linked to
     * filter_preview for the active user, newest created first.
     */
    public List findCompletedJobs() {
        return completedJobsQuery.forCurrentThread().setParameter(2, accountManager.getActiveUserId()).list();
    }

    /**
     * Reuses the preview query with the LIKE pair; for keyword ab both patterns are %ab%. Setting
     * the limit to -1 lifts the limit carried over from completedCountQuery, so every match comes
     * back.
     */
    public List searchCompletedJobs(String keyword) {
        String keywordLike = "%" + keyword + "%";
        Query query = titledJobsQuery.forCurrentThread().setParameter(1, keywordLike).setParameter(2, keywordLike)
                .setParameter(4, accountManager.getActiveUserId());
        query.setLimit(-1);
        return query.list();
    }

    /**
     * Completed Issue jobs linked to filter_complete_issue, latest completion first, with the user
     * id at index 3.
     */
    public List findIssueJobs() {
        return issueJobsCountQuery.forCurrentThread().setParameter(3, accountManager.getActiveUserId()).list();
    }

    /**
     * Moves a job between the active and completed tabs when its completion changes. Links to
     * filter_preview are deleted, links to the active tab or either completed tab are retargeted,
     * and all other links stay. Example: a completed non-issue job with links preview, active and
     * custom X loses preview, has active changed to filter_complete_job, and keeps X.
     */
    public void updateCompletion(InternalJob job, boolean isCompleted) {
        // The rows are Accounts where BaseJobManager stored them (JobFilterLink only where read).
        List<Account> existingLinks = findJobsForTab(job.getId());
        List<Account> removeLinks = new ArrayList<>();
        List<Account> updateLinks = new ArrayList<>();
        for (Account existing : existingLinks) {
            String filterId = existing.getFilterId();

            if ("filter_preview".equals(filterId)) {
                removeLinks.add(existing);
                continue;
            }

            // Custom, planned and on-demand links are left untouched.
            if (!"filter_active".equals(filterId) && !"filter_complete_issue".equals(filterId) &&
                    !"filter_complete_job".equals(filterId)) {
                continue;
            }

            // Completed jobs go to the issue tab or the job tab according to job.isIssue();
            // reopened jobs all go back to filter_active. Links of every user are changed, since
            // findJobsForTab does not filter by user.
            if (isCompleted) {
                existing.setFilterId(job.isIssue() ? "filter_complete_issue" : "filter_complete_job");
            } else {
                existing.setFilterId("filter_active");
            }

            updateLinks.add(existing);
        }

        // Each write runs only when its list has entries.
        if (StringUtils.isNotEmpty(removeLinks)) {
            daoProvider.jobFilterLinkDao().deleteInTx(removeLinks);
        }

        if (StringUtils.isNotEmpty(updateLinks)) {
            daoProvider.jobFilterLinkDao().updateInTx(updateLinks);
        }
    }

    /**
     * Reads the per-tab cache file back and returns null when the file is absent. A file that
     * cannot be opened or deserialized is logged and deleted, so the next call returns null at
     * once instead of failing again.
     */
    public MetadataListActivity.SavedEntries loadCachedMetadata(String accountId, int tab) {
        File cacheDir = new File(pathProvider.getTeamDirectory(accountId));
        File cacheFile = new File(cacheDir, cacheFileName(tab));
        if (!cacheFile.exists()) {
            return null;
        }

        try (InputStream fis = SecurityPolicy.getInstance().openInputStream(cacheFile);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            MetadataListActivity.SavedEntries metadata = (MetadataListActivity.SavedEntries) ois.readObject();
            return metadata;
        } catch (Exception e) {
            log.logError(e);
            if (!cacheFile.delete()) {
                log.logNotice("Error in deleting file " + cacheFile.getName());
            }
        }

        return null;
    }

    /**
     * Does nothing for an empty job id set; otherwise deletes the matching links inside runInTx.
     */
    public void invalidateFilters(Set modularIds, Collection filterIds) {
        if (StringUtils.isNotEmpty(modularIds)) {
            daoProvider.runInTx(() -> removeJobFilterLinks(filterIds, modularIds));
        }
    }

    /**
     * Writes on the GENERAL pool after this call returns. The entries object is serialized at that
     * point, so changes made to it in the meantime end up in the file.
     */
    public void cacheMetadataAsync(MetadataListActivity.SavedEntries metadata, String accountId, int tab) {
        taskExecutor.submitWithPriority(() -> writeCachedMetadata(accountId, tab, metadata), TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
    }

    /**
     * Sends the change to the service, which returns the full filter list of the type, and applies
     * that list locally with updateFilterLinks. Any failure, remote or local, is reported under
     * err_update_filter and rethrown as MessageError; the client is closed either way.
     */
    public void updateFilter(JobFilter filter, JobType jobType, String accountId) {
        ServiceClient session = openSession();
        try {
            List jobFilters = session.update(filter);
            updateFilterLinks(jobType, jobFilters, accountId);
        } catch (Exception e) {
            eventTracker.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_update_filter"));
            throw new MessageError("Error in update filter");
        } finally {
            RequestFactory.closeQuietly(session);
        }
    }

    /**
     * Same flow as updateFilter for a new filter, reported under err_add_filter.
     */
    public void addFilter(JobFilter filter, JobType jobType, String accountId) {
        ServiceClient session = openSession();
        try {
            List jobFilters = session.add(filter);
            updateFilterLinks(jobType, jobFilters, accountId);
        } catch (Exception e) {
            eventTracker.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_add_filter"));
            throw new MessageError("Error in adding filter");
        } finally {
            RequestFactory.closeQuietly(session);
        }
    }

    /**
     * Deletes this account's links to jobs that no other user links to, and returns those job ids.
     * For each link, taggedSearchQuery looks for one link of the same job under another user; if
     * one is found, the link is taken out of the list and kept. Example: job J linked here and by
     * another user keeps this link, while job K linked only here loses it and is returned.
     */
    public Set removeStaleLinks(String accountId) {
        List<JobFilterLink> allLinks = userJobsQuery.forCurrentThread().setParameter(0, accountId).list();
        Set<String> modularIds = new HashSet<>();
        Iterator<JobFilterLink> it = allLinks.iterator();
        while (it.hasNext()) {
            JobFilterLink link = it.next();
            List tagged = taggedSearchQuery.forCurrentThread().setParameter(0, link.getModularId())
                    .setParameter(1, accountId).list();
            if (StringUtils.isEmpty(tagged)) {
                modularIds.add(link.getModularId());
            } else {
                it.remove();
            }
        }
        daoProvider.jobFilterLinkDao().deleteInTx(allLinks);
        return modularIds;
    }

    /**
     * Same flow for deleting a filter, reported under err_remove_filter. The returned list no
     * longer holds the filter, so updateFilterLinks removes its jobs and links.
     */
    public void removeFilter(String filterId, JobType jobType, String accountId) {
        ServiceClient session = openSession();
        try {
            List jobFilters = session.remove(filterId);
            updateFilterLinks(jobType, jobFilters, accountId);
        } catch (Exception e) {
            eventTracker.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_remove_filter"));
            throw new MessageError("Error in deleting filter");
        } finally {
            RequestFactory.closeQuietly(session);
        }
    }

    /**
     * Bulk delete of every user's links for the job, without loading them first; the warning is
     * logged even when no row matched.
     */
    public void deleteLinksForJob(String jobId) {
        AbstractDao linkDao = daoProvider.jobFilterLinkDao();
        QueryBuilder b = linkDao.queryBuilder();
        b.where(JobFilterLinkDao.Properties.ModularId.eq(jobId));
        b.buildDelete().executeDeleteWithoutDetachingEntities();

        log.logWarning("Deleted all job-filter links for job: " + jobId);
    }

    /**
     * Loads the active user's links of the filter and deletes them in one DAO transaction;
     * applyFilterUpdate uses this for dirty loads.
     */
    public void clearFilterLinks(String filterId) {
        daoProvider.jobFilterLinkDao().deleteInTx(linkByFilterQuery.forCurrentThread().setParameter(0, filterId).setParameter(1, accountManager.getActiveUserId()).list());
    }

    /**
     * Refreshes the filter index on the NETWORK pool. The callback is held weakly, so the task
     * does not keep it alive, and it is called only when something was written and the referent
     * still exists.
     */
    public Future refreshAsync(WeakReference callbackRef) {
        return taskExecutor.executeTask(new TaskExecutor.Task() {

            // Set on the background thread and read in onPostExecute2.
            private boolean refreshed;

            @Override
            protected void runInBackground() {
                refreshed = refreshFilterIndex();
            }

            @Override
            protected void onPostExecute2() {
                if (callbackRef != null && refreshed) {
                    ResultCallback cb = (ResultCallback) callbackRef.get();
                    if (cb != null) {
                        cb.onResult(null, 0L, null);
                    }
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.NORMAL);
    }

    /**
     * Starts a page load with rowCount -1 through startTask.
     */
    public void saveFilter(String filterId, String nextPageToken, WeakReference callbackRef, String currentFilterId, boolean isDirty) {
        startTask(filterId, nextPageToken, callbackRef, currentFilterId, isDirty);
    }

    public void loadFilter(String filterId, String nextPageToken, WeakReference callbackRef, String currentFilterId, boolean isDirty, long rowCount) {
        startFilterTask(filterId, nextPageToken, callbackRef, currentFilterId, isDirty, rowCount);
    }

    public void startTask(String filterId, String nextPageToken, WeakReference callbackRef, String currentFilterId, boolean isDirty) {
        startFilterTask(filterId, nextPageToken, callbackRef, currentFilterId, isDirty, -1);
    }

    /**
     * Picks the loader by tab id. Both completed tabs share one loader, on-demand and planned use
     * their fixed ids, and any other id is taken as a custom filter. rowCount reaches only the
     * on-demand loader. Loads run on the NETWORK pool at ULTRA priority; a null filterId throws
     * NullPointerException at the switch.
     */
    public void startFilterTask(String filterId, String nextPageToken, WeakReference callbackRef, String currentFilterId, boolean isDirty, long rowCount) {
        FilterLoader task = null;
        switch (filterId) {
            case "filter_complete_issue":
            case "filter_complete_job":
                task = new CompletedFilterLoader(filterId, nextPageToken, callbackRef, currentFilterId, isDirty);
                break;
            case "filter_on_demand":
                task = new OnDemandFilterLoader("filter_on_demand", nextPageToken, callbackRef, currentFilterId, isDirty, rowCount);
                break;
            case "filter_planned":
                task = new PlannedFilterLoader("filter_planned", nextPageToken, callbackRef, currentFilterId, isDirty);
                break;
            default:
                task = new CustomFilterLoader(filterId, nextPageToken, callbackRef, currentFilterId, isDirty);
                break;
        }

        taskExecutor.executeTask(task, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
    }

    /**
     * Prepared queries built in the constructor. greenDAO hands out one Query instance per thread,
     * which is why each use goes through forCurrentThread before binding parameters.
     */
    private final Query linkByFilterQuery;
    private final Query linkByTypeQuery;
    /**
     * Computed in the constructor; only CustomFilterLoader sends it.
     */
    private long timeZoneOffsetSeconds;
    private final Query completedJobsQuery;
    private final Query completedCountQuery;
    private Query titledJobsQuery;
    private Query issueJobsQuery;
    private final Query issueJobsCountQuery;
    private final Query recurringJobsQuery;
    private final Query userLinksQuery;
    private final Query dirtyFilterQuery;
    private Query onDemandSearchQuery;
    private final Query typeUserQuery;
    private final Query userJobsQuery;
    private final Query taggedSearchQuery;

    /**
     * Background page load for one tab: fetch a page from the server, save the jobs and their
     * links, then pass the next page token and the count to the callback in the post-execute step.
     */
    abstract class FilterLoader extends TaskExecutor.Task {

        /**
         * Result of RequestFactory.pickOtherValue on the page info and the request token; stays
         * null when the load fails or is skipped.
         */
        String resultJson;
        /**
         * Stays 0 unless a subclass sets it, and is passed to the callback as is.
         */
        protected long count;
        private Trace2 fetchedHandle = null;
        /**
         * Tab id under which links are stored; it is also the lock key and the event payload.
         */
        String filterType;
        /**
         * Page token from the caller; when it has no text, no token is set on the request.
         */
        String searchTerm;
        WeakReference callback;
        String query;
        /**
         * True for a dirty load, which makes processResults clear the tab's older links first and
         * write even when no link came back.
         */
        protected final boolean includeLinked;
        /**
         * Every loader below passes 25.
         */
        int pageSize;

        FilterLoader(String filterType, String nextPageToken, WeakReference ref, String filter, boolean isDirty, int limit) {
            this.filterType = filterType;
            searchTerm = nextPageToken;
            callback = ref;
            query = filter;
            includeLinked = isDirty;
            pageSize = limit;
        }

        private void releaseHandle() {
            if (fetchedHandle != null) {
                fetchedHandle.stop();
            }
        }

        /**
         * Without a connection it returns at once, so no trace starts and the callback later gets
         * a null token.
         */
        @Override
        protected void runInBackground() {
            if (!networkMonitor.isConnected()) {
                return;
            }

            fetchedHandle = Tracer.startTrace(tabName());
            try {
                // Loads that receive the same lock object for their tab id are serialized across
                // fetch and save; the finally unlocks even when the load throws.
                synchronized (keyedLocks.lock(filterType)) {
                    PageReq pageReq = new PageReq(pageSize);
                    if (StringUtils.hasText(searchTerm)) {
                        pageReq.setPageToken(searchTerm);
                    }

                    // Failures in fetch or save are logged with the trace and swallowed, so the
                    // callback still runs, with resultJson null.
                    try {
                        JobQueryResult qr = loadTab(pageReq, query, fetchedHandle);
                        resultJson = RequestFactory.pickOtherValue(qr.getPageInfo(), pageReq.getPageToken());
                        processResults(qr.getJobs(), fetchedHandle);
                    } catch (Exception e) {
                        log.logErrorWithContext(e, LoggerContext.ofSpan(fetchedHandle, true));
                    }
                }
            } finally {
                keyedLocks.unlock(filterType);
            }
        }

        /**
         * Calls back first, then stops the trace; releaseHandle skips the stop when no trace was
         * started.
         */
        @Override
        protected void onPostExecute2() {

            if (callback != null) {
                ResultCallback cb = (ResultCallback) callback.get();
                if (cb != null) {
                    cb.onResult(resultJson, count, query);
                }
            }

            releaseHandle();
        }

        protected String tabName() {
            return "CustomTab";
        }

        protected abstract JobQueryResult loadTab(PageReq pageReq, String filterId, Trace2 parentHandle);

        /**
         * Saves each job and builds one link per saved job for this tab and the active user. A job
         * whose save throws is logged and gets no link, and the rest continue.
         */
        protected void processResults(List results, Trace2 parent) {
            List<JobFilterLink> pendingLinks = new ArrayList<>();
            for (JobModular item : (List<JobModular>) results) {
                try {
                    remoteService.saveJob(item, parent);
                    pendingLinks.add(new JobFilterLink(null, item.getId(), filterType, accountManager.getActiveUserId()));

                } catch (Throwable e) {
                    log.logErrorWithContext(e, LoggerContext.ofSpan(parent, true));
                }
            }

            // A dirty load that came back empty still clears the tab's old links.
            if (includeLinked || StringUtils.isNotEmpty(pendingLinks)) {
                scheduleFilterUpdate(includeLinked, filterType, pendingLinks);
            }

            // Event 119 is posted with the tab id after every processed page, whether or not any
            // link changed.
            eventBus.post(119, this.filterType);
        }
    }

    private class CustomFilterLoader extends FilterLoader {

        CustomFilterLoader(String filterType, String nextPageToken, WeakReference ref, String filterId, boolean isDirty) {
            super(filterType, nextPageToken, ref, filterId, isDirty, 25);
        }

        @Override
        protected JobQueryResult loadTab(PageReq pageReq, String filterId, Trace2 parentHandle) {
            // The only loader that sends the time zone offset computed in the constructor.
            return remoteService.queryFilteredJobs(pageReq, filterId, timeZoneOffsetSeconds, filterType);
        }
    }

    private class OnDemandFilterLoader extends FilterLoader {

        /**
         * Holds only JobType.AdHoc, the type used to look up local on-demand jobs.
         */
        private Set adHocTypes;

        protected OnDemandFilterLoader(String filterType, String nextPageToken, WeakReference ref, String filterId, boolean isDirty, long rowCount) {
            super(filterType, nextPageToken, ref, filterId, isDirty, 25);
            // The caller's rowCount becomes count; it goes to the server query and is passed
            // unchanged to the callback.
            count = rowCount;
            adHocTypes = StringUtils.setOf(JobType.AdHoc);
        }

        @Override
        protected String tabName() {
            return "OnDemandTab";
        }

        @Override
        protected JobQueryResult loadTab(PageReq pageReq, String filterId, Trace2 parentHandle) {
            return remoteService.queryOnDemandJobs(pageReq, filterId, count, parentHandle);
        }

        /**
         * Replaces the base processing entirely, so no links are written through
         * scheduleFilterUpdate and event 119 is not posted here. For a dirty load the local ids
         * come from the filtered list, while storeOnDemandJobs receives the full results.
         */
        @Override
        protected void processResults(List results, Trace2 parent) {
            List filtered = remoteService.filterCompletedJobs(results);
            Set<String> linkedJobIds = this.includeLinked ?
                    remoteService.getLocalJobIds(filtered, adHocTypes, StringUtils.setOf("filter_on_demand")) :
                    new HashSet<>();
            remoteService.storeOnDemandJobs(results, linkedJobIds, parent);
        }
    }

    private class PlannedFilterLoader extends FilterLoader {

        PlannedFilterLoader(String filterType, String nextPageToken, WeakReference ref, String filterId, boolean isDirty) {
            super(filterType, nextPageToken, ref, filterId, isDirty, 25);
        }

        @Override
        protected String tabName() {
            return "PlannedTab";
        }

        @Override
        protected JobQueryResult loadTab(PageReq pageReq, String filterId, Trace2 parentHandle) {
            return remoteService.queryPlannedJobs(pageReq, filterId, parentHandle);
        }
    }

    private class CompletedFilterLoader extends FilterLoader {

        private final Set<JobType> tabTypes;

        CompletedFilterLoader(String filterType, String nextPageToken, WeakReference ref, String filterId, boolean isDirty) {
            // The issue tab loads Issue jobs; the job tab loads Normal and both recurring types.
            super(filterType, nextPageToken, ref, filterId, isDirty, 25);
            tabTypes = new HashSet<>();
            if ("filter_complete_issue".equals(filterType)) {
                tabTypes.add(JobType.Issue);
            } else {
                tabTypes.add(JobType.Normal);
                tabTypes.add(JobType.RecurringWithError);
                tabTypes.add(JobType.Recurring);
            }
        }

        @Override
        protected String tabName() {
            return "CompletedTab";
        }

        @Override
        protected JobQueryResult loadTab(PageReq pageReq, String filterId, Trace2 parentHandle) {
            return remoteService.queryCompletedJobs(pageReq, filterId, tabTypes, parentHandle);
        }

        /**
         * When dirty, the local job ids of these types in this tab are looked up from the filtered
         * results and passed to deleteUnsyncedJobs before the base saving and link writing. When
         * not dirty, an empty set is passed.
         */
        @Override
        protected void processResults(List results, Trace2 parent) {
            List filtered = remoteService.filterCompletedJobs(results);
            Set<String> linkedJobIds = this.includeLinked ? remoteService.getLocalJobIds(filtered, tabTypes, StringUtils.setOf(filterType)) : new HashSet<>();
            remoteService.deleteUnsyncedJobs(linkedJobIds);
            super.processResults(results, parent);
        }
    }
}
