/*
 * Keeps a WebSocket connection to the signal server open and turns the JSON messages it delivers
 * into local sync work. Messages from the socket or from event-bus event 1 pass through
 * enqueueMessage, which resets the keep-alive timers and queues dispatchMessageType as a
 * high-priority task. That method routes on the type field to the ABAC, hub-notification, job and
 * pin-change handlers, which start SyncService runs or change repositories. A single-thread
 * scheduler runs a connection check that may reconnect, and a ping whose echoed send time gives
 * latency from the pong. The lock guards the socket, and three timestamp maps coalesce pushes
 * arriving within three seconds.
 */
package app.messages2;

import android.text.TextUtils;

import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.persistence.SyncService;
import com.wi.director.ui.login.LoginSessions;
import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;

import app.rpc.errors.UnknownError;

import app.util2.StringUtils;
import app.util.TemplateUpdateLauncher;

import app.jobs2.FastUserManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TemplateSyncManager;

import app.http.HttpUtils;
import app.idmapper.IdMapper;
import app.mapping.RequestFactory;
import app.net.NetworkErrors;
import app.net.NetworkManager;
import app.network.ConnectionState;
import app.session.ActiveSession;
import app.task.TaskExecutor;
import endpoints.EndpointProvider;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import logger.Logger;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;
import ui.AbacManager;
import org.java_websocket.client.WebSocketClient;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construction opens no socket; getInstance returns the application's shared instance instead of
 * building a new one.
 */
public class SignalClient {
    /**
     * Monitor for socket access in connect, isSocketOpen, the ping, sendRaw and onClose, and for
     * scheduler setup and teardown in start/stopConnectionCheck.
     */
    private final Object lock = new Object();
    /**
     * Single thread, so connection checks, pings, disconnects and connection-state posts submitted
     * here run one at a time in submission order.
     */
    ExecutorService executor;
    /**
     * Job id to the millis of the last SyncService start from handleJobUpdate, used to drop repeat
     * pushes within 3 seconds.
     */
    private Map jobTimestamps = new ConcurrentHashMap();
    /**
     * Job id to the millis of the last AddRole hub notification; an entry younger than 3 seconds
     * lets handleJobUpdate bypass coalescing once.
     */
    private Map addRoleTimestamps = new ConcurrentHashMap();
    /**
     * Job id to the millis when a "notification" arrived before its team key was known; it is
     * replayed only if the team arrives within 3 seconds.
     */
    private Map pendingNotificationTimes = new ConcurrentHashMap();
    /**
     * Job id to the team alias key resolved from a hub notification's teamName.
     */
    private Map teamNames = new ConcurrentHashMap();
    private AccountManager accountManager;
    private NetworkManager connectivity;
    private ScheduledFuture pingFuture;
    private EventBus eventBus;
    private EndpointProvider serverConfig;
    private TaskExecutor taskRunner;
    private TeamInfoManager teamLookup;
    private JobManager jobRepository;
    private TemplateSyncManager templateRepository;
    private FastUserManager statusUpdater;
    private AbacManager abacSync;
    /**
     * True between startConnectionCheck and stopConnectionCheck; stops a second scheduler from
     * being created while one is running.
     */
    boolean checking;
    /**
     * Set by onOpen and cleared by onClose, so a disconnected state is posted only for a
     * connection whose handshake had completed.
     */
    private boolean opened;
    ScheduledExecutorService scheduler;
    private Logger logger = new SdkLogger("SignalClient");
    /**
     * While true, connect returns without opening anything, so the periodic check cannot reopen a
     * paused connection.
     */
    private boolean paused;
    /**
     * Volatile because the event subscriber writes it while tasks on the scheduler and executor
     * threads read it.
     */
    private volatile boolean online;
    private WebSocketClient socket;
    private ScheduledFuture connectionCheckFuture;
    /**
     * Runs every 120 s after keep-alives start, every 10 s after a close, and once when the
     * network comes back. An IOException from connecting drops the socket through disconnect; a
     * bad URI is only logged.
     */
    private Runnable connectionCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!this.checkConnection() && SignalClient.this.online) {
                    SignalClient.this.logger.logInfo("websocket-connection not complete");
                }
            } catch (IOException e) {
                SignalClient.this.logger.logDebugWithCause("ConnectionRunnable: ", e);
                SignalClient.this.disconnect();
            } catch (URISyntaxException e) {
                SignalClient.this.logger.logDebugWithCause("ConnectionRunnable: ", e);
            }

        }

        // Returns true only for an open socket. Otherwise it tries connect when
        // connectivity.isSlow() is true and still returns false, because the handshake finishes
        // later on the library's thread.
        private boolean checkConnection() throws IOException, URISyntaxException {
            if (SignalClient.this.isSocketOpen()) {
                return true;
            } else {
                if (SignalClient.this.connectivity.isSlow()) {
                    SignalClient.this.connect();
                }

                return false;
            }
        }
    };
    /**
     * Errors are caught inside run because an exception escaping a scheduleAtFixedRate task would
     * cancel all later pings.
     */
    private Runnable pingTask = new Runnable() {
        @Override
        public void run() {
            try {
                this.sendPing();
            } catch (Exception e) {
                SignalClient.this.logger.logDebugWithCause("pingRunnable", e);
            }

        }

        private void sendPing() throws org.java_websocket.exceptions.WebsocketNotConnectedException {
            SignalClient.this.logger.logDebug("sending ping");
            // The payload is {"timeTaken": send millis}; handlePongFrame subtracts it from the
            // time the pong is handled.
            JSONObject payload = new JSONObject();

            try {
                payload.put("timeTaken", System.currentTimeMillis());
            } catch (JSONException e) {
                SignalClient.this.logger.logError(e);
            }

            // The open check and the send share the lock so a concurrent onClose or connect cannot
            // swap the socket between them.
            synchronized (SignalClient.this.lock) {
                if (SignalClient.this.isSocketOpen()) {
                    // ping frame carrying the send time, read back from the pong to measure latency
                    org.java_websocket.framing.PingFrame frame = new org.java_websocket.framing.PingFrame();
                    // Control frames such as ping may not be fragmented under RFC 6455, so the
                    // frame is sent as a single final fragment.
                    frame.setFin(true);
                    // a PingFrame carries the PING opcode
                    frame.setTransferemasked(true);
                    frame.setPayload(ByteBuffer.wrap(payload.toString().getBytes()));
                    SignalClient.this.socket.getConnection().sendFrame(frame);
                }

            }
        }
    };

    /**
     * Subscribes one listener to the global EventBus for events 1 and 6.
     */
    public SignalClient(AccountManager accountManager, NetworkManager connectivity, EndpointProvider serverConfig, TaskExecutor taskRunner, TeamInfoManager teamLookup, JobManager jobRepository, TemplateSyncManager templateRepository, FastUserManager statusUpdater, AbacManager abacSync) {
        this.executor = Executors.newSingleThreadExecutor();
        this.accountManager = accountManager;
        this.connectivity = connectivity;
        this.serverConfig = serverConfig;
        this.taskRunner = taskRunner;
        this.teamLookup = teamLookup;
        this.jobRepository = jobRepository;
        this.templateRepository = templateRepository;
        this.statusUpdater = statusUpdater;
        this.abacSync = abacSync;
        EventSubscriber subscriber = new EventSubscriber() {
            @Override
            public void onEvent(int event, Object data) {
                try {
                    // Event 1 must carry a JSONObject and event 6 a network result; a wrong
                    // payload type throws ClassCastException, which the catch below logs.
                    switch (event) {
                        case 1:
                            SignalClient.this.enqueueMessage((JSONObject) data);
                            break;
                        case 6:
                            this.handleNetworkState(data);
                    }
                } catch (Exception e) {
                    // Exceptions stay inside the listener, so a bad event is logged and does not
                    // reach the bus.
                    SignalClient.this.logger.logFatal(e);
                }

            }

            // Reacts only to transitions. A retryable result while offline sets online and queues
            // a connection check, then a ping. A non-retryable result while online clears the flag
            // and queues disconnect. A repeated state does nothing.
            private void handleNetworkState(Object state) {
                if (NetworkErrors.isRetryableResult(state)) {
                    if (!SignalClient.this.online) {
                        SignalClient.this.online = true;
                        SignalClient.this.executor.submit(SignalClient.this.connectionCheckTask);
                        SignalClient.this.executor.submit(SignalClient.this.pingTask);
                    }

                } else {
                    if (SignalClient.this.online) {
                        SignalClient.this.online = false;
                        SignalClient.this.logger.logDebug("no-network");
                        SignalClient.this.executor.submit(SignalClient.this::disconnect);
                    }

                }
            }
        };
        // The starting online value comes from connectivity.isSlow(), not from a network event.
        this.online = connectivity.isSlow();
        this.eventBus = EventBus.getInstance();
        this.eventBus.subscribe(6, subscriber);
        this.eventBus.subscribe(1, subscriber);
    }

    /**
     * Moves the token refresh and cache rebuild onto the NETWORK pool, off the thread that is
     * dispatching the message.
     */
    private void scheduleAbacRefresh() {
        this.taskRunner.submit(this::handleAbacRefresh, TaskExecutor.ExecutorPool.NETWORK);
    }

    /**
     * Handles "hubNotification" messages, which need both NotificationEvent and Metadata with a
     * jobId. An AddRole event stamps the job so the next job push within 3 seconds syncs despite
     * coalescing. A teamName that resolves to a non-empty alias key is stored and flushes any
     * pending notification for the job.
     */
    private void handleAddRoleNotification(JSONObject message) throws JSONException {
        if (message.has("NotificationEvent") && message.has("Metadata")) {
            JSONObject metadata = message.getJSONObject("Metadata");
            String jobId = null;
            if (metadata.has("jobId")) {
                jobId = metadata.getString("jobId");
            }

            if (jobId != null) {
                String notificationEvent = message.getString("NotificationEvent");
                if ("AddRole".equals(notificationEvent)) {
                    this.addRoleTimestamps.put(jobId, System.currentTimeMillis());
                }
            }

            if (jobId != null && metadata.has("teamName")) {
                String teamName = metadata.getString("teamName");
                String teamKey = this.teamLookup.findAliasKey(teamName);
                if (StringUtils.isNotEmpty(teamKey)) {
                    this.teamNames.put(jobId, teamKey);
                    this.flushPendingNotification(jobId, teamKey);
                }
            }

        }
    }

    /**
     * Serves the "job", "notification" and "message" types. The jobid is mapped to its remote
     * form; an empty result is logged and dropped. A job missing locally goes to handleJobUpdate.
     * A known job takes its team id from the job's description, and "job" pushes go to
     * handleJobNotification while the other types go to dispatchByType.
     */
    private void handleJobPush(JSONObject message, String type) throws JSONException {
        if (!message.has("jobid")) {
            IllegalArgumentException error = new IllegalArgumentException("Don't know how to handle without jobid: " + message.toString());
            this.logger.logError(error);
        } else {
            String jobId = IdMapper.toRemoteId(message.getString("jobid"));
            if (TextUtils.isEmpty(jobId)) {
                IllegalArgumentException error = new IllegalArgumentException("Don't know how to handle with empty jobid: " + message.toString());
                this.logger.logError(error);
            } else {
                Trace2 trace = Tracer.startTrace("PushJobNotification");
                InternalJob job = this.jobRepository.getJobById(jobId);
                if (job == null) {
                    this.handleJobUpdate(jobId, false, message);
                } else {
                    String teamId = job.getDescription();
                    if (StringUtils.isEqual(type, "job")) {
                        this.handleJobNotification(jobId, teamId, message, trace);
                    } else {
                        this.dispatchByType(type, jobId, teamId);
                    }
                }

                trace.end();
            }
        }
    }

    /**
     * Runs after handleJobUpdate. For non-notification types it flushes any pending notification
     * when the team is known. A "notification" with no known team is stamped and held. Example: a
     * notification at t=0 and a hub notification naming the team at t=2 s fires
     * handleNotificationEvent; one naming the team at t=4 s fires nothing.
     */
    private void dispatchNotification(String jobId, JSONObject message) throws JSONException {
        if (!StringUtils.isEmpty(jobId)) {
            String type = message.getString("type");
            String teamKey = (String) this.teamNames.get(jobId);
            if (!"notification".equals(message.getString("type"))) {
                if (StringUtils.isNotEmpty(teamKey)) {
                    this.flushPendingNotification(jobId, teamKey);
                }
            } else if (StringUtils.isEmpty(teamKey)) {
                // team not known yet; remember the notification until the hub notification names it
                this.pendingNotificationTimes.put(jobId, System.currentTimeMillis());
                return;
            }

            // For type "job" dispatchByType does nothing, and teamKey may be null for "message".
            this.dispatchByType(type, jobId, teamKey);
        }
    }

    private void dispatchByType(String type, String jobId, String teamId) {
        if (StringUtils.isEqual(type, "notification")) {
            this.handleNotificationEvent(jobId, teamId);
        } else if (StringUtils.isEqual(type, "message")) {
            this.handleMessageNotification(jobId);
        }

    }

    /**
     * A failed token refresh is logged and the cache refresh and forced template update still run;
     * event 701 is posted only when the refresh returns non-null.
     */
    private void handleAbacRefresh() {
        try {
            if (LoginSessions.refreshToken(true) != null) {
                EventBus.getInstance().post(701, null);
            }
        } catch (Throwable t) {
            this.logger.logError(t);
        }

        this.refreshAbacCache();
        TemplateUpdateLauncher.startForcedUpdate("PushAbacChange");
    }

    /**
     * Fetches the pin hash with the account's team id, stores it under userId, and only logs a
     * failure.
     */
    private void updateDeviceRecord(String userId) {
        try {
            String pinHash = RequestFactory.newPollClient(this.serverConfig.getAuthUrl()).getPinForUser(this.accountManager.getTeamId());
            this.statusUpdater.setPinHashById(userId, pinHash);
        } catch (Exception e) {
            this.logger.logError(e);
        }

    }

    /**
     * Maps the type string to a small code and then switches on that code. Unrecognised types keep
     * -1 and are ignored without a log. A missing field throws JSONException, which is caught and
     * logged.
     */
    private void dispatchMessageType(JSONObject message) {
        try {
            String type = message.getString("type");
            if (TextUtils.isEmpty(type)) {
                IllegalArgumentException error = new IllegalArgumentException("Don't know how to handle with empty type: " + message.toString());
                this.logger.logError(error);
            } else {
                byte kind = -1;
                switch (type) {
                    case "pin_change":
                        kind = 5;
                        break;
                    case "abac_notification":
                        kind = 0;
                        break;
                    case "job":
                        kind = 2;
                        break;
                    case "notification":
                        kind = 3;
                        break;
                    case "hubNotification":
                        kind = 1;
                        break;
                    case "message":
                        kind = 4;
                        break;
                }

                switch (kind) {
                    case 0:
                        // actorType is required for ABAC messages; getString throws when it is
                        // absent.
                        this.handleAbacChange(message, message.getString("actorType"));
                        break;
                    case 1:
                        this.handleAddRoleNotification(message);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        this.handleJobPush(message, type);
                        break;
                    case 5:
                        this.handleUserChange(message);
                        break;
                }
            }
        } catch (Exception e) {
            this.logger.logError(e);
        }

    }

    /**
     * Posts event 3 for connected and event 2 for disconnected, with no payload.
     */
    private static void postConnectionState(boolean connected) {
        EventBus.getInstance().post(connected ? 3 : 2, null);
    }

    public static SignalClient getInstance() {
        return DirectorApp.getInstance2().getSyncManager();
    }

    /**
     * Called for jobs not stored locally, and from the ABAC path with forceRefresh true. Pushes
     * within 3 seconds are coalesced, but the notification dispatch at the end runs either way.
     */
    private void handleJobUpdate(String jobId, boolean forceRefresh, JSONObject message) throws JSONException {
        if ("".equals(jobId)) {
            return;
        }

        // ConcurrentHashMap rejects null keys, so a null id is stored under the empty string.
        if (jobId == null) {
            jobId = "";
        }

        // pushes for the same job within 3 seconds are coalesced, unless a role was just added
        long cutoff = System.currentTimeMillis() - 3000L;
        Long lastSync = (Long) this.jobTimestamps.get(jobId);
        boolean recentlySynced = lastSync != null && lastSync >= cutoff;
        Long roleAdded = (Long) this.addRoleTimestamps.get(jobId);
        boolean roleRecentlyAdded = roleAdded != null && roleAdded >= cutoff;
        // Example: last sync 1 s ago and no AddRole means no sync; last sync 5 s ago means sync;
        // last sync 1 s ago with an AddRole 2 s ago means sync plus pending removal.
        if (!recentlySynced || roleRecentlyAdded) {
            this.jobTimestamps.put(jobId, System.currentTimeMillis());
            boolean userAdded = "user_add".equals(this.getJobAction(message));
            // Clearing the AddRole stamp makes the bypass apply to one push only.
            if (forceRefresh || roleRecentlyAdded || userAdded) {
                this.jobRepository.removePending(jobId);
                this.addRoleTimestamps.remove(jobId);
            }

            SyncService.startSyncService(jobId, false, false, true, forceRefresh);
        }

        this.dispatchNotification(jobId, message);
    }

    /**
     * Only "job" messages have an action, and for them it is required; getString throws if it is
     * absent. Every other type yields null.
     */
    private String getJobAction(JSONObject message) throws JSONException {
        String type = message.getString("type");
        return "job".equals(type) ? message.getString("action") : null;
    }

    /**
     * Acts only when the team has ABAC enabled and the action is abac_change. POLICY, POLICY_SET,
     * TEAM and USER actors trigger a full refresh. JOB/ISSUE and JOB_TEMPLATE/TEMPLATE_SET go to
     * per-item handlers but need a non-empty actorId.
     */
    protected void handleAbacChange(JSONObject message, String actorType) throws JSONException {
        String action = message.getString("action");
        String teamId = message.getString("teamId");
        String actorId = null;
        if (message.has("actorId")) {
            actorId = IdMapper.toRemoteId(message.getString("actorId"));
        }

        if (this.teamLookup.isAbacEnabled(teamId) && "abac_change".equals(action)) {
            if (!StringUtils.isEqual(actorType, "POLICY") && !StringUtils.isEqual(actorType, "POLICY_SET") && !StringUtils.isEqual(actorType, "TEAM") && !StringUtils.isEqual(actorType, "USER")) {
                if (!StringUtils.isEmpty(actorId)) {
                    switch (actorType) {
                        case "JOB":
                        case "ISSUE":
                            this.handleJobAbacChange(actorId, teamId, message);
                            return;
                        case "JOB_TEMPLATE":
                        case "TEMPLATE_SET":
                            this.handleTemplateAbacChange(actorId, teamId);
                            return;
                        default:
                            break;
                    }
                }
            } else {
                this.scheduleAbacRefresh();
                return;
            }
        }

        // Reached when ABAC is off, the action differs, actorId is empty, or the actor type is not
        // recognised.
        this.logger.logError(new Exception("Don't know how to handle: " + message.toString()));
    }

    /**
     * Posts event 11, then schedules an ABAC refresh for the active user over all jobs in
     * ABAC-enabled teams.
     */
    protected void refreshAbacCache() {
        this.eventBus.post(11, null);
        List jobs = this.jobRepository.getJobsByTeam(this.teamLookup.getAbacTeamIds());
        this.abacSync.scheduleRefresh(jobs, this.accountManager.getActiveUserId());
    }

    /**
     * A job missing locally goes to handleJobUpdate with forceRefresh, which clears its pending
     * state and forces the sync. A known job whose stored team differs from teamId is only logged.
     */
    protected void handleJobAbacChange(String jobId, String teamId, JSONObject message) throws JSONException {
        InternalJob job = this.jobRepository.getJobById(jobId);
        if (job == null) {
            this.handleJobUpdate(jobId, true, message);
        } else {
            if (!teamId.equals(job.getDescription())) {
                this.logger.logError(new Exception("Don't know how to handle job ABAC change: " + jobId));
                return;
            }

            this.jobRepository.removePending(jobId);
            this.abacSync.markUpdated(jobId, this.accountManager.getActiveUserId());
            SyncService.startSyncService(jobId, false, false, true, true);
            this.refreshTeamSettings(teamId, false);
        }

    }

    /**
     * Each action sets flags and may act on the repository directly. stats_deviations_updated and
     * cancel_job skip the sync. The team settings refresh runs in every case, including a null or
     * unknown action.
     */
    protected void handleJobNotification(String jobId, String teamId, JSONObject message, Trace2 trace) throws JSONException {
        String action = this.getJobAction(message);
        boolean skipSync = false;
        boolean executionData = false;
        boolean sendMessage = false;
        if (action != null) {
            switch (action) {
                case "execution_data":
                    executionData = true;
                    break;
                case "stats_deviations_updated":
                    this.jobRepository.fetchJobModular(jobId, trace);
                    skipSync = true;
                    break;
                case "send_message":
                    sendMessage = true;
                    break;
                case "stepgroup_add":
                    ConditionalsSyncModule.onFetchConditionalDataEvent(teamId, Collections.singletonList(jobId));
                    break;
                case "user_add":
                    this.jobRepository.removePending(jobId);
                    break;
                case "template_update_for_job":
                    this.jobRepository.syncOnDemandTemplates(jobId, trace);
                    break;
                case "archive_job":
                    this.jobRepository.deleteJob(jobId);
                    this.jobRepository.removeJobFilterLinks(jobId);
                    this.eventBus.post(12, jobId);
                    break;
                case "cancel_job":
                    this.jobRepository.unassignCompletedJob(jobId);
                    skipSync = true;
                    break;
                default:
                    break;
            }
        }

        if (!skipSync) {
            // Example flag sets: execution_data gives (true, true, false), send_message gives
            // (false, true, false), and any other non-skipping action gives (false, false, true).
            SyncService.startSyncJob(jobId, executionData, sendMessage || executionData, !executionData && !sendMessage);
        }

        this.refreshTeamSettings(teamId, false);
    }

    protected void handleMessageNotification(String jobId) {
        SyncService.startSync(jobId, false, true);
    }

    /**
     * Passes active=true to refreshTeamSettings, unlike the other callers.
     */
    protected void handleNotificationEvent(String jobId, String teamId) {
        this.refreshTeamSettings(teamId, true);
        SyncService.startSyncJob(jobId, false, true, true);
    }

    /**
     * Acts only when pin lock is enabled and the message names the active user. The pin fetch runs
     * on the NETWORK pool; a mismatch is only logged.
     */
    protected void handleUserChange(JSONObject message) throws JSONException {
        if (message.has("userId") && this.teamLookup.isPinLockEnabled()) {
            String userId = message.getString("userId");
            String activeUserId = this.accountManager.getActiveUserId();
            if (userId.equals(activeUserId)) {
                this.taskRunner.submit(() -> this.updateDeviceRecord(userId), TaskExecutor.ExecutorPool.NETWORK);
            } else {
                this.logger.logNotice("UserId Mismatch: " + userId);
            }
        } else {
            this.logger.logVerbose("UserId Not Present or FUS feature flag is Not Enabled");
        }

    }

    /**
     * A null message throws, and a message without a type is logged and dropped. Keep-alives are
     * reset before dispatch, and that reset throws UnknownError when no scheduler exists and the
     * user is logged out, so the message is never queued.
     */
    void enqueueMessage(JSONObject message) {
        if (message == null) {
            throw new NullPointerException("Received null message");
        } else if (!message.has("type")) {
            IllegalArgumentException error = new IllegalArgumentException("Don't know how to handle without type: " + message.toString());
            this.logger.logError(error);
        } else {
            this.startKeepAlives();
            this.taskRunner.submitWithPriority(() -> this.dispatchMessageType(message), TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
        }
    }

    /**
     * A template's schedule field holds the team id compared here. A missing template is only
     * logged; a mismatch or a team without ABAC is logged as an error.
     */
    protected void handleTemplateAbacChange(String templateId, String teamId) {
        InternalJobTemplate template = this.templateRepository.findTemplate(templateId);
        if (template == null) {
            this.logger.logInfo("No action on template ABAC change: " + templateId);
        } else if (teamId.equals(template.getSchedule()) && this.teamLookup.isAbacEnabled(teamId)) {
            TemplateUpdateLauncher.updateTemplateIfDownloaded(templateId);
            this.refreshTeamSettings(teamId, false);
        } else {
            this.logger.logError(new Exception("Don't know how to handle template ABAC change: " + templateId));
        }

    }

    public boolean isSocketOpen() {
        synchronized (this.lock) {
            return this.socket != null && this.socket.getReadyState() == org.java_websocket.WebSocket.READYSTATE.OPEN;
        }
    }

    /**
     * Does nothing for an empty team id or a team without the notifications center; active is
     * passed through to fetchNowAsync.
     */
    protected void refreshTeamSettings(String teamId, boolean active) {
        if (StringUtils.isNotEmpty(teamId) && this.teamLookup.isNotificationsCenterEnabled(teamId)) {
            DirectorApp.getInstance2().getSyncCoordinator().fetchNowAsync(active);
        }

    }

    /**
     * Acts only on a change. Pausing disconnects, and resuming reconnects; a failure while
     * resuming is logged, not thrown.
     */
    public void setPaused(boolean paused) {
        if (this.paused != paused) {
            this.paused = paused;
            if (paused) {
                this.disconnect();
            } else {
                try {
                    this.connect();
                } catch (Exception e) {
                    this.logger.logError(e);
                }
            }
        }

    }

    /**
     * Does nothing while paused or while any socket object exists, open or not; a new client is
     * created only after onClose or disconnect clears the field.
     */
    void connect() throws IOException, URISyntaxException {
        if (!this.paused) {
            String url = this.serverConfig.getWebSocketUrl();
            this.logger.logDebug("websocket:trying to connect to " + url);
            synchronized (this.lock) {
                if (this.socket == null) {
                    URI uri = new URI(url);
                    // The last argument is the library's connect timeout in milliseconds, 30
                    // seconds here.
                    this.socket = this.createSocket2(uri, new org.java_websocket.drafts.Draft_6455(), null, 30000);
                    if (url.startsWith("wss:")) {
                        this.socket.setSocket(HttpUtils.getSslSocketFactory().createSocket());
                    }

                    // connect starts the handshake on the library's own thread; the outcome
                    // arrives through onOpen or onClose.
                    this.socket.connect();
                }

            }
        }
    }

    /**
     * Creates the scheduler if it is missing or shut down, then replaces both timers. Example: a
     * message at t=0 gives pings at 30, 45, 60 s and checks at 120, 240 s. Since every message and
     * every onOpen calls this, the timers restart each time.
     */
    protected void startKeepAlives() {
        if (this.scheduler == null || this.scheduler.isShutdown()) {
            this.startConnectionCheck();
        }

        this.logger.logInfo("Resetting keep alives");
        if (this.pingFuture != null) {
            this.pingFuture.cancel(true);
        }

        if (this.connectionCheckFuture != null) {
            this.connectionCheckFuture.cancel(true);
        }

        this.connectionCheckFuture = this.scheduler.scheduleAtFixedRate(this.connectionCheckTask, 120L, 120L, TimeUnit.SECONDS);
        this.pingFuture = this.scheduler.scheduleAtFixedRate(this.pingTask, 30L, 15L, TimeUnit.SECONDS);
    }

    /**
     * Goes through the single-thread executor so connected and disconnected events are posted in
     * the order they happen.
     */
    protected void postConnectionStateAsync(boolean connected) {
        this.executor.submit(() -> {
            postConnectionState(connected);
        });
    }

    /**
     * Swallows every exception from enqueueMessage, including the null-message one, so socket
     * callbacks never see it.
     */
    public void onServerMessage(JSONObject message) {
        try {
            this.enqueueMessage(message);
        } catch (Exception e) {
            this.logger.logError(e);
        }

    }

    /**
     * Does nothing if a check is already running with a scheduler. Otherwise it requires a
     * logged-in user, runs the connection check now and every 120 s, and pings now and every 15 s
     * only if the socket is already open.
     */
    public void startConnectionCheck() {
        synchronized (this.lock) {
            this.logger.logInfo("Starting connection check");
            if (!this.checking || this.scheduler == null) {
                if (!this.accountManager.isLoggedIn()) {
                    this.logger.logNotice("cannot start signalling, user is not logged in");
                    throw new UnknownError("cannot start signalling, user is not logged in");
                }

                this.checking = true;
                this.scheduler = Executors.newSingleThreadScheduledExecutor();
                this.connectionCheckFuture = this.scheduler.scheduleAtFixedRate(this.connectionCheckTask, 0L, 120L, TimeUnit.SECONDS);
                if (this.isSocketOpen()) {
                    this.pingFuture = this.scheduler.scheduleAtFixedRate(this.pingTask, 0L, 15L, TimeUnit.SECONDS);
                }
            }

        }
    }

    /**
     * Shuts the scheduler down, interrupting running tasks, then closes and clears the socket; it
     * posts no connection-state event.
     */
    public void stopConnectionCheck() {
        synchronized (this.lock) {
            this.logger.logInfo("Stopping connection check");
            if (this.checking) {
                this.checking = false;

                try {
                    this.scheduler.shutdownNow();
                } catch (Exception e) {
                    this.logger.logFatal(e);
                } finally {
                    this.scheduler = null;
                }

                try {
                    if (this.socket != null) {
                        this.socket.close();
                    }
                } catch (Exception e) {
                    this.logger.logFatal(e);
                } finally {
                    this.socket = null;
                }

            }
        }
    }

    /**
     * Replays a held notification only if it is at most 3 seconds old; an older entry is left in
     * the map without firing.
     */
    protected void flushPendingNotification(String jobId, String teamId) {
        long cutoff = System.currentTimeMillis() - 3000L;
        Long pendingSince = (Long) this.pendingNotificationTimes.get(jobId);
        if (pendingSince != null && pendingSince >= cutoff) {
            this.handleNotificationEvent(jobId, teamId);
            this.pendingNotificationTimes.remove(jobId);
        }

    }

    /**
     * Posts a disconnected state even when there was no socket to close.
     */
    protected void disconnect() {
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (Exception e) {
                this.logger.logFatal(e);
            } finally {
                this.socket = null;
            }
        }

        this.postConnectionStateAsync(false);
    }

    /**
     * Protected and non-final, so a subclass can supply another client.
     */
    protected WebSocketClient createSocket2(URI uri, org.java_websocket.drafts.Draft draft, Map headers, int timeout) {
        return new SignalClient.SignalSocket(uri, draft, headers, timeout);
    }

    /**
     * Its callbacks run on the library's connection thread and reach the outer client's state
     * through SignalClient.this.
     */
    class SignalSocket extends WebSocketClient {
        SignalSocket(URI uri, org.java_websocket.drafts.Draft draft, Map headers, int timeout) {
            super(uri, draft, headers, timeout);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            SignalClient.this.logger.logDebug("websocket:onClose code=" + code + " reason=" + reason);
            synchronized (SignalClient.this.lock) {
                // A close from a socket that has already been replaced is ignored, so it cannot
                // clear or cancel the current connection's timers.
                if (SignalClient.this.socket != null && SignalClient.this.socket != this) {
                    return;
                }
                SignalClient.this.socket = null;
            }
            // Read before clearing so the disconnected state is posted only if this connection had
            // opened.
            boolean wasOpened = SignalClient.this.opened;
            SignalClient.this.opened = false;
            if (SignalClient.this.connectionCheckFuture != null) {
                SignalClient.this.connectionCheckFuture.cancel(true);
            }

            if (SignalClient.this.pingFuture != null) {
                SignalClient.this.pingFuture.cancel(true);
            }

            if (wasOpened) {
                try {
                    SignalClient.this.postConnectionStateAsync(false);
                } catch (Exception e) {
                    SignalClient.this.logger.logFatal(e);
                }
            }

            // retry the connection more often while disconnected
            if (SignalClient.this.scheduler != null) {
                // Only when the scheduler still exists, meaning it was not stopped; the next
                // startKeepAlives after reconnecting restores the 120 s period.
                SignalClient.this.connectionCheckFuture = SignalClient.this.scheduler.scheduleAtFixedRate(SignalClient.this.connectionCheckTask, 10L, 10L, TimeUnit.SECONDS);
            }

        }

        @Override
        public void onError(Exception error) {
            SignalClient.this.logger.logException("Error communicating to signal server: " + error.getMessage(), error);
        }

        @Override
        public void onMessage(String text) {
            SignalClient.this.logger.logWarning("websocket:onTextMessage:" + text);
            this.handleTextMessage(text);
        }

        /**
         * Server "ping" text messages are only logged; all other types go through onServerMessage.
         * Bad JSON or a missing type is logged.
         */
        private void handleTextMessage(String text) {
            try {
                JSONObject message = new JSONObject(text);
                String type = message.getString("type");
                if (StringUtils.isEqual(type, "ping")) {
                    SignalClient.this.logger.logDebug("got ping message from server");
                } else {
                    SignalClient.this.logger.logDebug("notifying server message:" + type);
                    SignalClient.this.onServerMessage(message);
                }
            } catch (Exception e) {
                SignalClient.this.logger.logError(e);
            }
        }

        @Override
        public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
            SignalClient.this.logger.logDebug("websocket:onOpen");
            SignalClient.this.opened = true;

            try {
                this.sendStatus(SignalClient.this.accountManager.getAuthToken(), ConnectionState.ONLINE);
                SignalClient.this.startKeepAlives();
            } catch (Exception e) {
                SignalClient.this.logger.logFatal(e);
            }

            try {
                SignalClient.this.postConnectionStateAsync(true);
            } catch (Exception e) {
                SignalClient.this.logger.logFatal(e);
            }

        }

        /**
         * The state name is lowercased, so ONLINE is sent as "online"; without a session the
         * session token is an empty string.
         */
        private void sendStatus(String authToken, ConnectionState state) throws JSONException {
            ActiveSession session = SignalClient.this.accountManager.getSession();
            this.sendRaw(MessagePayloads.buildPresence(authToken, state.name().toLowerCase(), session != null ? session.getSessionToken() : "").toString());
        }

        /**
         * Sends through the current socket field under the lock, and silently skips when it is
         * null.
         */
        private void sendRaw(String text) {
            SignalClient.this.logger.logDebug("sendWebSocketMessage sending:len:" + text.length());
            synchronized (SignalClient.this.lock) {
                if (SignalClient.this.socket != null) {
                    SignalClient.this.socket.send(text);
                }
            }

            SignalClient.this.logger.logDebug("sendWebSocketMessage send:len:" + text.length());
        }

        @Override
        public void onWebsocketPong(org.java_websocket.WebSocket connection, org.java_websocket.framing.Framedata frame) {
            super.onWebsocketPong(connection, frame);
            SignalClient.this.taskRunner.submit(() -> this.handlePongFrame(frame), TaskExecutor.ExecutorPool.GENERAL);
        }

        /**
         * Example: a ping sent with timeTaken 1000 whose pong is handled at 1250 records 250 ms.
         */
        private void handlePongFrame(org.java_websocket.framing.Framedata frame) {
            ByteBuffer payload = frame.getPayloadData();
            if (payload != null) {
                try {
                    JSONObject message = new JSONObject(new String(payload.array()));
                    long sentAt = message.getLong("timeTaken");
                    long latency = System.currentTimeMillis() - sentAt;
                    SignalClient.this.connectivity.recordLatency(latency);
                } catch (JSONException e) {
                    SignalClient.this.logger.logError(e);
                }
            }

        }
    }
}
