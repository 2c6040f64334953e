package com.wi.director;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.wi.common.BaseApplication;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.TeamData;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.services.DatabaseCleanupService;
import com.wi.director.ui.dashboard.JobListForwardActivity;
import com.wi.director.ui.landing.IssueLandingActivity;
import com.wi.director.ui.landing.JobLandingActivity;
import com.wi.director.ui.login.LockScreenActivity;
import com.wi.director.ui.login.LoginActivity;
import com.wi.director.ui.login.LoginSessions;
import com.wi.director.ui.rn.common.DirectorRnPackage;

import java.util.Collections;
import java.util.List;

import app.config.ApiConfig;
import app.director.database.DaoSession;
import app.featureflags.LaunchDarklyClient;
import app.featureflags.LaunchDarklyManager;
import app.integration.IntegrationManager;
import app.jobs2.BaseStepManager;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.FailsafeRecordsManager;
import app.jobs2.FastUserManager;
import app.jobs2.FilterManager;
import app.jobs2.InternalStepRepository;
import app.jobs2.JobManager;
import app.jobs2.JobStore;
import app.jobs2.JobUserManager;
import app.jobs2.MetadataManager;
import app.jobs2.NotificationDisplayHelper;
import app.jobs2.NotificationsManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.TemplateInfoService;
import app.jobs2.TemplateSyncManager;
import app.jobs2.UserPreferences;
import app.mapping.RecordMapper;
import app.messages2.SignalClient;
import app.net.NetworkManager;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.team.Team;
import app.util2.AppInfo;
import app.util2.DeviceType;
import config.ClusterSettings;
import endpoints.DefaultEndpointProvider;
import endpoints.EndpointProvider;
import event.bus.EventBus;
import logger.SdkLogger;
import resolver.ClusterRegionResolver;
import resolver.RegionResolverRegistry;
import storage.PathProvider;
import sync.SyncingStateManager;
import tracking.EventTracker;
import tracking.EventTrackerBroadcaster;
import ui.AbacManager;
import userdata.UserData;

/**
 * The application. At start it opens the database, sets up ABAC and starts watching the network.
 * It creates each of the app's managers once, on first use, and hands out that one instance; the
 * managers' own getInstance() methods come here. It also names the screens the app routes
 * between and hosts React Native with the app's native modules.
 */
public class DirectorApp extends BaseApplication implements ReactApplication {
    private static final SdkLogger LOG = new SdkLogger("DirectorApp");

    /**
     * Name of the manifest meta-data entry that holds the LaunchDarkly mobile key.
     */
    private static final String LAUNCH_DARKLY_KEY = "launchdarkly_mobile_key";

    /**
     * Builds a manager; called at most once per holder.
     */
    private interface Factory<T> {
        T create();
    }

    /**
     * Holds one manager, created on first get. Each holder locks only itself, so managers that
     * need other managers take the locks in the order of their dependencies.
     */
    private static final class Single<T> {
        private final Factory<T> factory;
        private volatile T value;

        Single(Factory<T> factory) {
            this.factory = factory;
        }

        T get() {
            T result = value;
            if (result == null) {
                synchronized (this) {
                    result = value;
                    if (result == null) {
                        value = result = factory.create();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Whether syncing runs. It is on unless turned off; StateView shows the sync state only while
     * it is on.
     */
    public static final class SyncSettings {
        private volatile boolean syncEnabled = true;

        public boolean isSyncEnabled() {
            return syncEnabled;
        }

        void setSyncEnabled(boolean enabled) {
            syncEnabled = enabled;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SyncSettings syncSettings = new SyncSettings();

    private EventTrackerBroadcaster analyticsTracker;
    private NetworkManager networkManager;
    private int launchCount;
    private volatile boolean teamConfigured;

    /**
     * Number of started activities; 0 means the app is in the background.
     */
    private int startedActivities;

    private final Single<FastUserManager> fastUserManager = new Single<>(() -> new FastUserManager(getDaoSession()));

    private final Single<AccountManager> accountManager = new Single<>(() -> new AccountManager(
            UserPreferences.getInstance(), TeamInfoManager.getInstance(), AbacManager.getInstance(),
            getTaskExecutor(), getStatsStore()));

    private final Single<BaseStepManager> baseStepManager = new Single<>(() -> new BaseStepManager(
            getDaoSession(), UserPreferences.getInstance()));

    private final Single<InternalStepRepository> stepRepository = new Single<>(() -> new InternalStepRepository(getDaoSession()));

    private final Single<TemplateInfoService> templateInfoService = new Single<>(() -> new TemplateInfoService(getDaoSession()));

    private final Single<JobUserManager> jobUserManager = new Single<>(() -> new JobUserManager(getDaoSession()));

    private final Single<DocumentsManagerImpl> documentsManager = new Single<>(() -> new DocumentsManagerImpl(
            getDaoSession(), getEndpointProvider(), analyticsTracker));

    private final Single<RecordMapper> recordMapper = new Single<>(() -> new RecordMapper());

    private final Single<SyncingStateManager> syncingStateManager = new Single<>(() -> new SyncingStateManager(mainHandler));

    private final Single<FilterManager> filterManager = new Single<>(() -> new FilterManager(
            getTaskExecutor(), getDaoSession(), JobManager.getInstance(), analyticsTracker, getAccountManager(),
            getEndpointProvider(), networkManager, EventBus.getInstance()));

    private final Single<SignalClient> signalClient = new Single<>(() -> new SignalClient(
            getAccountManager(), networkManager, getEndpointProvider(), getTaskExecutor(),
            TeamInfoManager.getInstance(), JobManager.getInstance(), TemplateSyncManager.getInstance(),
            getStatsStore(), AbacManager.getInstance()));

    private final Single<IntegrationManager> integrationManager = new Single<>(() -> new IntegrationManager(
            getEndpointProvider(), getSyncingStateManager(), analyticsTracker, getTaskExecutor(), getDaoSession(),
            getAccountManager()));

    private final Single<NotificationDisplayHelper> notificationDisplayHelper = new Single<>(() -> new NotificationDisplayHelper(this));

    private final Single<NotificationsManager> notificationsManager = new Single<>(() -> new NotificationsManager(
            getEndpointProvider().getNotificationsUrl(), this, getDaoSession(), getTaskExecutor(),
            ClusterSettings.getInstance(), TeamInfoManager.getInstance(), getAccountManager(), networkManager,
            getSessionManager(), analyticsTracker));

    private final Single<LaunchDarklyManager> launchDarklyManager = new Single<>(() -> new LaunchDarklyManager(
            new LaunchDarklyClient(this, getLaunchDarklyKey(), AppInfo.getVersionName())));

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return isDebug();
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new DirectorRnPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    public static DirectorApp getInstance() {
        return (DirectorApp) BaseApplication.getInstance();
    }

    public static DirectorApp getInstance2() {
        return getInstance();
    }

    public static DirectorApp getApp() {
        return getInstance();
    }

    public static DirectorApp directorApplication() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analyticsTracker = new EventTrackerBroadcaster();
        networkManager = new NetworkManager(analyticsTracker);
        networkManager.start(this, EventBus.getInstance());

        // The version code of the previous launch, read before this launch's code replaces it.
        UserPreferences preferences = UserPreferences.getInstance();
        launchCount = preferences.getLastAppVersion();
        preferences.updateAppVersion(false);

        // Opens the database.
        DaoSession session = getDaoSession();
        AbacManager.initialize(networkManager, TeamInfoManager.getInstance(), getEndpointProvider(),
                analyticsTracker, MetadataManager.getInstance(), EventBus.getInstance(), preferences,
                getTaskExecutor(), session);

        registerActivityLifecycleCallbacks(new ForegroundTracker());
        // LoginPresenter.launchLoginForUser asks it for an identity-provider user's sign-in regions.
        RegionResolverRegistry.register(new ClusterRegionResolver());
        LOG.logInfo("application started, previous version " + launchCount);
    }

    /**
     * Opens the database on first use.
     */
    private DaoSession getDaoSession() {
        return DatabaseManager.getInstance().getSession();
    }

    private TaskExecutor getTaskExecutor() {
        return ThreadPoolTaskExecutor.getInstance();
    }

    private String getLaunchDarklyKey() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String key = info.metaData != null ? info.metaData.getString(LAUNCH_DARKLY_KEY) : null;
            return key != null ? key : "";
        } catch (PackageManager.NameNotFoundException e) {
            LOG.logError(e);
            return "";
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    // ==============================================================================
    // Screens
    // ==============================================================================

    /**
     * Where the launcher sends a user who is not signed in.
     */
    public Class<?> getLaunchActivityClass() {
        return LoginActivity.class;
    }

    public Class<?> getLoginActivityClass() {
        return LoginActivity.class;
    }

    public Class<?> getLockScreenActivityClass() {
        return LockScreenActivity.class;
    }

    /**
     * The job list, where a signed-in user lands.
     */
    public Class<?> getJobActivityClass() {
        return JobLandingActivity.class;
    }

    public Class<?> getLandingActivityClass(boolean isIssue) {
        return isIssue ? IssueLandingActivity.class : JobLandingActivity.class;
    }

    // ==============================================================================
    // Managers
    // ==============================================================================

    public AccountManager getAccountManager() {
        return accountManager.get();
    }

    @Override
    public NetworkManager getServiceHost() {
        return networkManager;
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    public NetworkManager getConnectivity() {
        return networkManager;
    }

    public NetworkManager getNetworkState() {
        return networkManager;
    }

    public NetworkManager getNetworkMonitor() {
        return networkManager;
    }

    public BaseStepManager getEventRepository() {
        return baseStepManager.get();
    }

    public BaseStepManager getBaseStepManager() {
        return baseStepManager.get();
    }

    public FilterManager getEventProcessor() {
        return filterManager.get();
    }

    public InternalStepRepository getUserStore() {
        return stepRepository.get();
    }

    public FastUserManager getStatsStore() {
        return fastUserManager.get();
    }

    public TemplateInfoService getPendingStore() {
        return templateInfoService.get();
    }

    public JobUserManager getDataStore() {
        return jobUserManager.get();
    }

    public JobStore getSyncService() {
        return documentsManager.get();
    }

    public SignalClient getSyncManager() {
        return signalClient.get();
    }

    public IntegrationManager getChatManager() {
        return integrationManager.get();
    }

    public RecordMapper getJobQueue() {
        return recordMapper.get();
    }

    public NotificationsManager getSyncCoordinator() {
        return notificationsManager.get();
    }

    public NotificationsManager getNotificationService() {
        return notificationsManager.get();
    }

    /**
     * The sync state of every job, by job key.
     */
    public SyncingStateManager getSignalingService() {
        return syncingStateManager.get();
    }

    public SyncingStateManager getSyncingStateManager() {
        return syncingStateManager.get();
    }

    public SyncingStateManager getJobStates() {
        return syncingStateManager.get();
    }

    public SyncingStateManager getJobCache() {
        return syncingStateManager.get();
    }

    public SyncingStateManager getSyncItem() {
        return syncingStateManager.get();
    }

    public FailsafeRecordsManager getFailsafeRecordsManager() {
        return (FailsafeRecordsManager) FailsafeRecordsManager.getInstance();
    }

    public LaunchDarklyManager getLaunchDarklyManager() {
        return launchDarklyManager.get();
    }

    public LaunchDarklyManager getFeatureFlags() {
        return launchDarklyManager.get();
    }

    /**
     * Shows and clears the app's system notifications, the lockout warning among them.
     */
    public NotificationDisplayHelper getSessionManager() {
        return notificationDisplayHelper.get();
    }

    /**
     * The signed-in team's settings.
     */
    public TeamInfoManager getSettings() {
        return TeamInfoManager.getInstance();
    }

    public SyncSettings getSyncSettings() {
        return syncSettings;
    }

    // ==============================================================================
    // Services and settings
    // ==============================================================================

    public EventTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public EventTracker getEventTracker() {
        return analyticsTracker;
    }

    public EventTracker getSettingsStore() {
        return analyticsTracker;
    }

    public EndpointProvider getEndpointProvider() {
        return DefaultEndpointProvider.getInstance();
    }

    public EndpointProvider getEndpoints() {
        return DefaultEndpointProvider.getInstance();
    }

    public EndpointProvider getDocumentStore() {
        return DefaultEndpointProvider.getInstance();
    }

    @Override
    public ApiConfig getApiConfig() {
        return (ApiConfig) DefaultEndpointProvider.getInstance();
    }

    @Override
    public PathProvider getPaths() {
        return DefaultEndpointProvider.getInstance();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public AlarmManager getAlarmManager() {
        return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The version code this app had at its previous launch; 0 after a fresh install.
     */
    public int getLaunchCount() {
        return launchCount;
    }

    /**
     * Glass devices show no action bar.
     */
    public boolean isActionBarEnabled() {
        return !DeviceType.isGlass();
    }

    public void trackScreen(String screenName) {
        analyticsTracker.trackScreen(screenName);
    }

    // ==============================================================================
    // Session
    // ==============================================================================

    @Override
    public boolean isLoggedIn() {
        return getAccountManager().isLoggedIn();
    }

    @Override
    protected long getLockTimeoutMs() {
        return TeamInfoManager.getInstance().getPinLockTimeoutMs();
    }

    /** The PIN, the inactivity lock and user switching are for teams with pin lock on. */
    @Override
    public boolean isOnline() {
        return TeamInfoManager.getInstance().isPinLockEnabled();
    }

    /**
     * A user signed in, or was restored, possibly into the given team. Feature flags are then
     * evaluated for that user, and the team's record (its code prefixes job lookup ids) is saved in
     * the background: fetched anew after a sign-in into a team, else once it is a day old; its name
     * is the team's alias, by which hub notifications name it (SignalClient). Then the
     * measurement units of the user's teams are loaded: downloaded for a team that has none stored.
     */
    public void onLoginComplete(Team team) {
        AccountManager accounts = getAccountManager();
        String teamId = team != null ? team.getId() : accounts.getTeamId();
        teamConfigured = teamId != null;
        getLaunchDarklyManager().identify(new UserData(accounts.getActiveUserId(), accounts.getEmail(), teamId));
        if (teamId != null) {
            String token = accounts.getAuthToken();
            getTaskExecutor().submit(() -> {
                TeamData stored = TeamManager.getInstance().getTeam(getDaoSession(), getEndpointProvider(), teamId, token, team == null);
                if (stored != null) {
                    TeamInfoManager.getInstance().addAlias(teamId, stored.getLabel());
                }
                TeamManager.getInstance().downloadAllUnits(getDaoSession(), getEndpointProvider());
            }, TaskExecutor.ExecutorPool.NETWORK);
        }
    }

    public void setTeamConfigured(boolean configured) {
        teamConfigured = configured;
    }

    /**
     * The user is signed in and past the lock screen. Stale local data is cleaned up in the
     * background.
     */
    public void onAppReady() {
        DatabaseCleanupService.enqueueCleanup(this, new Intent(this, DatabaseCleanupService.class));
    }

    public void setSyncEnabled(boolean enabled, boolean syncNow) {
        syncSettings.setSyncEnabled(enabled);
        if (enabled && syncNow) {
            SyncService.syncNow();
        }
    }

    /**
     * Starts a sync of the signed-in account, or of one job when jobId is given.
     */
    public void syncAccount(boolean syncData, String jobId, boolean syncMessages) {
        if (syncSettings.isSyncEnabled() && getAccountManager().isLoggedIn()) {
            SyncService.startSync(jobId, syncData, syncMessages);
        }
    }

    /**
     * Signs the active user out and wipes the local data. Runs off the main thread.
     */
    public void clearUserData() {
        LoginSessions.logoutActiveUser();
    }

    /**
     * After a full logout: no lock timer runs and no notification stays up.
     */
    public void logoutAndStop() {
        cancelTimeout();
        teamConfigured = false;
        getSessionManager().cancelAll(this);
    }

    /**
     * Starts the app over from its launcher screen in a new task and a new process: a full logout
     * shuts the database and the network pool down for good (LoginSessions.logoutAccount).
     */
    public void restartApp(Context context) {
        cancelTimeout();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            intent = new Intent(this, JobListForwardActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * Records when the app goes to the background, so a return after the PIN lock timeout opens
     * the lock screen (AccountManager.shouldSync). A return within the timeout clears the record.
     * A record that has already timed out is kept until login or unlock clears it.
     */
    private final class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && isLoggedIn()) {
                AccountManager accounts = getAccountManager();
                if (!accounts.shouldSync()) {
                    accounts.clearLastSync();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0 && isLoggedIn()) {
                AccountManager accounts = getAccountManager();
                if (!accounts.shouldSync()) {
                    accounts.markSynced();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
