/*
 * Keeps a local greenDAO store of job templates and template sets in step with a server, and
 * caches full template models on disk through the ModelCache base class. A chain of Handler tasks
 * drives syncing: construction posts one run at once, each run of syncTemplates posts the next one
 * an hour later, and bus events can reset that timer or ask for an extra traced run. A sync reads
 * the rows marked offline and sends their known versions to the template-set service. It then
 * writes the returned sets and templates back as rows, drops rows the server reports as missing or
 * forbidden, and hands the remaining set ids to a download service. The other public methods query
 * the same rows for search, ad-hoc job lookups and per-row flags.
 */
package app.jobs2;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import api.error.ErrorCode;
import api.error.SystemException;

import app.director.database.DaoSession;
import app.director.database.JoinJobTemplate;

import app.jobs.JobType;

import app.mapping.RequestFactory;

import app.net.NetworkErrors;
import app.net.NetworkManager;

import app.query.FetchRequest;
import app.query.TemplateServiceClient;
import app.query.TemplateSet;
import app.query.TemplateSetFetchResult;
import app.query.TemplateSetResponse;
import app.query.TemplateSetSelectOpts;
import app.query.VersionRef;

import app.reference.AccessRights;

import app.template.JobTemplateModular;
import app.template.TemplateClient;
import app.template.TemplateFetchResult;
import app.template.WorkItemKind;

import app.util.Constants;
import app.util2.StringUtils;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.dao.generated.InternalJobTemplateDao;
import com.wi.director.dao.generated.InternalTemplateInfo;
import com.wi.director.dao.generated.JobGroup;
import com.wi.director.dao.generated.JoinJobTemplateDao;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.services.TemplateUnionDownloadService;

import do_.d_2;
import rpc.TException;
import do_.k_2;

import endpoints.DefaultEndpointProvider;
import endpoints.EndpointProvider;

import event.bus.EventBus;
import event.bus.EventPublisher;
import event.bus.EventSubscriber;

import logger.Cleaner;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import notice.TeamCategory;

import tasks.SyncRequest;

import org.apache.thrift.meta_data.FieldMetaData;

import tracking.EventTracker;
import tracking.EventTrackerBroadcaster;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cache of job template models keyed by template id; the base class calls the overridden hooks
 * below (fetchModel, serialize, getKey, getDir and others) to fetch, name and store models.
 */
public class TemplateSyncManager extends ModelCache {

    /**
     * Delay between the end of one sync and the next deferred one: 3,600,000 ms is 60 minutes.
     */
    private static final int SYNC_PERIOD_MS = 3600000; // 1 hour
    /**
     * Bus event id posted after each sync that actually ran a fetch.
     */
    private static final int EVT_SYNC_DONE = 204;
    private static final SdkLogger LOG = new SdkLogger(TemplateSyncManager.class);
    /**
     * The one shared manager, created lazily under the class lock in initialize.
     */
    private static TemplateSyncManager instance;

    /**
     * Marks the threads that have already called initialize; getInstance re-enters initialize only
     * on threads where this is unset.
     */
    private static ThreadLocal threadInstance = new ThreadLocal();

    /**
     * Shared options for every template-set fetch, asking the server to include the member
     * templates and their references in each returned set.
     */
    protected static final FetchRequest fetchRequest = new FetchRequest()
            .setFetchOptions(Constants.FETCH_OPTIONS)
            .setSelectOpts(new TemplateSetSelectOpts()
                    .setIncludeTemplates(true)
                    .setWithReferences(true)
            );

    private DaoSession database;
    /**
     * Selects the template rows whose IsOffline property is true; these are the rows each sync
     * reports to the server.
     */
    private Query offlineQuery;
    protected final EventPublisher responder;
    private final NetworkManager connectivity;
    /**
     * Supplies the service URLs and the on-disk directory for cached template files.
     */
    private EndpointProvider fileStore;
    private EventTracker errorReporter;
    private AccountManager accountManager;
    /**
     * Keys of JobTemplateModular fields whose Thrift metadata has requirement type 2; saveTemplate
     * carries these over from the previously cached model when a new model leaves them unset.
     */
    private final List offlineFields;

    /**
     * Posted with no delay by scheduleInitialSync; runs a sync without a trace.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            runPeriodicSync();
        }
    };

    /**
     * Posted only by scheduleSync with the one-hour delay; removing it before each post keeps at
     * most one pending copy on the handler queue.
     */
    private final Runnable deferredRefreshTask = new Runnable() {
        @Override
        public void run() {
            runDeferredSync();
        }
    };

    /**
     * Receives bus events 6 and 1001, subscribed in the constructor, and routes them to
     * handleEvent.
     */
    private final EventSubscriber eventListener = new EventSubscriber() {
        @Override
        public void onEvent(int i, Object arg) {
            handleEvent(i, arg);
        }
    };

    /**
     * Wires the singleton to the app-wide database session, event bus, endpoint provider,
     * analytics tracker, network manager and account manager.
     */
    private TemplateSyncManager() {
        this(DatabaseManager.getInstance().getSession(), EventBus.getInstance(), DefaultEndpointProvider.getInstance(),
                DirectorApp.getInstance2().getAnalyticsTracker(), NetworkManager.getInstance(), AccountManager.getInstance());
    }

    /**
     * Lets callers pass their own collaborators. It subscribes to the bus and queues a sync before
     * returning, so building any instance starts the sync chain on the handler from getHandler.
     */
    public TemplateSyncManager(DaoSession database, EventPublisher responder, EndpointProvider fileStore,
                               EventTracker errorReporter, NetworkManager connectivity, AccountManager accountManager) {
        super(connectivity);
        this.database = database;
        this.fileStore = fileStore;
        this.errorReporter = errorReporter;
        this.accountManager = accountManager;

        // Built once and reused; fetchUpdatedTemplateSet calls forCurrentThread on it before
        // listing, since greenDAO queries are bound to the thread that built them.
        offlineQuery = database.jobTemplateDao().queryBuilder()
                .where(InternalJobTemplateDao.Properties.IsOffline.eq(true))
                .build();

        offlineFields = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) (Set) JobTemplateModular.FIELD_META_DATA.entrySet()) {
            if (((FieldMetaData) entry.getValue()).requirementType == 2) {
                offlineFields.add(entry.getKey());
            }
        }

        this.responder = responder;
        this.connectivity = connectivity;
        // Event 6 carries a network result and 1001 only triggers a reschedule; see handleEvent.
        responder.subscribe(6, eventListener);
        responder.subscribe(1001, eventListener);

        // Queues the first sync right away rather than waiting an hour.
        scheduleInitialSync();
    }

    /**
     * Both runnables run the same untraced sync; syncTemplates itself queues the next deferred
     * run.
     */
    private void runPeriodicSync() {
        syncTemplates(null);
    }

    private void runDeferredSync() {
        syncTemplates(null);
    }

    /**
     * Event 6 with a result that NetworkErrors deems retryable queues an extra traced sync
     * labelled OnlineDownloadTemplates. Event 1001 pushes the next deferred sync a full hour out
     * from now. Any other id, or event 6 with a non-retryable result, is ignored.
     */
    private void handleEvent(int eventId, Object err) {
        if (eventId == 6 && NetworkErrors.isRetryableResult(err)) {
            postSyncRequest("OnlineDownloadTemplates");
        } else if (eventId == 1001) {
            scheduleSync();
        }
    }

    /**
     * Returns the shared instance; the first call on each thread goes through initialize, which
     * records that thread in threadInstance, so later calls on that thread skip the synchronized
     * path.
     */
    public static TemplateSyncManager getInstance() {
        // singleton
        if (threadInstance.get() == null) {
            initialize();
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls create only one manager; every call, even when
     * the manager already exists, marks the calling thread.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new TemplateSyncManager();
        }
        threadInstance.set(instance);
    }

    /**
     * Forgets only the calling thread's mark; the shared instance stays, and the next getInstance
     * on this thread just marks it again.
     */
    public static void clearInstance() {
        threadInstance.remove();
    }

    /**
     * Runs syncTemplates on the handler under a trace named after the reason, and stops the trace
     * even when the sync throws.
     */
    private void postSyncRequest(String reason) {
        getHandler().post(new SyncRequest(reason) {
            @Override
            public void run() {
                Trace2 trace = Tracer.startTrace(getReason());
                try {
                    syncTemplates(trace);
                } finally {
                    trace.stop();
                }
            }
        });
    }

    /**
     * Cancels any pending deferred run before posting a new one SYNC_PERIOD_MS later, so repeated
     * calls move the next sync rather than stacking runs.
     */
    private void scheduleSync() {
        Handler handler = getHandler();
        handler.removeCallbacks(deferredRefreshTask);
        handler.postDelayed(deferredRefreshTask, SYNC_PERIOD_MS);
    }

    /**
     * Same cancel-then-post pattern for refreshTask but with no delay; two calls before the
     * handler runs still give one run.
     */
    public void scheduleInitialSync() {
        Handler handler = getHandler();
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * Turns the offline rows into version references, sends them to the template-set service and
     * applies the reply. Nothing is sent if both request lists are empty or the auth token is
     * about to expire. A null client is replaced by one built from the template-sets URL and the
     * auth token. Exceptions are logged (SystemException is also reported) and not rethrown, and
     * the finally block closes the client, the fetch trace and the caller's trace.
     */
    public void fetchUpdatedTemplateSet(TemplateServiceClient client, Trace2 trace) {
        List offlineTemplates = offlineQuery.forCurrentThread().list();
        // Nests under the caller's trace when one is given; otherwise starts a root trace.
        Trace2 fetchTrace = (trace == null) ? Tracer.startTrace("FetchTemplateSet") : trace.startChild("FetchTemplateSet");
        LoggerContext logContext = LoggerContext.ofSpan(fetchTrace, true);
        try {
            ArrayList locations = new ArrayList();
            ArrayList alts = new ArrayList();
            // Names of rows marked active; applying the reply uses it to keep their offline flag
            // set.
            HashSet splitUses = new HashSet();
            // Member template names listed by template-set rows.
            HashSet toFetchAlts = new HashSet();

            // Names already on the alts list, used to avoid sending one twice.
            HashSet fetchedTemplates = new HashSet();

            // For example, a set row S1 with args "a,b" and a plain row a give locations [S1],
            // toFetchAlts {a, b}, fetchedTemplates {a} and alts [a]; addMissingTemplates then
            // appends b, giving alts [a, b].
            collectFetchedTemplates(offlineTemplates, locations, splitUses, toFetchAlts, fetchedTemplates, alts);
            addMissingTemplates(toFetchAlts, fetchedTemplates, alts);
            if (StringUtils.allEmpty(alts, locations)) {
                return;
            }
            if (accountManager.isTokenAboutToExpire()) {
                LOG.logWarnWithContext("Token has expired. Skipping call to TemplateSet::fetchUpdated", logContext);
                return;
            }

            if (client == null) {
                client = RequestFactory.newKeyedSyncClient(fileStore.getTemplateSetsUrl(), accountManager.getAuthToken(), fetchTrace);
            }
            // Single and member templates go in alts and template sets go in locations; the reply
            // carries both a template-set map and a template map.
            TemplateSetResponse response = client.fetchUpdated(fetchRequest, alts, locations);
            if (response != null) {
                Map downloadTasks = new HashMap();
                // Sets are applied first so their member templates are recorded in downloadTasks;
                // applyUpdates then removes the members that came back directly, and only what is
                // left is downloaded.
                applyRemoteTemplates(response, splitUses, downloadTasks);
                applyUpdates(response, splitUses, downloadTasks);
                startDownloadService(downloadTasks);
            }
        } catch (Exception ex) {
            if (ex instanceof SystemException) {
                errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(ex).setSource("err_templateset_fetch_updated"));
            }
            LOG.logErrorWithContext(ex, logContext);
        } finally {
            RequestFactory.closeQuietly(client);
            Cleaner.close(fetchTrace);
            Cleaner.close(trace);
        }
    }

    /**
     * Splits the offline rows by kind. A row flagged split-args is a template set: its reference
     * goes to hires (the locations list) and its comma-separated args names go to toFetchAlts.
     * Other rows are single templates: the reference goes to alts and the name to
     * fetchedTemplates. Each reference uses the stored interval as the public version and is
     * marked archived when lastRunAt is non-zero. Active rows of either kind land in loadArgs.
     */
    private void collectFetchedTemplates(List dbTemplates, List hires, Set loadArgs,
                                         Set toFetchAlts, Set fetchedTemplates, List alts) {
        for (Object obj : dbTemplates) {
            InternalJobTemplate dbTemplate = (InternalJobTemplate) obj;
            VersionRef alt = new VersionRef();
            alt.setId(dbTemplate.getName())
                    .setPublicVersion((int) dbTemplate.getInterval())
                    .setIsArchived(dbTemplate.getLastRunAt() != 0);
            if (dbTemplate.isSplitArgs()) {
                // template-sets
                hires.add(alt);
                String args = dbTemplate.getArgs();
                // Null or empty args add no names; without this check an empty string would split
                // into one empty name.
                if (!TextUtils.isEmpty(args)) {
                    toFetchAlts.addAll(Arrays.asList(args.split(",")));
                }
            } else {
                // lst of alts

                fetchedTemplates.add(dbTemplate.getName());
                alts.add(alt);
            }
            if (dbTemplate.isActive()) {
                loadArgs.add(dbTemplate.getName());
            }
        }
    }

    /**
     * Appends references for set members not yet requested, adding each name to fetchedTemplates
     * so a member shared by several sets is sent once. A member with no local row is still
     * requested, with only its id set.
     */
    private void addMissingTemplates(HashSet toFetchAlts, HashSet fetchedTemplates, ArrayList alts) {
        // add all templates referenced in local DB, but not yet on the actual request
        for (Object str : toFetchAlts) {
            String name = (String) str;
            if (!fetchedTemplates.contains(name)) {
                fetchedTemplates.add(name);
                InternalJobTemplate dbTemplate = findTemplate(name);

                VersionRef alt = new VersionRef();
                alt.setId(name);

                if (dbTemplate != null) {
                    alt.setPublicVersion((int) dbTemplate.getInterval())
                            .setIsArchived(dbTemplate.getLastRunAt() != 0);

                }
                alts.add(alt);
            }
        }
    }

    /**
     * Saves each returned template set as a split-args row together with its members, keeping the
     * offline flag when the set's id was active, and records each member in downloadTasks. A
     * failed entry whose error is NOT_FOUND or INSUFFICIENT_PERMISSIONS deletes the local row for
     * that key; every failed entry is logged.
     */
    private void applyRemoteTemplates(TemplateSetResponse response, HashSet loadArgs, Map downloadTasks) {
        if (response.getTemplateSetsSize() > 0) {
            for (Map.Entry entry : response.getTemplateSets().entrySet()) {
                TemplateSetFetchResult tpl = (TemplateSetFetchResult) entry.getValue();
                if (tpl.isTemplateSet()) {
                    TemplateSet templateSet = tpl.getTemplateSet();
                    saveTemplateSetDetails(templateSet, loadArgs.contains(templateSet.getId()));
                    indexTemplateSet(entry, downloadTasks);
                } else {
                    ErrorCode code = tpl.getErr().getErrorCode();
                    if (code == ErrorCode.NOT_FOUND || code == ErrorCode.INSUFFICIENT_PERMISSIONS) {
                        deleteTemplate((String) entry.getKey());
                    }
                    LOG.logError(tpl.getErr());
                }
            }
        }
    }

    /**
     * Builds a map from member template id to the keys of the sets that contain it; a template t
     * shared by sets S1 and S2 ends up as t -> {S1, S2}.
     */
    private void indexTemplateSet(Map.Entry entry, Map downloadTasks) {
        TemplateSet templateSet = ((TemplateSetFetchResult) entry.getValue()).getTemplateSet();
        if (templateSet.isSetTemplates()) {
            for (JobTemplateModular template : (List<JobTemplateModular>) templateSet.getTemplates()) {
                Set hires = (Set) downloadTasks.get(template.getId());
                if (hires == null) {
                    hires = new HashSet();
                    downloadTasks.put(template.getId(), hires);
                }
                hires.add((String) entry.getKey());
            }
        }
    }

    /**
     * Downloads the job templates from the server when online and logged in.
     */
    protected void syncTemplates(Trace2 trace) {
        // The fetch runs only when connectivity.isSlow() returns true, the user is logged in and
        // the device is not locked. EVT_SYNC_DONE follows each such fetch, even one that logged an
        // exception, because fetchUpdatedTemplateSet handles its own exceptions.
        if (connectivity.isSlow() && accountManager.isLoggedIn() && !accountManager.isDeviceLocked()) {
            fetchUpdatedTemplateSet(null, trace);
            responder.post(EVT_SYNC_DONE, null);
        }

        // schedule the next sync in 1 hour
        scheduleSync();
    }

    /**
     * Removes the row for name unless it is locked; setTemplateOnDemand sets that lock, so
     * on-demand rows survive NOT_FOUND or permission errors. A missing row is a no-op.
     */
    public void deleteTemplate(String name) {
        InternalJobTemplate dbTemplate = (InternalJobTemplate) database.jobTemplateDao().load(name);
        if (dbTemplate != null && !dbTemplate.isLocked()) {
            database.jobTemplateDao().deleteByKey(name);
        }
    }

    /**
     * Fetches one template by id through the given client. A TException from the call is reported
     * before being rethrown; a reply without the id raises UNKNOWN_ERROR, and an error entry is
     * thrown as it is. A null template is logged and returned as null. The outer catch passes
     * checked throwables through sneakyThrow, so the method needs no throws clause.
     */
    protected JobTemplateModular fetchTemplate(String location, TemplateClient client, Trace2 trace) {
        try {
            Trace2 fetchTrace;
            Map results;
            try {
                fetchTrace = (trace != null ? trace.startChild("FetchTemplate") : Tracer.startTrace("FetchTemplate"));
                // live fetch from net
                results = client.fetchWithOrder(Constants.FETCH_OPTIONS, Collections.singletonList(location));
            } catch (Throwable ex) {
                if (ex instanceof TException) {
                    errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(ex).setSource("err_fetch_template"));
                }
                throw ex;
            }

            if (results == null || !results.containsKey(location)) {
                Cleaner.close(fetchTrace);
                throw StringUtils.createError(ErrorCode.UNKNOWN_ERROR, "Unable to fetch template with id: " + location);
            }
            TemplateFetchResult result = (TemplateFetchResult) results.get(location);
            if (result.isErr()) {
                Cleaner.close(fetchTrace);
                throw result.getErr();
            }
            if (result.getTemplate() == null) {
                LOG.errorWithContext("Unexpected null template modular for id " + location + " from "
                        + results.size() + " received templates", LoggerContext.ofSpan(fetchTrace, true));
            }
            Cleaner.close(fetchTrace);
            return result.getTemplate();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Listing all templates is not supported; fetchAll reaches this and always throws
     * UnsupportedOperationException.
     */
    protected List fetchTemplateList(TemplateClient client) {
        throw new UnsupportedOperationException("Don't call this");
    }

    /**
     * Base-class write hook; routes through saveTemplate so the per-key lock and the field
     * carry-over apply.
     */
    @Override
    protected void serialize(d_2 mdl, String key) {
        saveTemplate((JobTemplateModular) mdl, key);
    }

    /**
     * Writes the model under the cache key while holding that key's lock. It loads the previous
     * model for the key; if there is none or the hash codes differ, each offline field the new
     * model leaves unset is copied from the old one before the base class writes it. Equal hash
     * codes count as unchanged and are only logged. A null model returns before any lock is taken.
     */
    protected void saveTemplate(JobTemplateModular mdl, String cacheKey) {
        if (mdl == null)
            return;

        try {
            synchronized (keyLocks.lock(cacheKey)) {
                JobTemplateModular oldTemplate = (JobTemplateModular) load(cacheKey);
                if (oldTemplate == null || mdl.hashCode() != oldTemplate.hashCode()) {
                    if (oldTemplate != null) {
                        for (Object field : offlineFields) {
                            if (!mdl.isSet((JobTemplateModular.Field2) field)) {
                                mdl.setFieldValue((JobTemplateModular.Field2) field, oldTemplate.getFieldValue((JobTemplateModular.Field2) field));
                            }
                        }
                    }
                    super.serialize(mdl, cacheKey);
                } else {
                    LOG.logWarning("Template " + cacheKey + " already serialized");
                }
            }
        } finally {
            // Releases the key lock after the synchronized block, on both the normal and the
            // exception path.
            keyLocks.unlock(cacheKey);
        }
    }

    /**
     * Puts the version before the id with no separator: version 7 and id abc give 7abc.
     */
    public String buildCacheKey(String tplId, long version) {
        return version + tplId;
    }

    @Override
    protected d_2 fetchModel(String location, k_2 client, Trace2 trace) {
        return fetchTemplate(location, (TemplateClient) client, trace);
    }

    @Override
    protected List fetchAll(k_2 client) {
        return fetchTemplateList((TemplateClient) client);
    }

    @Override
    protected String getKey(d_2 mdl) {
        return getTemplateKey((JobTemplateModular) mdl);
    }

    protected String getTemplateKey(JobTemplateModular mdl) {
        return mdl.getId();
    }

    protected String getTemplateDescription(JobTemplateModular mdl) {
        return "Job template - " + mdl.getId();
    }

    @Override
    protected String getDisplayName(d_2 mdl) {
        return getTemplateDescription((JobTemplateModular) mdl);
    }

    @Override
    protected int getVersion() {
        return 10;
    }

    /**
     * Cached template files live in the directory the endpoint provider gives for the key;
     * hasCachedFile looks there too.
     */
    @Override
    protected String getDir(String key) {
        return fileStore.getTemplateUnionDir(key);
    }

    /**
     * True only when the file named location exists in that key's directory and is longer than 300
     * bytes; smaller files count as not cached.
     */
    public boolean hasCachedFile(String location) {
        File templateFile = new File(getDir(location), location);
        return templateFile.exists() && templateFile.length() > 300;
    }

    /**
     * Sets the row's active flag, the one collectFetchedTemplates reads into loadArgs; unknown ids
     * are ignored silently.
     */
    public void setTemplateOffline(String id, boolean offline) {
        InternalJobTemplate template = findTemplate(id);
        if (template != null) {
            template.setActive(offline);
            database.update(template);
        }
    }

    /**
     * Sets the locked flag that makes deleteTemplate keep the row; an unknown id is logged, with
     * the trace as context, instead.
     */
    public void setTemplateOnDemand(String tplName, boolean status, Trace2 trace) {
        InternalJobTemplate template = findTemplate(tplName);
        if (template != null) {
            template.setLocked(status);
            database.update(template);
        } else {
            LOG.logWarnWithContext("Template id " + tplName + " not exists when setting on-demand flag to " + status,
                    LoggerContext.ofSpan(trace, true));
        }
    }

    /**
     * Writes or updates the row for one template, flagged non-split with args cleared; label and
     * owner come from the root header category, or are null without one. offline can only turn the
     * active flag on: a sync never clears it, and null leaves it as is. The public version goes in
     * interval, the internal version in timeout and archivedAt in lastRunAt, the columns that
     * collectFetchedTemplates and shouldFetchFromServer read back. Access joins are saved before
     * the row itself.
     */
    public void saveTemplateDetails(JobTemplateModular template, Boolean offline) {
        TeamCategory metaInfo = template.isSetRootHeaders() ? template.getRootHeaders().getCategory() : null;

        InternalJobTemplate dbTemplate = findTemplate(template.id);
        if (dbTemplate == null) {
            dbTemplate = new InternalTemplateInfo();
        }
        dbTemplate.setName(template.id);
        dbTemplate.setDescription(template.title);
        dbTemplate.setCommand(template.descrip != null ? template.descrip : "");
        dbTemplate.setSchedule(template.teamId);
        dbTemplate.setTimeout(template.internalVersion);
        dbTemplate.setInterval(template.publicVersion);
        dbTemplate.setSplitArgs(false);
        if (offline != null && !dbTemplate.isActive()) {
            dbTemplate.setActive(offline);
        }
        dbTemplate.setLastRunAt(template.archivedAt);
        dbTemplate.setJobType(template.getTyp());
        dbTemplate.setTimeZone((template.isSetTeam()) ? template.getTeam().getTimeZone() : null);
        dbTemplate.setArgs(null);
        dbTemplate.setLabel((metaInfo != null) ? metaInfo.getLabel() : null);
        dbTemplate.setOwner((metaInfo != null) ? metaInfo.getOwner() : null);

        saveTemplateJoins(template.getReferences(), dbTemplate.getName());
        dbTemplate.setPriority(template.publishedVersion);

        database.insertOrReplace(dbTemplate);
    }

    /**
     * Same mapping as saveTemplateDetails but for a template set: flagged split-args, args holding
     * the member ids, and no label or owner. Members are saved as their own rows first and get the
     * set's offline flag, and the set's access joins are built from its members' references.
     */
    public void saveTemplateSetDetails(TemplateSet tpSet, Boolean offline) {
        // EnumMap keyed by AccessRights; putAll from each member replaces earlier entries for the
        // same right, so for each right the last member's team set is the one kept.
        Map idsMapping = new EnumMap(AccessRights.class);

        String templateNames = joinTemplateTitles(tpSet, offline, idsMapping);

        InternalJobTemplate dbTemplate = findTemplate(tpSet.id);
        if (dbTemplate == null) {
            dbTemplate = new InternalTemplateInfo();
        }
        dbTemplate.setName(tpSet.id);
        dbTemplate.setDescription(tpSet.title);
        dbTemplate.setCommand(tpSet.descrip != null ? tpSet.descrip : "");
        dbTemplate.setSchedule(tpSet.teamId);
        dbTemplate.setTimeout(tpSet.internalVersion);
        dbTemplate.setInterval(tpSet.publicVersion);
        dbTemplate.setSplitArgs(true);
        if (offline != null && !dbTemplate.isActive()) {
            dbTemplate.setActive(offline);
        }
        dbTemplate.setLastRunAt(tpSet.archivedAt);
        dbTemplate.setJobType(tpSet.getTyp());
        dbTemplate.setTimeZone((tpSet.isSetTeam()) ? tpSet.getTeam().getTimeZone() : null);
        dbTemplate.setArgs(templateNames);
        dbTemplate.setLabel(null);
        dbTemplate.setOwner(null);

        saveTemplateJoins(idsMapping, dbTemplate.getName());
        dbTemplate.setPriority(tpSet.publishedVersion);

        database.insertOrReplace(dbTemplate);
    }

    /**
     * Returns null when the set has no template list, leaving args null and idsMapping empty;
     * otherwise returns the member ids joined by StringUtils.joinIds, which
     * collectFetchedTemplates later splits on commas.
     */
    private String joinTemplateTitles(TemplateSet tpSet, Boolean offline, Map idsMapping) {
        if (!tpSet.isSetTemplates()) {
            return null;
        }

        List names = new ArrayList(tpSet.getTemplatesSize());
        for (JobTemplateModular template : (List<JobTemplateModular>) tpSet.getTemplates()) {
            names.add(template.getId());

            if (template.isSetReferences()) {
                idsMapping.putAll(template.getReferences());
            }
            saveTemplateDetails(template, offline);
        }
        return StringUtils.joinIds(names);
    }

    /**
     * Starts TemplateUnionDownloadService with the union of the set keys still in the map, so each
     * set is named once even when several of its members remain: {t1: {S1}, t2: {S1, S2}} gives
     * [S1, S2] in no fixed order. An empty map starts nothing.
     */
    private void startDownloadService(Map jobs) {
        if (jobs.size() > 0) {
            Set allIds = new HashSet();
            for (Object ids : jobs.values()) {
                allIds.addAll((Set) ids);
            }

            Intent intent = new Intent(BaseApplication.getAppContext(), TemplateUnionDownloadService.class);
            intent.putStringArrayListExtra("com.wi.director.TEMPLATE_IDS", new ArrayList(allIds));
            BaseApplication.getAppContext().startService(intent);
        }
    }

    /**
     * Saves each template returned directly as a row and drops it from downloadTasks, since the
     * full model is already at hand. It then caches the model under buildCacheKey of its id and
     * internal version. Error entries are handled as in applyRemoteTemplates. All rows are written
     * before any model is cached, and a failure while caching is wrapped in RuntimeException,
     * which fetchUpdatedTemplateSet then logs.
     */
    private void applyUpdates(TemplateSetResponse response, HashSet loadArgs, Map downloadTasks) {
        if (response.getTemplatesSize() > 0) {
            ArrayList updates = new ArrayList();
            for (Map.Entry entry : response.getTemplates().entrySet()) {
                TemplateFetchResult tpl = (TemplateFetchResult) entry.getValue();
                if (tpl.isTemplate()) {
                    JobTemplateModular mdlTemplate = tpl.getTemplate();
                    saveTemplateDetails(mdlTemplate, loadArgs.contains(mdlTemplate.getId()));
                    downloadTasks.remove(mdlTemplate.getId());
                    updates.add(mdlTemplate);
                } else {
                    ErrorCode code = tpl.getErr().getErrorCode();
                    if (code == ErrorCode.NOT_FOUND || code == ErrorCode.INSUFFICIENT_PERMISSIONS) {
                        deleteTemplate((String) entry.getKey());
                    }
                    LOG.logError(tpl.getErr());
                }
            }

            for (Object mdl : updates) {
                JobTemplateModular modular = (JobTemplateModular) mdl;
                try {
                    saveTemplate(modular, buildCacheKey(modular.getId(), modular.getInternalVersion()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Loads by primary key; returns null when no row has that id.
     */
    public InternalJobTemplate findTemplate(String templateId) {
        return (InternalJobTemplate) database.jobTemplateDao().load(templateId);
    }

    /**
     * Writes one JobGroup row, named after the template, for each access right whose team set is
     * non-empty; a null or empty map writes nothing.
     */
    private void saveTemplateJoins(Map allowedTeams, String templateId) {
        if (allowedTeams != null && !allowedTeams.isEmpty()) {
            for (Map.Entry teamEntry : (Set<Map.Entry>) allowedTeams.entrySet()) {
                Set teamIds = (Set) teamEntry.getValue();
                if (!StringUtils.isEmpty((Collection) teamIds)) {
                    JobGroup jt = new JobGroup();
                    jt.setName(templateId);
                    jt.setTags(teamIds);
                    jt.setState((AccessRights) teamEntry.getKey());
                    database.insertOrReplace(jt);
                }
            }
        }
    }

    /**
     * Returns a greenDAO lazy list of non-archived rows with the given ids; entities load on
     * access, and the list holds a cursor until it is closed.
     */
    public List findByIds(String[] ids) {
        Query query = queryByIds(Arrays.asList(ids));
        query.forCurrentThread();
        return query.listLazy();
    }

    private Query queryByIds(List teamIds) {
        return database.jobTemplateDao().queryBuilder()
                .where(InternalJobTemplateDao.Properties.ArchivedAt.eq(0),
                    InternalJobTemplateDao.Properties.Id.in(teamIds)).build();
    }

    /**
     * Fetches the given ids in one call and returns the values of the result map; any failure is
     * reported and rethrown, and the finally block closes the client and the caller's trace.
     */
    public Collection fetchTemplates(List<String> locations, Trace2 trace) {
        TemplateClient client = null;
        try {
            client = createClient(trace);
            return client.fetchWithOrder(Constants.FETCH_OPTIONS, locations).values();
        } catch (Throwable ex) {
            errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(ex).setSource("err_fetch_template"));
            throw ex;
        } finally {
            RequestFactory.closeQuietly(client);
            Cleaner.close(trace);
        }
    }

    /**
     * A blank team id gives an empty team list, which searchTemplatesInList answers with an empty
     * list rather than an unfiltered search.
     */
    public List searchTemplates(String teamId, String search, Set typ) {
        List teamIds = new ArrayList();
        if (StringUtils.isNotBlank(teamId)) {
            teamIds.add(teamId);
        }

        return searchTemplatesInList(teamIds, search, typ);
    }

    /**
     * A null teamIds skips the team filter, while an empty list returns nothing. Types are turned
     * into their stored values. With non-blank text, rows match when the title or description
     * starts with it: "Pump" binds "Pump%" to both parameters. Only non-archived rows with
     * IsOffline true are returned, ordered by type and then title.
     */
    public List searchTemplatesInList(List teamIds, String search, Set typ) {
        if (teamIds != null && teamIds.isEmpty()) {
            return new ArrayList();
        }

        boolean searchText = StringUtils.isNotBlank(search);

        Set validTemplateTypes = new HashSet();
        if (StringUtils.hasItems(typ)) {
            for (WorkItemKind tt : (Set<WorkItemKind>) typ) {
                validTemplateTypes.add(tt.getValue());
            }
        }

        // forCurrentThread gives this thread its own copy of the query, so setting parameters here
        // does not touch another thread's copy.
        Query query = (searchText ? queryByTitleOrDescription(teamIds, validTemplateTypes) :
                queryByTeams(teamIds, validTemplateTypes)).forCurrentThread();
        if (searchText) {
            String textMatch = search + "%";
            // Indexes 0 and 1 are the parameters of the two like conditions, added first in
            // queryByTitleOrDescription; their initial "?" values are replaced here.
            query.setParameter(0, textMatch);
            query.setParameter(1, textMatch);
        }
        return query.list();
    }

    private Query queryByTeams(List teamIds, Set typ) {
        QueryBuilder builder = database.jobTemplateDao().queryBuilder();
        if (teamIds != null) {
            builder.where(InternalJobTemplateDao.Properties.TeamId.in(teamIds));
        }

        builder.where(InternalJobTemplateDao.Properties.ArchivedAt.eq(0),
                InternalJobTemplateDao.Properties.IsOffline.eq(true))
                .where(InternalJobTemplateDao.Properties.TemplateType.in(typ))
                .orderAsc(InternalJobTemplateDao.Properties.TemplateType)
                .orderAsc(InternalJobTemplateDao.Properties.Title);

        return builder.build();
    }

    private Query queryByTitleOrDescription(List teamIds, Set typ) {
        QueryBuilder builder = database.jobTemplateDao().queryBuilder();
        // Added before the other conditions so its two like parameters take indexes 0 and 1.
        builder.whereOr(InternalJobTemplateDao.Properties.Title.like("?"), InternalJobTemplateDao.Properties.Description.like("?"));

        if (teamIds != null) {
            builder.where(InternalJobTemplateDao.Properties.TeamId.in(teamIds));
        }
        builder.where(InternalJobTemplateDao.Properties.ArchivedAt.eq(0),
                InternalJobTemplateDao.Properties.IsOffline.eq(true))
                .where(InternalJobTemplateDao.Properties.TemplateType.in(typ))
                .orderAsc(InternalJobTemplateDao.Properties.TemplateType)
                .orderAsc(InternalJobTemplateDao.Properties.Title);

        return builder.build();
    }

    /**
     * Returns the names of templates in the given teams that are linked through the
     * JoinJobTemplate table to at least one job whose type is AdHoc; distinct keeps one row per
     * template.
     */
    public Set getTemplateIdsForAdHocJobs(List teamIds) {
        Set templateIds = new HashSet();
        QueryBuilder builder = database.jobTemplateDao().queryBuilder();
        builder.where(InternalJobTemplateDao.Properties.TeamId.in(teamIds));

        builder.distinct();
        builder.join(
                builder.join(JoinJobTemplate.class, JoinJobTemplateDao.Properties.TemplateId), JoinJobTemplateDao.Properties.JobId,
                InternalJob.class, InternalJobDao.Properties.Id)
                .where(InternalJobDao.Properties.JobType.eq(JobType.AdHoc.getValue()));

        List dbTemplates = builder.list();
        for (Object dt : dbTemplates) {
            templateIds.add(((InternalJobTemplate) dt).getName());
        }
        return templateIds;
    }

    /**
     * Collects the job ids linked to the template through the join table; duplicates collapse in
     * the set.
     */
    public Set getJoinedJobIds(String templateId) {
        Set jobIds = new HashSet();
        QueryBuilder builder = database.joinJobTemplateDao().queryBuilder().where(
                JoinJobTemplateDao.Properties.TemplateId.eq(templateId));

        List dbJobTemplates = builder.distinct().list();
        for (Object jt : dbJobTemplates) {
            jobIds.add(((JoinJobTemplate) jt).getJobId());
        }
        return jobIds;
    }

    @Override
    protected JobTemplateModular newModel() {
        return new JobTemplateModular();
    }

    @Override
    protected TemplateClient createClient(Trace2 trace) {
        return RequestFactory.newTemplateClient(fileStore.getJobTemplatesUrl(), trace);
    }

    /**
     * Asks the server for the latest version of key and returns true only when it equals the
     * internal version stored in the row's timeout column. A missing row, a missing version, a
     * mismatch or any failure gives false, and failures are logged and reported. Both the child
     * trace and the caller's trace are closed on every path.
     */
    @Override
    protected boolean shouldFetchFromServer(String key, Trace2 trace) {
        Trace2 latestFetchTrace = Cleaner.startChild(trace, "GetLatestVersion");
        InternalJobTemplate dbTemplate = findTemplate(key);
        if (dbTemplate == null) {
            Cleaner.close(latestFetchTrace);
            Cleaner.close(trace);
            return false;
        }

        TemplateClient client = null;
        try {
            client = createClient(latestFetchTrace);
            Map latestVersions = client.getLatestVersionsFor(StringUtils.listOf(new String[]{key}));
            Integer version = (Integer) latestVersions.get(key);
            if (version != null && dbTemplate.getTimeout() == version) {
                return true;
            }
        } catch (Throwable e) {
            LOG.logErrorWithContext(e, LoggerContext.ofSpan(latestFetchTrace, true));

            errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_latest_version_template"));
        } finally {
            RequestFactory.closeQuietly(client);
            Cleaner.close(latestFetchTrace);
            Cleaner.close(trace);
        }
        return false;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and does no check, so any throwable passes through unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
