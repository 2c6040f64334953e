/*
 * Persists app settings in Android SharedPreferences. Values shared by all users go in the
 * "preferences2" file, and values for one user go in a separate file named "preferences2_user_"
 * plus that user's id. Per-job and per-team timestamps use keys built from a fixed prefix plus the
 * id, and -1 means never. One lazily created instance is reached through getInstance. On an
 * upgrade from a version below 490, updateLastAppVersion moves the old global per-user keys into
 * the active user's file. Ordinary writes use apply, and the clear paths use commit.
 */
package app.jobs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.wi.common.BaseApplication;
import com.wi.director.persistence.db.DatabaseManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util2.StringUtils;

public class UserPreferences {

    /**
     * Opened once in the constructor; getPrefs and getEditor both work on this same file.
     */
    private SharedPreferences prefs;
    /**
     * Created on the first getInstance call, from BaseApplication's context.
     */
    protected static UserPreferences instance;

    protected UserPreferences() {
        this(BaseApplication.getAppContext());
    }

    public UserPreferences(Context appContext) {
        this.appContext = appContext.getApplicationContext();

        this.prefs = appContext.getSharedPreferences("preferences2", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls build only one instance. Every later call returns
     * the cached one.
     */
    public static synchronized UserPreferences getInstance() {
        if (instance == null) {
            instance = new UserPreferences();
        }
        return instance;
    }

    public void setActiveUserId(String id) {
        // An empty id removes the key, so getActiveUserId then returns null instead of an empty
        // string.
        if (StringUtils.isEmpty(id)) {
            getEditor().remove("active_user_id").apply();
        } else {
            getEditor().putString("active_user_id", id).apply();
        }
    }

    public String getActiveUserId() {
        return getPrefs().getString("active_user_id", null);
    }

    public void setActiveTeamId(String id) {
        getEditor().putString("active_team_id", id).apply();
    }

    public String getActiveTeamId() {
        return getPrefs().getString("active_team_id", null);
    }

    public void setCompressImages(int number) {
        // Zero or negative values are stored as 70, the getter's default. For example, -5 is saved
        // as 70.
        if (number <= 0) number = 70;
        getEditor().putInt("compress_images", number).apply();
    }

    public int getCompressImages() {
        return getPrefs().getInt("compress_images", 70);
    }

    /**
     * Creates a fresh editor on the user's file for each write, so each change is applied on its
     * own.
     */
    private SharedPreferences.Editor userEditor(String id) {
        return getUserPrefs(id).edit();
    }

    private String userPrefsName(String userId) {
        return "preferences2_user_" + userId;
    }

    /**
     * Uses BaseApplication's context, not the stored appContext. A null userId gives a file name
     * that ends in "null", because of Java string concatenation.
     */
    public SharedPreferences getUserPrefs(String userId) {
        return BaseApplication.getAppContext().getSharedPreferences(
                userPrefsName(userId), Context.MODE_PRIVATE);
    }

    /**
     * Application context, taken in the constructor and used for the package manager and the
     * legacy account file.
     */
    private Context appContext;

    public void updateAppVersion(boolean afterAccountReset) {
        updateLastAppVersion(afterAccountReset, appContext.getPackageName());
    }

    public void updateLastAppVersion(boolean afterAccountReset, String packageName) {
        try {
            // The old version is read before it is overwritten, so the migration still sees it.
            // For example, a stored 480 with an installed 500 saves 500 and then migrates from
            // 480. A fresh install reads 0.
            int lastAppVersion = getLastAppVersion();

            int appVersion = appContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;


            getEditor().putInt("last_app_version", appVersion).apply();

            // After an account reset, only the version number is recorded and no keys are moved.
            if (!afterAccountReset) {
                migrateLegacyPrefs(lastAppVersion);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
    }

    public int getLastAppVersion() {
        return getPrefs().getInt("last_app_version", 0);
    }

    private Set wearableBetaAcceptances() {
        // Android's returned set must not be changed in place, which is why
        // addWearableBetaAcceptance copies it before adding.
        return getPrefs().getStringSet("wearable_beta_agreement_acceptances", new HashSet<>());
    }

    public boolean isWearableBetaAccepted() {
        return (StringUtils.isNotEmpty(getActiveUserId()) && wearableBetaAcceptances().contains(getActiveUserId()));
    }

    public boolean isFirstTimeJobListSynced(String userId) {
        return getUserPrefs(userId).getBoolean("first_time_job_list_synced", false);
    }

    public long getLastAbacResolve(String jobId, String userId) {
        // -1 covers both the case where no resolve was recorded and the case where
        // markAbacResolved has reset the value.
        return getUserPrefs(userId).getLong(lastAbacResolveKey(jobId), -1);
    }

    public long getTimestampForKey(String key) {
        // An empty or null key returns 0 without a lookup.
        if (!TextUtils.isEmpty(key)) {
            return getPrefs().getLong(key, 0);
        }

        return 0;
    }

    public long getTimeAppBackgrounded() {
        // The default is the current time, so a missing value reads as if the app had just been
        // backgrounded.
        return getPrefs().getLong("time_app_backgrounded", System.currentTimeMillis());
    }

    public boolean shouldRunReferenceCleanup() {
        //run reference clean-up if it has not run in the last 24 hours
        long last = getPrefs().getLong("last_reference_cleanup_time", -1);
        long now = System.currentTimeMillis();
        // With no stored time, last is -1, so the first check always runs. The check also records
        // now, so a second call within 86,400,000 ms returns false. For example, last = 1000 gives
        // true only once now is past 86,401,000.
        boolean runCleanup = now - last > 24 * 60 * 60 * 1000;
        if (runCleanup) {
            getEditor().putLong("last_reference_cleanup_time", now).apply();
        }

        return runCleanup;
    }

    public long getLastJobQueryUpdated(String userId) {
        return getUserPrefs(userId).getLong("last_job_query_updated_timestamp", 0);
    }

    public void setLastOnDemandJobUpdated(String userId, long lastJobUpdated) {
        // the stored value is one above the given timestamp
        userEditor(userId).putLong("last_updated_on_demand_job", lastJobUpdated + 1).apply();
    }

    public long getLastOnDemandJobUpdated(String userId) {
        return getUserPrefs(userId).getLong("last_updated_on_demand_job", 0);
    }

    public void setLastCheckedOnDemandJob(String userId, long number) {
        userEditor(userId).putLong("last_checked_on_demand_job", number).apply();
    }

    public long getLastCheckedOnDemandJob(String userId) {
        return getUserPrefs(userId).getLong("last_checked_on_demand_job", 0);
    }

    /**
     * The ids of the jobs that the last full sync found active for the user.
     */
    public void setActiveJobIds(String userId, List jobIds) {
        // The cast requires String elements. Copying into a HashSet drops duplicate ids, and a
        // null list throws NullPointerException.
        userEditor(userId).putStringSet("active_job_ids", new HashSet<>((List<String>) jobIds)).apply();
    }

    public Set getActiveJobIds(String userId) {
        // Returns the stored set itself, which callers should not modify.
        return getUserPrefs(userId).getStringSet("active_job_ids", new HashSet<>());
    }

    /**
     * Forgets the user's active jobs, before a sync stores the new ones.
     */
    public void resetActiveJobs(String userId) {
        userEditor(userId).remove("active_job_ids").apply();
    }

    public void setLastJobQueryUpdated(String userId, long lastJobUpdated) {
        userEditor(userId).putLong("last_job_query_updated_timestamp", lastJobUpdated).apply();
    }

    public void setLastMetadataSync(String jobId) {
        // Per-job key in the shared file, not the user's file, so it is kept across users until
        // that file is cleared.
        getEditor().putLong(lastMetadataSyncKey(jobId), System.currentTimeMillis()).apply();
    }

    public long getLastMetadataSync(String jobId) {
        return getPrefs().getLong(lastMetadataSyncKey(jobId), -1);
    }

    public void setLastCompletionCodeFetch(String jobId) {
        getEditor().putLong(lastCompletionCodeFetchKey(jobId), System.currentTimeMillis()).apply();
    }

    public long getLastCompletionCodeFetch(String jobId) {
        return getPrefs().getLong(lastCompletionCodeFetchKey(jobId), -1);
    }

    public void setLastAbacResolve(String jobId, String userId) {
        userEditor(userId).putLong(lastAbacResolveKey(jobId), System.currentTimeMillis()).apply();
    }

    public void markAbacResolved(String jobId, String userId) {
        // Writes -1, the same value the getter uses for never resolved, so the next check behaves
        // as if no resolve has happened.
        userEditor(userId).putLong(lastAbacResolveKey(jobId), -1).apply();
    }

    public boolean isLockScreenShown() {
        return getPrefs().getBoolean("show_lock_screen", false);
    }

    public int nextLookUpId() {
        // Read, increment and store. The first call returns 1, and the count carries on across
        // restarts because apply updates the in-memory value at once.
        int currId = getPrefs().getInt("pref_look_up_id", 0);
        currId++;
        getEditor().putInt("pref_look_up_id", currId).apply();
        return currId;
    }

    public boolean isSsoLogin(String userId) {
        // An empty user id returns false without opening a per-user file.
        return !StringUtils.isEmpty(userId) && getUserPrefs(userId).getBoolean("pref_last_login_is_sso", false);
    }

    public Set getInitialResolveProperties() {
        // A null default tells never-set apart from a stored empty set.
        return getPrefs().getStringSet("initial_resolve_of_job_properties", null);
    }

    public void setInitialResolveProperties(Set propertyIds) {
        getEditor().putStringSet("initial_resolve_of_job_properties", propertyIds).apply();
    }

    public boolean isOfflineBannerVisible() {
        return getPrefs().getBoolean("is_offline_banner_visible", false);
    }

    boolean checkDatabaseVersionChanged(String userId) {
        // One key per user in the shared file, with 0 when absent.
        String key = "pre_database_version" + userId;
        boolean newVersion = false;
        int preVersion = getPrefs().getInt(key, 0);

        // When the stored number differs from the current schema, the current number is saved, so
        // this is true only once per change. For example, stored 69 with current 70 gives true,
        // then false.
        if (preVersion != DatabaseManager.currentVersion.getNumber()) {
            newVersion = true;
        }

        if (newVersion) {
            getEditor().putInt(key, DatabaseManager.currentVersion.getNumber()).apply();
        }

        return newVersion;
    }

    public String getUserIdForVersion(int currentVersion) {
        String activeUserId = getActiveUserId();

        // Falls back to the legacy "useraccount2" file only when no active user is stored and the
        // version is below VERSION_70.
        if (activeUserId == null && currentVersion < DatabaseManager.SchemaVersion.VERSION_70.getNumber()) {
            activeUserId = appContext.getSharedPreferences("useraccount2", Context.MODE_PRIVATE).getString("user_id", null);
        }
        return activeUserId;
    }

    public void setTimeAppBackgrounded(long number) {
        getEditor().putLong("time_app_backgrounded", number).apply();
    }

    public void showLockScreen() {
        getEditor().putBoolean("show_lock_screen", true).apply();
    }

    public void hideLockScreen() {
        getEditor().putBoolean("show_lock_screen", false).apply();
    }

    protected void clearUserPrefs() {
        // The acceptances are read before the clear and written back afterwards, so they are the
        // only values in the shared file that survive. commit makes the clear finish before the
        // re-put.
        Set acceptances = wearableBetaAcceptances();

        getEditor().clear().commit();

        if (!acceptances.isEmpty()) {
            getEditor().putStringSet("wearable_beta_agreement_acceptances", acceptances).commit();
        }
    }

    public boolean isFcmBackendRegistered() {
        return getPrefs().getBoolean("fcm_backend_registered", false);
    }

    public void setFcmBackendRegistered(boolean isHostMapped) {
        getEditor().putBoolean("fcm_backend_registered", isHostMapped).apply();
    }

    public void clearUserData(String userId, boolean clearWearableUserData) {
        // The user's own file is always cleared. The flag also wipes the shared file, apart from
        // wearable beta acceptances.
        userEditor(userId).clear().commit();
        if (clearWearableUserData) {
            clearUserPrefs();
        }
    }

    public boolean isUserSwitching() {
        return getPrefs().getBoolean("is_user_switching", false);
    }

    public boolean isUserSwitchingEnabled(boolean enabled) {
        // The caller's value is the default when nothing has been stored.
        return getPrefs().getBoolean("is_user_switching_enabled", enabled);
    }

    public void setUserSwitching(boolean switching) {
        getEditor().putBoolean("is_user_switching", switching).apply();
    }

    public void setFirstTimeLogin(boolean staleState) {
        String userId = getActiveUserId();

        // Writes into the active user's file; does nothing when there is no active user.
        if (StringUtils.isNotEmpty(userId)) {
            userEditor(userId).putBoolean("first_time_login", staleState).apply();
        }
    }

    public void setFirstTimeJobListSynced(String userId) {
        userEditor(userId).putBoolean("first_time_job_list_synced", true).apply();
    }

    public Set getLoadedFilters(String userId) {
        // With no user an empty set is returned; otherwise the stored set itself, which must not
        // be changed in place.
        return StringUtils.isEmpty(userId) ? new HashSet<>() :
                getUserPrefs(userId).getStringSet("pref_loaded_filters", new HashSet<String>());
    }

    public void addLoadedFilter(String userId, String filter) {
        if (StringUtils.isEmpty(userId)) return;
        // A copy is made because the stored set cannot be edited in place. Adding a filter that is
        // already there changes nothing.
        Set filters = new HashSet(getLoadedFilters(userId));

        filters.add(filter);

        userEditor(userId).putStringSet("pref_loaded_filters", filters).apply();
    }

    public void setLoginTime(String userId, long time) {
        userEditor(userId).putLong("pref_login_time", time).apply();
    }

    public long getLoginTime(String userId) {
        return getUserPrefs(userId).getLong("pref_login_time", 0);
    }

    public void setLastLoginSso(String userId, boolean sso) {
        userEditor(userId).putBoolean("pref_last_login_is_sso", sso).apply();
    }

    public void setTimestampForKey(String key) {
        // Stores the current time under any caller-chosen key in the shared file. An empty key is
        // ignored.
        if (!TextUtils.isEmpty(key)) {
            getEditor().putLong(key, System.currentTimeMillis()).apply();
        }
    }

    public void setOfflineBannerVisible(boolean visible) {
        getEditor().putBoolean("is_offline_banner_visible", visible).apply();
    }

    public void resetAppVersion() {
        // Setting the value to 0 makes the next updateLastAppVersion treat the install as older
        // than 490. The migration then runs if there is an active user and the call is not after
        // an account reset.
        getEditor().putInt("last_app_version", 0).apply();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public void setLastTeamFetch(String accountSid) {
        getEditor().putLong(lastTeamFetchKey(accountSid), System.currentTimeMillis()).apply();
    }

    public long getLastTeamFetch(String teamSid) {
        return getPrefs().getLong(lastTeamFetchKey(teamSid), -1);
    }

    public void addWearableBetaAcceptance() {
        String id = getActiveUserId();

        if (StringUtils.isEmpty(id)) return;

        Set acceptances = new HashSet<>(wearableBetaAcceptances());
        acceptances.add(id);

        getEditor().putStringSet("wearable_beta_agreement_acceptances", acceptances).apply();
    }

    private String lastAbacResolveKey(String jobId) {
        return "last_abac_resolve_for_" + jobId;
    }

    private String lastTeamFetchKey(String accountSid) {
        return "last_team_fetch_for_" + accountSid;
    }

    private String lastCompletionCodeFetchKey(String jobId) {
        return "last_completion_code_fetch_for_" + jobId;
    }

    private String lastMetadataSyncKey(String jobId) {
        return "last_metadata_sync_for_" + jobId;
    }

    public boolean isUsingOldAccountFile() {
        // Defaults to true until setUsingOldAccountFile stores a value.
        return prefs.getBoolean("using_old_account_file", true);
    }

    public void setUsingOldAccountFile(boolean using) {
        getEditor().putBoolean("using_old_account_file", using).apply();

    }

    public boolean shouldMoveDocs() {
        // True until clearMoveDocs stores false.
        return getPrefs().getBoolean("pref_move_docs", true);
    }

    void clearCopyJobTable() {
        getEditor().putBoolean("pref_copy_job_table", false).apply();
    }

    boolean shouldCopyJobTable() {
        // True until clearCopyJobTable stores false.
        return prefs.getBoolean("pref_copy_job_table", true);
    }

    public void clearSsoLogin(String userId) {
        userEditor(userId).remove("pref_last_login_is_sso").apply();
    }

    public void clearMoveDocs() {
        getEditor().putBoolean("pref_move_docs", false).apply();
    }

    public void setUserSwitchingEnabled(boolean enabled) {
        getEditor().putBoolean("is_user_switching_enabled", enabled).apply();
    }

    private void migrateLegacyPrefs(int versionCode) {
        // Runs only when upgrading from a version below 490 with an active user; otherwise nothing
        // moves.
        if (versionCode < 490 && StringUtils.isNotEmpty(getActiveUserId())) {
            String userId = getActiveUserId();
            // Removals are queued on this one editor and applied together at the end. Each old
            // value can still be read from prefs after its removal is queued, until that point.
            SharedPreferences.Editor editor = getEditor();
            // move filters
            for (String id : getPrefs().getStringSet("pref_loaded_filters", new HashSet<>())) {
                // Each filter goes through addLoadedFilter, which writes the user's set once per
                // id.
                addLoadedFilter(userId, id);
            }
            editor.remove("pref_loaded_filters");

            // move login time
            setLoginTime(userId, getPrefs().getLong("pref_login_time", 0));
            editor.remove("pref_login_time");

            // move sso login
            setLastLoginSso(userId, getPrefs().getBoolean("pref_last_login_is_sso", false));
            editor.remove("pref_last_login_is_sso");

            // move first time login
            setFirstTimeLogin(getPrefs().getBoolean("first_time_login", true));
            editor.remove("first_time_login");

            // Only a true value is copied, and a false one leaves the user's key unset. The old
            // key is removed either way.
            if (getPrefs().getBoolean("first_time_job_list_synced", false)) {
                setFirstTimeJobListSynced(userId);
            }
            editor.remove("first_time_job_list_synced");

            // last job query updated tstamp
            setLastJobQueryUpdated(userId, getPrefs().getLong("last_job_query_updated_timestamp", 0));
            editor.remove("last_job_query_updated_timestamp");

            // last updated time
            userEditor(userId).putLong("last_updated_on_demand_job", getPrefs().getLong("last_updated_on_demand_job", 0)).apply();
            editor.remove("last_updated_on_demand_job");

            // Applies every queued removal of the old global keys at once, after all their values
            // have been copied.
            editor.apply();
        }
    }

}
