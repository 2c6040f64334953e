/*
 * Holds, as a lazily created process-wide singleton, the settings, attributes, permissions and job
 * priorities of each team received at login, keyed by team id, and answers flag and limit queries
 * against them. loadTeamInfo decodes a login reply and hands the team map to updateTeams, which
 * adopts that map, recomputes the instant-jobs flag, queues background saves of each team's job
 * priorities, picks the lowest-sorting team id as the active team, refreshes custom colors from it
 * and posts event 700. Boolean flags are read from a team's settings, integers from its attributes
 * parsed as strings, and lists from its permissions; an unknown team or a missing or unparseable
 * value yields the caller's default. toJson writes the team map back as a login result for
 * persistence.
 */
package app.jobs2;

import codec.JsonCodec;
import com.wi.director.account.AccountManager;

import app.jobs.JobPriority;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import app.util.JsonUtils;
import app.util2.StringUtils;

import app.util2.CollectionUtils;

import app.auth.rpc.LoginResult;
import app.auth.rpc.TeamInfo;

import event.bus.EventBus;

import payload.IntPayload;

import logger.SdkLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import config.ClusterSettings;

public class TeamInfoManager implements IntPayload
{
    // ==============================================================================
    // Static Declarations
    // ==============================================================================

    private static volatile TeamInfoManager instance;

    // ==============================================================================
    // Constants
    // ==============================================================================

    protected static final SdkLogger log = new SdkLogger("TeamInfoManager");

    // ==============================================================================
    // Properties
    // ==============================================================================

    private String activeTeamId;
    /**
     * Replaced by updateTeams with the caller's own map object rather than a copy, so reset's
     * clear() also empties that map.
     */
    protected Map teams = new HashMap();
    /**
     * Team id to the team's name, by which hub notifications name it (findAliasKey), filled by
     * addAlias.
     */
    private Map aliases = new HashMap();
    /**
     * True when at least one team in the latest updateTeams call has settings.instantJobs set to
     * true; reset leaves it unchanged.
     */
    private boolean instantJobsEnabled = false;
    /**
     * Parsed from the active team's customColor attribute; getCustomColors returns this map object
     * itself.
     */
    private Map customColors = new HashMap();

    /**
     * Runs the job-priority saves queued by scheduleFieldSync on the GENERAL pool, off the
     * caller's thread.
     */
    private final TaskExecutor dispatcher;

    // ==============================================================================
    // Construction
    // ==============================================================================

    private TeamInfoManager(final TaskExecutor dispatcher)
    {
        // Only getInstance calls this, passing the shared ThreadPoolTaskExecutor.
        this.dispatcher = dispatcher;
    }

    // ==============================================================================
    // Implementation
    // ==============================================================================

    private boolean readInstantJobsFlag(final TeamInfo teamInfo)
    {
        // A team with no settings, no instantJobs key or a null value counts as false.
        Boolean isInstantJobs = null;

        if (teamInfo.hasSettings())
        {
            isInstantJobs = (Boolean)teamInfo.settings.get("instantJobs");
        }

        return isInstantJobs != null && isInstantJobs.booleanValue();
    }

    /**
     * Calls equals on the alias, so null map values compare as false; the alias itself must not be
     * null.
     */
    private static boolean valueEquals(final String alias, final Map.Entry entry)
    {
        return alias.equals(entry.getValue());
    }

    /**
     * Copies the team's JobPriority list into an array and saves it as step definitions under the
     * team id; it runs on the dispatcher thread.
     */
    private static void sendFieldsToTeam(final TeamInfo teamInfo, final String key)
    {
        if (teamInfo.hasJobPriorities())
        {
            List jobPriorities = teamInfo.getJobPriorities();
            JobManager.getInstance()
                .saveStepDefinitions(key, (JobPriority[])jobPriorities.toArray(new JobPriority[jobPriorities.size()]));
        }
    }

    /**
     * Checking hasJobPriorities before submitting means a team without priorities queues no task
     * at all.
     */
    private void scheduleFieldSync(final TeamInfo teamInfo, final String key)
    {
        if (teamInfo.hasJobPriorities())
        {
            dispatcher.submit(() -> sendFieldsToTeam(teamInfo, key), TaskExecutor.ExecutorPool.GENERAL);
        }
    }

    // ==============================================================================
    // Methods
    // ==============================================================================

    /**
     * Get the team info manager.
     *
     * @return TeamInfoManager
     */
    public static TeamInfoManager getInstance()
    {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (instance == null)
        {
            synchronized (TeamInfoManager.class)
            {
                if (instance == null)
                {
                    instance = new TeamInfoManager(ThreadPoolTaskExecutor.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Get the PIN unlock inactivity timeout in milliseconds. This is configured in the team attributes, but a
     * default value is provided locally.
     *
     * @return Number of milliseconds to use as the PIN lock timeout.
     */
    public long getPinLockTimeoutMs()
    {
        // The pinLockSecs attribute is in seconds, default 180; "60" gives 60000 ms. The product
        // is an int, so 3000000 seconds wraps to a negative number.
        int timeout =
            getIntSetting(AccountManager.getInstance().getTeamId(), "pinLockSecs", 180) * 1000;
        // Zero, negative or wrapped results fall back to 180000 ms, the same as the 180-second
        // default.
        return timeout > 0 ? timeout : 180000L;
    }

    public boolean isAbacEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "abac");
    }

    public boolean isCameraRollEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "enableCameraRoll");
    }

    public boolean isEnhancedInputsR2Enabled(final String teamId)
    {
        return isFlagEnabled(teamId, "enhancedInputsR2");
    }

    public boolean isEnhancedInputsEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "enhancedInputs");
    }

    public boolean isExpectedValuesEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "expectedValues");
    }

    public boolean isFlattenedStepListEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "flattenedStepList");
    }

    public boolean isGainsightEnabled()
    {
        return isFlagEnabled(AccountManager.getInstance().getTeamId(), "gainsight");
    }

    public boolean isGoToTemplateEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "goToTemplate");
    }

    public Boolean getHourglassSyncCompletedTime(final String teamId)
    {
        // Autoboxed from a boolean, so the result is never null.
        return isFlagEnabled(teamId, "hourglassSyncCompletedTime");
    }

    public Boolean getInputHistoryV2(final String teamId)
    {
        return isFlagEnabled(teamId, "inputHistoryV2");
    }

    public boolean isIntegrationsEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "integrations");
    }

    public boolean isIssuesEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "issues");
    }

    public boolean isJobHistoryEnabled(final String teamId)
    {
        // Unlike the isFlagEnabled checks, job history defaults to on when the team has no
        // jobHistory setting.
        return getBooleanSetting(teamId, "jobHistory", true);
    }

    public boolean isJobMgmtUpdateEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "jobMgmtUpdate");
    }

    public boolean isFieldNaEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "fieldNa");
    }

    public boolean isMeasurementUnitsEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "measurementUnits");
    }

    public boolean isMultiPhotoEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "multiPhoto");
    }

    public boolean isNotificationsCenterEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "notificationsCenter");
    }

    public boolean isInstantJobsEnabled()
    {
        // Aggregated over every team of the last update, not asked per team.
        return instantJobsEnabled;
    }

    public boolean isStepTimeTrackingEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "stepTimeTracking");
    }

    public boolean isSystemMetadataEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "systemMetadata");
    }

    public boolean isTemplateNumberingEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "templateNumbering");
    }

    public boolean isPinLockEnabled()
    {
        return isFlagEnabled(AccountManager.getInstance().getTeamId(), "pinLockEnabled");
    }

    /**
     * Whether templates can be kept on the device, so jobs can be created from them offline.
     */
    public boolean isOfflineModeEnabled()
    {
        return isFlagEnabled(AccountManager.getInstance().getTeamId(), "offlineMode");
    }

    /**
     * Whether issues belong to teams rather than to their users, so every issue of the user's
     * teams counts as the user's.
     */
    public boolean isTeamScopedIssues()
    {
        return isFlagEnabled(AccountManager.getInstance().getTeamId(), "teamScopedIssues");
    }

    public boolean isCompletionOptionsEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "completionOptions");
    }

    public boolean isWearablePocEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "wearablePoc");
    }

    /**
     * Get the RTT threshold for this tenant. If there are no teams configured for this tenant, this will return 0.
     *
     * @return RTT threshold for this tenant.
     */
    @Override
    public int getRttThreshold()
    {
        // With more than one team, the team used is whichever the map's iterator yields first,
        // which need not be activeTeamId.
        return StringUtils.isEmptyMap(teams) ? 0 : getIntSetting((String)teams.keySet().iterator().next(), "rttThreshold", 0);
    }

    public boolean isWorkflowEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "workflow");
    }

    @Override
    public Map getCustomColors()
    {
        return customColors;
    }

    public void reset()
    {
        // Both maps are cleared in place; aliases, activeTeamId and instantJobsEnabled keep their
        // values.
        teams.clear();
        customColors.clear();
    }

    public void updateTeams(final Map teamsMap)
    {
        // A null map is ignored completely: state stays as it was and no event is posted.
        if (teamsMap != null)
        {
            teams = teamsMap;
            // Reset before the loop so the flag reflects only the new teams, not a team from an
            // earlier update.
            instantJobsEnabled = false;

            for (Iterator teamIdIter = teamsMap.entrySet().iterator(); teamIdIter.hasNext();)
            {
                Map.Entry entry = (Map.Entry)teamIdIter.next();
                final TeamInfo teamInfo = (TeamInfo)entry.getValue();

                // Does this team support instant jobs?
                instantJobsEnabled = instantJobsEnabled || readInstantJobsFlag(teamInfo);
                scheduleFieldSync(teamInfo, (String)entry.getKey());
            }

            List teamIds = new ArrayList(teamsMap.keySet());

            if (StringUtils.hasItems(teamIds))
            {
                // String order, not numeric: for ids "t2" and "t10" the active team is "t10",
                // because '1' sorts before '2'.
                Collections.sort(teamIds);
                activeTeamId = (String)teamIds.get(0);
                TeamInfo info = (TeamInfo)teams.get(activeTeamId);

                if (info.hasAttributes())
                {
                    String customColorsString = (String)info.getAttributes().get("customColor");
                    // Colors are replaced when the active team has a customColor attribute, or
                    // when none are held yet; otherwise existing colors survive a team without the
                    // attribute. A null string parses to an empty map.
                    if (customColorsString != null || StringUtils.isEmptyMap(customColors))
                    {
                        customColors = parseCustomColors(customColorsString);
                    }
                }
            }

            // Posted only after teams, the instant-jobs flag and colors are updated, though queued
            // job-priority saves may still be running.
            EventBus.getInstance().post(700, instance);
        }
    }

    /**
     * Store results from login.
     *
     * @param reply Text containing team information.
     * @return true if information is successfully loaded.
     */
    public boolean loadTeamInfo(String reply)
    {
        boolean valid = false;
        // The team map is preset empty; if decoding leaves it in place, updateTeams gets a
        // non-null empty map and still replaces the teams and posts the event.
        LoginResult result = new LoginResult();
        result.setTeamIdToInfo(new HashMap());

        try
        {
            JsonCodec.readObject(reply, result);
            updateTeams(result.getTeamIdToInfo());
            valid = true;
        }
        catch (Throwable e)
        {
            // Any failure in decoding or in updateTeams is logged and reported as false;
            // updateTeams may already have applied part of its changes.
            log.logError(e);
        }

        return valid;
    }

    public void addAlias(final String teamId, final String alias)
    {
        // One alias per team id, a later call replacing the earlier; several teams may share an
        // alias.
        aliases.put(teamId, alias);
    }

    public Set getAllowedEmailDomains(final String teamId)
    {
        // Copied into a new set, so duplicate domains collapse and callers may change the result;
        // empty when the team or the permission is absent.
        return new HashSet(getListSetting(teamId, "allowedEmailDomains"));
    }

    public boolean isNumberEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "number");
    }

    public boolean isFlagEnabled(final String teamId, final String key)
    {
        return getBooleanSetting(teamId, key, false);
    }

    public boolean isPdfEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "pdf");
    }

    public boolean getBooleanSetting(final String teamId, final String key, final boolean dflt)
    {
        TeamInfo teamInfo = getTeam(teamId);
        boolean result = dflt;

        if (teamInfo != null)
        {
            if (teamInfo.hasSettings())
            {
                // Settings values are cast to Boolean; a key that is absent or null keeps dflt.
                Boolean flag = (Boolean)teamInfo.getSettings().get(key);

                if (flag != null)
                {
                    result = flag.booleanValue();
                }
            }
        }

        return result;
    }

    /**
     * Convert information to JSON for persistence.
     *
     * @return JSON text representation.
     */
    public String toJson()
    {
        // Returned unchanged when encoding fails, so callers always get JSON object text.
        String json = "{}";

        try
        {
            LoginResult loginResult = new LoginResult();
            json = JsonCodec.toJson(loginResult.setTeamIdToInfo(teams));
        }
        catch (Throwable e)
        {
            log.logError(e);
        }

        return json;
    }

    public String getBrowserEndSessionEndpoint(final String teamId)
    {
        TeamInfo teamInfo = getTeam(teamId);

        String url = null;

        if (teamInfo != null)
        {
            // Null unless the team has the attribute; a key present with a null value also yields
            // null.
            if (teamInfo.hasAttributes() && teamInfo.getAttributes().containsKey("browserEndSessionEndpoint"))
            {
                url = (String)teamInfo.attributes.get("browserEndSessionEndpoint");
            }
        }

        return url;
    }

    public boolean isCameraEnabled(final String teamId)
    {
        return isFlagEnabled(teamId, "camera");
    }

    protected Map parseCustomColors(final String customColorsString)
    {
        Map customColorsMap = new HashMap();
        // Null or blank text, text that is not a JSON object and an object without content each
        // yield an empty map; parse errors are logged at notice level only.
        if (StringUtils.hasText(customColorsString))
        {
            try
            {
                JSONObject json = new JSONObject(customColorsString);
                if (StringUtils.hasJsonContent(json))
                {
                    customColorsMap = JsonUtils.toStringMap(json);
                }
            }
            catch (JSONException e)
            {
                log.logNotice(e.getLocalizedMessage());
            }
        }
        return customColorsMap;
    }

    public Boolean isDynamicListsEnabled(final String teamId)
    {
        // Requires both the team's dynamicLists flag and the cluster-wide setting.
        return isFlagEnabled(teamId, "dynamicLists") && ClusterSettings.getInstance().isEnabled();
    }

    public int getHistoricalValuesExpandableListThreshold(final String teamId)
    {
        return getIntSetting(teamId, "historicalValuesConfigExpandableListThreshold", 4);
    }

    public String getActiveTeamId()
    {
        // With PIN lock on for the account's team, the account's team id wins over the
        // lowest-sorting id chosen in updateTeams.
        return isPinLockEnabled() ? AccountManager.getInstance().getTeamId() : activeTeamId;
    }

    protected int getIntSetting(final String teamId, final String key, final int dflt)
    {
        final TeamInfo teamInfo = getTeam(teamId);

        int value = dflt;

        if (teamInfo != null)
        {
            if (teamInfo.hasAttributes())
            {
                try
                {
                    // Attributes hold strings; a missing key gives parseInt(null), which throws
                    // NumberFormatException just as "abc" does, so both keep dflt.
                    value = Integer.parseInt((String)teamInfo.getAttributes().get(key));
                }
                catch (NumberFormatException e)
                {
                    log.logNotice(e.getLocalizedMessage());
                    // use the default value we were passed
                }
            }
        }

        return value;
    }

    public int getMaxPhotosPerField(final String teamId)
    {
        final int value = getIntSetting(teamId, "maxPhotosPerField", 50);
        // Zero or negative values, for example "0", fall back to 50 photos.
        return value > 0 ? value : 50;
    }

    public long getPhotoMaxBytes(final String teamId)
    {
        // Default of 300000 bytes, also kept for any photoQuality other than "high" or "low", such
        // as "medium".
        long max = 300000;

        TeamInfo teamInfo = getTeam(teamId);
        if (teamInfo != null && teamInfo.isPhotoConfigured())
        {
            // Quality comes from the team's flags, consulted only when the team reports photos as
            // configured.
            String photoQuality = (String)teamInfo.getFlags().get("photoQuality");
            if (photoQuality != null)
            {
                if (photoQuality.equals("high"))
                {
                    max = 1000000;
                }
                else if (photoQuality.equals("low"))
                {
                    max = 150000;
                }
            }
        }

        return max;
    }

    public int getNotificationsPagination(final String teamId)
    {
        return getIntSetting(teamId, "notificationsPagination", 15);
    }

    /**
     * Get the default limit.
     *
     * @return Fixed default limit of 4.
     */
    public int getDefaultLimit()
    {
        // Not configurable.
        return 4;
    }

    public int getPinLockMaxUsers(final String teamId)
    {
        final TeamInfo teamInfo = getTeam(teamId);

        // Five when the team is unknown or the attribute is absent; once the attribute is present,
        // "abc" gives 1 through the default and "0" or "-3" are raised to 1.
        int value = 5;

        if (teamInfo != null)
        {
            if (teamInfo.hasAttributes() && teamInfo.getAttributes().containsKey("pinLockMaxUsers"))
            {
                final int maxUsers = getIntSetting(teamId, "pinLockMaxUsers", 1);
                value = maxUsers > 0 ? maxUsers : 1;
            }
        }

        return value;
    }

    public List getFields(final String teamId)
    {
        TeamInfo teamInfo = getTeam(teamId);
        // The empty fallback is an immutable list.
        return teamInfo != null && teamInfo.hasJobPriorities() ? teamInfo.getJobPriorities() : Collections.emptyList();
    }

    public List getListSetting(final String teamId, final String key)
    {
        TeamInfo teamInfo = getTeam(teamId);
        List result = Collections.emptyList();

        if (teamInfo != null && teamInfo.hasPermissions())
        {
            // The team's own permission list is returned, not a copy; the empty fallback is
            // immutable.
            List list = (List)teamInfo.getPermissions().get(key);

            if (list != null)
            {
                result = list;
            }
        }

        return result;
    }

    public String findAliasKey(final String alias)
    {
        // Scans every alias in turn; with several teams sharing an alias, which id is returned
        // depends on the map's iteration order, and null means no match.
        final Map.Entry entry = (Map.Entry)CollectionUtils.findFirst(aliases.entrySet(), candidate -> valueEquals(alias, (Map.Entry)candidate));
        return entry != null ? (String)entry.getKey() : null;
    }

    public List getAbacTeamIds()
    {
        // Stays null rather than empty when no team has abac enabled, so callers must handle null.
        List abacTeamIds = null;
        for (Iterator i = teams.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry teamEntry = (Map.Entry)i.next();
            if (isAbacEnabled((String)teamEntry.getKey()))
            {
                if (abacTeamIds == null)
                {
                    abacTeamIds = new ArrayList();
                }
                abacTeamIds.add(teamEntry.getKey());
            }
        }
        return abacTeamIds;
    }

    public TeamInfo getTeam(final String teamId)
    {
        // A null id returns null without consulting the map.
        return teamId == null ? null : (TeamInfo)teams.get(teamId);
    }
}
