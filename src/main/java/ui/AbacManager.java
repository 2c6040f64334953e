/*
 * Caches per-team ABAC data, namely the attribute lists from the attribute service and the Boolean
 * answer for each resolution request, and uses it to answer permission checks and to retag jobs.
 * Callers run initialize once and then use getInstance. fetchTeamAttributes and resolveAbac each
 * open a socket client, store what comes back under a lock on the matching cache map, and close
 * the client in finally. resolveForIds fills the user-level answers that isAllowed reads, while
 * resolveBatched and updateEntityRoles resolve per-job template view rights and rewrite each job's
 * tags. Both caches can be exported to JSON and restored from it.
 */
package ui;

import com.wi.director.account.AccountManager;
import abac.AbacAttribute;
import abac.AbacResolutionRequest;
import abac.Action;
import abac.Actor;
import abac.AttributeServiceClient;
import abac.EntityType;

import androidx.core.util.Pair;

import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.JobDefinition;

import endpoints.EndpointProvider;

import event.bus.EventBus;

import codec.JsonCodec;
import app.jobs2.MetadataManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;

import logger.SdkLogger;

import app.mapping.RequestFactory;

import app.net.NetworkManager;

import app.director.database.DaoSession;

import app.task.TaskExecutor;

import tracking.EventTrackerBroadcaster;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbacManager {

    private static SdkLogger logger = new SdkLogger("AbacManager");
    private static AbacManager instance = null;

    /**
     * Maps team id to the list of AbacAttribute last fetched or imported; every access in this
     * class synchronizes on this map.
     */
    private final Map jobAttributes;
    /**
     * Maps team id to a map from AbacResolutionRequest to its Boolean answer; every access in this
     * class synchronizes on this map.
     */
    private final Map abacResults;

    private final NetworkManager session;
    private final TeamInfoManager config;

    private final EndpointProvider context;
    private EventTrackerBroadcaster errorReporter;
    private final MetadataManager jobRepository;
    private final EventBus eventBus;
    private final UserPreferences storage;
    private final TaskExecutor taskScheduler;
    private final DaoSession tokenStatus;

    private AbacManager(NetworkManager networkManager, TeamInfoManager teamInfoManager, EndpointProvider endpoints,
                        EventTrackerBroadcaster errorReporter, MetadataManager metadataManager,
                        EventBus messageBus, UserPreferences preferences, TaskExecutor taskExecutor, DaoSession authSession) {
        this.jobAttributes = new HashMap<>();
        this.abacResults = new HashMap<>();
        this.session = networkManager;
        this.config = teamInfoManager;
        this.context = endpoints;
        this.errorReporter = errorReporter;
        this.jobRepository = metadataManager;
        this.eventBus = messageBus;
        this.storage = preferences;
        this.taskScheduler = taskExecutor;
        this.tokenStatus = authSession;
    }

    /**
     * requests and responses share requestKey strings as keys. Each answer is filed under the team
     * id of its matching request, and answers with no matching request or an empty team id are
     * dropped. A size mismatch is only logged, and an empty responses map leaves the cache
     * unchanged.
     */
    private void storeResponses(Map requests, Map responses) {
        if (StringUtils.isEmptyMap(responses)) {
            return;
        }

        if (requests.size() != responses.size()) {
            logger.logNotice("Total ABAC resolution responses ("+responses.size()+") is different from total requests ("+requests.size()+")");
        }

        AbacResolutionRequest req;
        synchronized (abacResults) {
            for (Map.Entry entry : (Set<Map.Entry>) responses.entrySet()) {
                req = (AbacResolutionRequest) requests.get(entry.getKey());
                String teamId = (req != null ? req.getTeamId() : null);
                if (StringUtils.isEmptyString(teamId)) {
                    continue;
                }

                Map teamResults = (Map) abacResults.get(teamId);
                if (teamResults == null) {
                    teamResults = new HashMap();
                    abacResults.put(req.getTeamId(), teamResults);
                }
                teamResults.put(req, (Boolean) entry.getValue());
            }
        }
    }

    /**
     * Creates a new client on every call; each caller closes it with RequestFactory.closeQuietly
     * in its finally block.
     */
    private AttributeServiceClient createAbacService() {
        return RequestFactory.newSocketClient(context.getAbacUrl());
    }

    public static AbacManager getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the instance, and later calls are ignored even with different
     * arguments. getInstance returns null until this has run.
     */
    public static synchronized void initialize(NetworkManager networkManager, TeamInfoManager teamInfoManager,
                                               EndpointProvider endpoints, EventTrackerBroadcaster errorReporter,
                                               MetadataManager metadataManager, EventBus messageBus,
                                               UserPreferences preferences, TaskExecutor taskExecutor, DaoSession authSession) {
        if (instance == null) {
            instance = new AbacManager(networkManager, teamInfoManager, endpoints, errorReporter,
                    metadataManager, messageBus, preferences, taskExecutor, authSession);
        }
    }

    /**
     * Runs on the network pool through scheduleRefresh. It does nothing until some ABAC team ids
     * are configured and this team's first job list sync is done, and then records each job as
     * resolved through markUpdated.
     */
    private void refreshEntityAttributes(String teamId, List entities) {
        // only mark jobs when ABAC teams exist and the team's first job list sync is done
        if (!StringUtils.isNotEmpty(config.getAbacTeamIds()) || !storage.isFirstTimeJobListSynced(teamId)) {
            return;
        }

        if (StringUtils.isEmptyList(entities)) {
            return;
        }

        for (InternalJob entity : (List<InternalJob>) entities) {
            markUpdated(entity.getId(), teamId);
        }
    }

    /**
     * The map is copied under the lock and encoded outside it, so the lock is not held during
     * serialization. The copy is shallow, so the lists are shared. Any failure is logged and
     * yields "[]".
     */
    public String getJobAttributesJson() {
        try {
            final Map copy;
            synchronized (jobAttributes) {
                copy = new HashMap(jobAttributes);
            }
            return JsonCodec.mapOfListsToJson(copy);
        } catch (Throwable t) {
            logger.logError(t);
        }
        return "[]";
    }

    public String getAbacResultsJson() {
        try {
            Map copy;
            synchronized (abacResults) {
                copy = new HashMap(abacResults);
            }
            return JsonCodec.mapOfMapsToJson(copy);
        } catch (Throwable t) {
            logger.logError(t);
        }
        return "[]";
    }

    /**
     * Mutates roles in place. For each of its team ids with ABAC enabled, the value becomes the
     * role types read from that team's "Role" attribute in attrsByTeam, or an empty list when
     * there is none. Teams without ABAC keep their old value.
     */
    public void applyRoles(Map roles, Map attrsByTeam) {
        if (StringUtils.isEmptyMap(attrsByTeam) || StringUtils.isEmptyMap(roles)) {
            return;
        }

        Set teams = roles.keySet();
        for (String teamId : (Set<String>) teams) {
            if (!config.isAbacEnabled(teamId)) {
                continue;
            }

            AbacAttribute roleAttr = AbacHelper.findRoleGroup((List) attrsByTeam.get(teamId));
            List teamRoles = (roleAttr != null ? AbacHelper.toRoleTypes(roleAttr.getValues()) : new ArrayList());
            roles.put(teamId, teamRoles);
        }
    }

    public void clearJobAttributes() {
        synchronized (jobAttributes) {
            jobAttributes.clear();
        }
    }

    public void clearAbacResults() {
        synchronized (abacResults) {
            abacResults.clear();
        }
    }

    /**
     * Errors are caught per team, so one failing team does not stop the fetch for the rest.
     */
    public void fetchAllTeamAttributes(Set teamIds) {
        for (String teamId : (Set<String>) teamIds) {
            if (config.isAbacEnabled(teamId)) {
                try {
                    fetchTeamAttributes(teamId);
                } catch (Throwable t) {
                    logger.logError(t);
                }
            }
        }
    }

    /**
     * Returns null without a call when session.isSlow() is false. A null list from the service
     * leaves the cache as it was. A failure is reported with source err_get_team_attr, logged and
     * rethrown, and the client is closed in every case.
     */
    public List fetchTeamAttributes(String teamId) {
        if (!session.isSlow()) {
            return null;
        }

        AttributeServiceClient client = null;
        List attributes;
        try {
            client = createAbacService();
            attributes = client.getAttributes(teamId);
            if (attributes != null) {
                synchronized (jobAttributes) {
                    jobAttributes.put(teamId, attributes);
                }
            }
        } catch (Throwable t) {
            errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(t).setSource("err_get_team_attr"));
            logger.logError(t);
            throw t;
        } finally {
            RequestFactory.closeQuietly(client);
        }
        return attributes;
    }

    /**
     * Parses into a fresh map first, so malformed JSON returns false and leaves the current cache
     * intact; only a complete parse replaces it.
     */
    public boolean importJobAttributes(String json) {
        try {
            Map map = new HashMap();
            JsonCodec.readMapOfLists(json, map, AbacAttribute.class);
            replaceJobAttributes(map);
            return true;
        } catch (Throwable t) {
            logger.logError(t);
        }
        return false;
    }

    public boolean importAbacResults(String json) {
        try {
            Map map = new HashMap();
            JsonCodec.readMapOfMaps(json, map, AbacResolutionRequest.class);
            replaceAbacResults(map);
            return true;
        } catch (Throwable t) {
            logger.logError(t);
        }
        return false;
    }

    /**
     * Indexes by id the way AbacHelper.toRoleMap does, but over getRoles, which excludes
     * attributes labelled "Role".
     */
    public Map getRoleMap(String teamId) {
        List roles = getRoles(teamId);

        Map map = new HashMap();
        for (AbacAttribute role : (List<AbacAttribute>) roles) {
            map.put(role.getId(), role);
        }

        return map;
    }

    /**
     * Never returns null: a null or unknown team gives a new empty list. A cached list is returned
     * itself, not a copy.
     */
    public List getCachedAttributes(String teamId) {
        List attributes = null;
        if (teamId != null) {
            synchronized (jobAttributes) {
                attributes = (List) jobAttributes.get(teamId);
            }
        }

        return (attributes != null ? attributes : new ArrayList());
    }

    public List getRoles(String teamId) {
        List attributes = getCachedAttributes(teamId);
        List roles = AbacHelper.removeRoles(attributes);
        return roles;
    }

    /**
     * Teams without ABAC allow everything. For an ABAC team with no cached answers, everything is
     * denied. Otherwise the answer is found through a request equal to one from
     * AbacHelper.buildUserRequests, so a pair never requested, such as VIEW on ISSUE, has no entry
     * and is denied.
     */
    public boolean isAllowed(String userId, Action action, EntityType subjectType, String teamId) {
        if (!config.isAbacEnabled(teamId)) {
            return true;
        }

        boolean result = true;
        synchronized (abacResults) {
            Map teamResults = (Map) abacResults.get(teamId);
            if (StringUtils.isEmptyMap(teamResults)) {
                return false;
            }

            Actor subjectActor = new Actor("", subjectType);
            Actor userActor = new Actor(userId, EntityType.USER);
            Boolean allowed = (Boolean) teamResults.get(
                    new AbacResolutionRequest(subjectActor, userActor, action, teamId));
            result = (allowed != null && allowed);
        }

        return result;
    }

    public void markUpdated(String jobId, String teamId) {
        storage.markAbacResolved(jobId, teamId);
    }

    /**
     * refreshEntityAttributes runs later on the network pool at high priority, not on the calling
     * thread.
     */
    public void scheduleRefresh(final List jobs, final String teamId) {
        taskScheduler.submitWithPriority(new Runnable() {
            public void run() {
                refreshEntityAttributes(teamId, jobs);
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    /**
     * Returns null without contacting the service when session.isSlow() is false, requests are
     * empty, or the account token is about to expire; only the last case is logged. Answers are
     * cached through storeResponses before being returned. A failure is logged, reported as
     * err_abac_resolve and rethrown.
     */
    public Map resolveAbac(Map requests) {
        if (!session.isSlow() || StringUtils.isEmptyMap(requests) || AccountManager.getInstance().isTokenAboutToExpire()) {
            if (AccountManager.getInstance().isTokenAboutToExpire()) {
                logger.logNotice("Token expired");
            }
            return null;
        }

        AttributeServiceClient client = null;
        Map responses = null;
        try {
            client = createAbacService();
            responses = client.resolve(requests);
            storeResponses(requests, responses);
        } catch (Throwable t) {
            logger.logError(t);
            errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(t).setSource("err_abac_resolve"));
            throw t;
        } finally {
            RequestFactory.closeQuietly(client);
        }
        return responses;
    }

    /**
     * Teams with ABAC off have their cached answers removed. The user requests of all enabled
     * teams go out together in one resolveAbac call, and errors are logged here and not rethrown.
     */
    public void resolveForIds(Set teamIds, String userId) {
        Map requests = new HashMap();
        for (String teamId : (Set<String>) teamIds) {

            if (!config.isAbacEnabled(teamId)) {
                synchronized (abacResults) {
                    abacResults.remove(teamId);
                }
                continue;
            }

            requests.putAll(AbacHelper.buildUserRequests(userId, teamId));
        }

        try {
            resolveAbac(requests);
        } catch (Throwable t) {
            logger.errorWithCauseMessage("Resolve error", t);
        }
    }

    /**
     * Splits jobs into batches of at most REQUEST_LIMIT and passes each to resolveBatch with one
     * shared template map, so a template id whose job list is non-empty is loaded only once.
     * Example: 25 jobs give fullBatches = 1 + 25/10 = 3, and the batches hold 10, 10 and 5 jobs.
     */
    public void resolveBatched(String teamId, List jobs) {
        if (StringUtils.isEmptyList(jobs)) {
            return;
        }

        final int REQUEST_LIMIT = 10;
        Map templateJobs = new HashMap();

        int fullBatches = 1;
        if (jobs.size() > REQUEST_LIMIT) {
            fullBatches += (jobs.size() / REQUEST_LIMIT);
        }

        int remaining = jobs.size();
        for (int i = 0; i < fullBatches; i++) {
            List buffer = new ArrayList();
            int end = (remaining > REQUEST_LIMIT ? REQUEST_LIMIT : remaining);

            //limit request to max request size
            for (int j = 0; j < end; j++) {
                buffer.add(jobs.get(i * REQUEST_LIMIT + j));
            }
            resolveBatch(buffer, templateJobs, teamId);
            remaining -= end;
        }
    }

    /**
     * Only jobs that isStale reports as older than a day are considered. For each, one VIEW
     * request per job of the template named by the job's description is built and keyed by
     * requestKey, and the job records (key, template name) pairs. After a single resolveAbac call,
     * the job's new tag set is the names whose key came back TRUE, and a missing answer counts as
     * not granted. All errors are logged and swallowed.
     */
    public void resolveBatch(List jobs, Map cachedTemplateJobs, String teamId) {
        if (!session.isSlow()) {
            return;
        }

        try {
            Map jobRequests = new HashMap();
            Map jobRequestTags = new HashMap();
            Map idToJobs = new HashMap();

            // only jobs not resolved within the last day are requested
            for (InternalJob job : (List<InternalJob>) jobs) {
                if (!isStale(job.getId(), teamId)) {
                    continue;
                }

                idToJobs.put(job.getId(), job);
                jobRequestTags.put(job.getId(), new ArrayList());
                String templateId = job.getDescription();
                List templateJobs = (List) cachedTemplateJobs.get(templateId);
                if (StringUtils.isEmptyList(templateJobs)) {
                    //find jobs for templateId
                    templateJobs = jobRepository.getJobs(templateId, false);
                    cachedTemplateJobs.put(templateId, templateJobs);
                }

                //build job requests
                for (JobDefinition tpl : (List<JobDefinition>) templateJobs) {
                    Actor jobActor = new Actor(job.getId(), EntityType.JOB);
                    Actor tplActor = new Actor(tpl.getName(),
                            EntityType.METADATA);
                    // The request's team field is the job's description, the same value used as
                    // the template id above, so storeResponses files these answers under it.
                    AbacResolutionRequest req = new AbacResolutionRequest(tplActor, jobActor, Action.VIEW, job.getDescription());
                    String tag = AbacHelper.requestKey(req);
                    jobRequests.put(tag,req);
                    ((List) jobRequestTags.get(job.getId())).add(new Pair(tag, tpl.getName()));
                }

            }
            Map responses = resolveAbac(jobRequests);
            // A null answer to a non-empty request map ends the method without touching any job.
            // With no requests, the loop below still runs, but every key list is then empty, so
            // responses is never read and each stale job gets an empty tag set.
            if (responses == null && !jobRequests.isEmpty()) {
                return;
            }

        for (String jobId : (Set<String>) jobRequestTags.keySet()) {
            InternalJob job = (InternalJob) idToJobs.get(jobId);
            Set jobTags = new HashSet();
            for (Pair tag : (List<Pair>) jobRequestTags.get(jobId)) {
                if (Boolean.TRUE.equals(responses.get(tag.first))) {
                    jobTags.add((String)tag.second);
                }
            }

            // replace tags
            if (!jobTags.equals(job.getTags())) {
                job.setTags(jobTags);
                job.save();

                // mark updated
                storage.setLastAbacResolve(jobId, teamId);
                eventBus.post(110, jobId);
            }
        }
        } catch (Throwable t) {
            logger.logError(t);
        }
    }

    /**
     * @param templates list of JobDefinition
     */
    public void updateEntityRoles(InternalJob job, List templates) {
        if (!session.isSlow()) {
            return;
        }

        // Resolves right away without checking isStale. Requests carry the job's description as
        // team and are keyed by requestKey, so each answer maps back to its request through the
        // same key.
        Map requests = AbacHelper.buildJobRequests(job.getId(), templates, job.getDescription());
        Map responses = resolveAbac(requests);

        Set tags = new HashSet();
        // collect the names of the allowed templates
        if (StringUtils.isNotEmptyMap(responses)) {
            Set hashes = responses.keySet();
            for (String key : (Set<String>) hashes) {
                if (responses.get(key) == Boolean.TRUE) {
                    AbacResolutionRequest request = (AbacResolutionRequest) requests.get(key);
                    if (request == null) {
                        continue;
                    }
                    tags.add(request.getTarget().getId());
                }
            }

            Set jobTags = job.getTags();
            // A null tag set is always replaced, even by an empty set.
            if (jobTags == null || !jobTags.equals(tags)) {
                job.setTags(tags);
                job.save();
            }
        }
    }

    /**
     * Clearing and copying happen under one lock, so readers never see a half-replaced cache; null
     * or empty input simply empties it.
     */
    public void replaceJobAttributes(Map map) {
        synchronized (jobAttributes) {
            jobAttributes.clear();
            if (map != null && !map.isEmpty()) {
                jobAttributes.putAll(map);
            }
        }
    }

    /**
     * Same clear-then-copy under one lock as replaceJobAttributes, applied to the answer cache.
     */
    protected void replaceAbacResults(Map results) {
        synchronized (abacResults) {
            abacResults.clear();
            if (results != null && !results.isEmpty()) {
                abacResults.putAll(results);
            }
        }
    }

    public boolean isStale(String jobId, String teamId) {
        // 86400000 ms is 24 hours. The comparison is strict, so a job resolved exactly one day ago
        // is not yet stale.
        return (System.currentTimeMillis() - storage.getLastAbacResolve(jobId, teamId) > 86400000L);
    }

}
