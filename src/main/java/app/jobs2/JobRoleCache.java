/*
 * Keeps the job roles of each team locally, so the app can tell which permissions a role grants
 * and which users it is limited to. Roles are fetched from the job-roles endpoint only while
 * `connectivity.isSlow()` is true. Each remote `JobRole` becomes a stored `ConnectionSettings`
 * record through `toRole`, which is the only path that writes role rows. A lock-guarded in-memory
 * map, `rolesByTeam`, holds those records per team, and `getCachedRoles` reads it. Permission
 * flags are packed into one int bit mask, which is stored on the record's port field. Refreshes
 * run on the caller's thread, or on the network pool when `fetchRoles(teamId, true)` is used.
 */
package app.jobs2;

import app.director.database.ConnectionSettings;
import app.director.database.DaoSession;
import app.director.database.Profile;
import app.jobrole.DocumentPermissions;
import app.jobrole.Issue;
import app.jobrole.JobPermissions;
import app.jobrole.JobRole;
import app.jobrole.JobRoleFilter;
import app.jobrole.JobRoleRestriction;
import app.jobrole.IndexClient;
import app.jobrole.RoleKind;
import app.jobrole.StepPermissions;
import app.jobrole.Template;
import app.jobrole.UserPermissions;
import app.mapping.RequestFactory;
import app.net.NetworkManager;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import endpoints.DefaultEndpointProvider;
import app.util2.StringUtils;
import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalJobRoleDao;
import com.wi.director.persistence.db.DatabaseManager;
import event.bus.EventBus;
import logger.SdkLogger;
import org.greenrobot.greendao.query.Query;
import tracking.EventTracker;
import tracking.EventTrackerBroadcaster.ErrorReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Perform operations on whether a user from a field data team, are in particular roles.
 */
public class JobRoleCache implements JobDocumentService {

  /**
   * Shared by every instance; `refreshTeamRoles` and `refreshQuietly` log the errors they swallow
   * through it.
   */
  private static final SdkLogger             log            = new SdkLogger(JobRoleCache.class);

  private        final DaoSession            session;
  private        final UserManager        teamCache;
  /**
   * Holds the time of each team's last successful fetch, which `refreshIfStale` reads to decide
   * whether to fetch again.
   */
  private        final UserPreferences    roleCache;
  private        final EventTracker       errorReporter;
  private        final NetworkManager     connectivity;

  /**
   * The single process-wide instance, created lazily by `initialize`.
   */
  private static JobDocumentService       instance;
  /**
   * Marks the threads that have already gone through `initialize`; it always holds the same object
   * as `instance`.
   */
  private static ThreadLocal              threadInstance = new ThreadLocal();

  /**
   * Guards every read and write of `rolesByTeam`, since background refreshes write it while UI
   * code reads it.
   */
  private        final Object             lock           = new Object();
  /**
   * Maps a team id to a `LinkedHashMap` of role id to role record, so cached roles come back in
   * the order they were first seen.
   */
  private        final Map                rolesByTeam    = new LinkedHashMap();

  /**
   * Built once with a `?` placeholder for the team id, and bound per call through
   * `forCurrentThread`, because greenDAO queries belong to the thread that built them.
   */
  private        final Query        teamRoleQuery;
  /**
   * Parameter 0 is the team id and parameter 1 is the system role type value, matching the order
   * of the two `where` clauses.
   */
  private        final Query        teamAndTypeQuery;

  private JobRoleCache() {
    this(
      DatabaseManager.getInstance().getSession()
      , UserManager.getInstance()
      , UserPreferences.getInstance()
      , DirectorApp.getInstance2().getAnalyticsTracker()
      , DirectorApp.getInstance2().getNetworkManager()
    );
  }

  /**
   * Lets callers supply every collaborator; the private no-argument constructor fills them from
   * the application singletons.
   */
  public JobRoleCache(DaoSession session, UserManager teamCache, UserPreferences roleCache, EventTracker errorReporter, NetworkManager connectivity) {
    this.session       = session;
    this.teamCache     = teamCache;
    this.roleCache     = roleCache;
    this.errorReporter = errorReporter;
    this.connectivity  = connectivity;

    this.teamRoleQuery
     = session.jobRoleDao().queryBuilder().where(InternalJobRoleDao.Properties.TeamId.eq("?")).build();

    this.teamAndTypeQuery
     = session.jobRoleDao().queryBuilder().where(InternalJobRoleDao.Properties.TeamId.eq("?")).where(InternalJobRoleDao.Properties.SystemRoleType.eq("?")).build();
  }


  /**
   * Synchronized so that two threads can't both see `instance` as null and each build a cache.
   */
  synchronized private static void initialize() {
    if (instance == null) {
      instance = new JobRoleCache();
    }
    threadInstance.set(instance);
  }

  /**
   * Returns an OR of masks. For example, add=true and remove=false yields only the ADD_DOCUMENTS
   * mask.
   */
  private static int documentPermissions(DocumentPermissions docs) {
    int out = 0x00;
    if (docs.add   ) { out |= JobDocumentService.JobPermission.ADD_DOCUMENTS.mask;    }
    if (docs.remove) { out |= JobDocumentService.JobPermission.REMOVE_DOCUMENTS.mask; }
    return out;
  }


  /**
   * The thread-local check only skips the synchronized `initialize` on threads that have already
   * run it; every thread receives the same `instance`.
   */
  public static                     JobDocumentService       getInstance() {
    if (threadInstance.get() == null) {
      initialize();
    }
    return instance;
  }

  private static int issuePermissions(Issue issue) {
    int out = 0x00;

    if (issue.create)     out |= JobDocumentService.JobPermission.CREATE_ISSUE.mask;
    if (issue.inviteUser) out |= JobDocumentService.JobPermission.INVITE_USER_ISSUE.mask;
    if (issue.removeUser) out |= JobDocumentService.JobPermission.REMOVE_USER_ISSUE.mask;
    if (issue.resolve)    out |= JobDocumentService.JobPermission.RESOLVE_ISSUE.mask;

    return out;
  }

  /**
   * Packs all permission groups into one int by OR-ing their masks. A null argument yields 0, and
   * each null sub-group adds nothing. For example, `editTitle` plus `complete` with no sub-groups
   * gives `EDIT_JOB_TITLE.mask | COMPLETE_JOB.mask`.
   */
  public static int jobTitlePermissions(JobPermissions permissions) {

    if (permissions == null) { return 0; }

    int out = 0;

    if (permissions.editTitle   ) { out |= JobDocumentService.JobPermission.EDIT_JOB_TITLE.mask;        }
    if (permissions.editMetadata) { out |= JobDocumentService.JobPermission.EDIT_JOB_METADATA.mask;     }
    if (permissions.complete    ) { out |= JobDocumentService.JobPermission.COMPLETE_JOB.mask;          }
    if (permissions.uncomplete  ) { out |= JobDocumentService.JobPermission.UNCOMPLETE_JOB.mask;        }

    if (permissions.step != null) { out |= stepPermissions(permissions.step); }
    if (permissions.user != null) { out |= userPermissions(permissions.user); }

    if (permissions.template != null) {
      out |= templatePermissions(permissions.template);
    }

    if (permissions.doc != null) {
      out |= documentPermissions(permissions.doc);
    }

    Issue issue = permissions.getIssue();
    if (issue != null) {
      out |= issuePermissions(issue);
    }

    return out;
  }

  private static int stepPermissions(StepPermissions step) {
    int out = 0;

    if (step.addAndDuplicateSteps)      out |= JobDocumentService.JobPermission.ADD_AND_DUPLICATE_STEPS.mask;
    if (step.addAndDuplicateStepGroups) out |= JobDocumentService.JobPermission.ADD_AND_DUPLICATE_STEP_GROUPS.mask;
    if (step.markStepsNA)               out |= JobDocumentService.JobPermission.MARK_STEPS_NA.mask;
    if (step.sendFieldInput)            out |= JobDocumentService.JobPermission.SEND_FIELD_INPUT.mask;
    if (step.completeSteps)             out |= JobDocumentService.JobPermission.COMPLETE_STEPS.mask;

    return out;
  }

  private static int templatePermissions(Template template) {
    int out = 0;

    if (template.addTemplates) out |= JobDocumentService.JobPermission.ADD_TEMPLATES.mask;
    if (template.addSets)      out |= JobDocumentService.JobPermission.ADD_SETS.mask;

    return out;
  }

  private static int userPermissions(UserPermissions user) {
    int out = 0;

    if (user.inviteUsers) out |= JobDocumentService.JobPermission.INVITE_USERS.mask;
    if (user.removeUsers) out |= JobDocumentService.JobPermission.REMOVE_USERS.mask;

    return out;
  }


  /**
   * Downloads the team's roles and turns each one into a stored record, reusing the stored record
   * when its saved hash still matches. When `isSlow()` is false it returns an empty list without
   * any request. Any error is reported and then rethrown to the caller.
   */
  private List fetchRoles(String teamId) {
    List            out    = null;
    IndexClient client = null;
    boolean                modified;

    if (connectivity.isSlow()) {

      try {

        modified = false;

        client = RequestFactory.newStreamClient(DefaultEndpointProvider.getInstance().getJobRolesUrl());

        List factoryRoles = client.index(teamId, new JobRoleFilter(true), null);

        out = new ArrayList(factoryRoles.size());

        for (int i = 0; i < factoryRoles.size(); i++) {
          JobRole role      = (JobRole) factoryRoles.get(i);
          // `toRole` saves the remote role's `hashCode()` in `maxSize`, so comparing the two is
          // how a changed role is detected.
          ConnectionSettings jobRole = getRole(role.getId());

          // if this is a new role, or the role has changed.
          if (jobRole == null || role.hashCode() != jobRole.getMaxSize()) {
            jobRole  = toRole(role);
            modified = true;
          }

          out.add(jobRole);
        }

        if (modified) { // notify that the team's roles have changed.
          // Posted once after the loop, and only when at least one role was new or changed.
          EventBus.getInstance().post(202, teamId);
        }

        // Recorded only after every role has been processed, so a failed fetch leaves the team's
        // last timestamp untouched.
        roleCache.setTimestampForKey(teamId);
      } catch (Throwable e) {
        errorReporter.reportError(
          new ErrorReport(e).setSource("err_get_job_role")
        );

        throw e;
      } finally {
        // Runs on both success and failure; `client` may still be null if creating it threw.
        RequestFactory.closeQuietly(client);
      }
    } else {
      out = new ArrayList();
    }

    return out;
  }

  /**
   * Fetches and caches the team's roles, logging any error instead of throwing it, so a background
   * task ends without an exception.
   */
  private void refreshTeamRoles(String teamId) {
    try {
      if (connectivity.isSlow()) {
        List out = fetchRoles(teamId);
        cacheRoles(teamId, out);
      }

    } catch (Throwable e) {
      log.logError(e);
    }
  }


  /**
   * Only clears this thread's marker. The next `getInstance` on the thread goes through
   * `initialize` again, which reuses the existing instance.
   */
  public static void clearThreadInstance() { threadInstance.remove(); }

  /**
   * Merges the records into the team's map, keyed by `getHost()`, which `toRole` sets to the role
   * id. Null entries are skipped, and roles missing from `out` stay cached. Returns `out`
   * unchanged so calls can be chained.
   */
  private List cacheRoles(String teamId, List out) {
    synchronized(lock) {
      Map roles = (Map) rolesByTeam.get(teamId);

      if (roles == null) {
        // create a new map for the team
        roles = new LinkedHashMap();
        rolesByTeam.put(teamId, roles);
      }

      ConnectionSettings r;
      for (Object aOut : out) {
        r = (ConnectionSettings)aOut;

        if (r != null) {
          roles.put(r.getHost(), r);
        }
      }

    }

    return out;
  }

  /**
   * A restricted role turns the user list on. The stored entries are replaced only when permit ids
   * are set, so otherwise the earlier ones stay. An unrestricted role turns the list off and
   * clears the entries.
   */
  private void applyCompletionCodes(ConnectionSettings role, JobRoleRestriction restriction) {
    if (restriction.isRestricted()) {
      role.setListEnabled(true);

      if (restriction.isSetPermitUserIds()) {
        role.setEntries(StringUtils.joinIds(restriction.getPermitUserIds()));
      }

    } else {
      role.setListEnabled(false);
      role.setEntries(null);
    }
  }

  @Override
  public List fetchRestrictedRoles(List ids) {
    return session.jobRoleDao().queryBuilder().where(
       InternalJobRoleDao.Properties.Id.in(ids),
       InternalJobRoleDao.Properties.Restricted.eq(true)
    ).build().forCurrentThread().list();
  }


  /**
   * Fetch all the user(s) belonging to a particular team role.
   */
  @Override
  public List getUsersForRole(String roleId) {
    List out;
    ConnectionSettings role = getRole(roleId);

    if (!role.isListEnabled()) {
      out = Collections.EMPTY_LIST;
    } else {

      out = new ArrayList();
      Profile user;

      String entriesString = role
        .getEntries();

      if (StringUtils.hasText(entriesString)) {
        for (String id : entriesString.split(",")) {
          user = teamCache.findUserById(id);

          if (user != null) {
            out.add(user);
          }
        }
      }
    }

    return out;
  }

  /** cheap wrapper for the role fetching functionality. */
  @Override
  public List fetchRoles(String teamId, boolean stale) {
    List out = null;
    if (stale) { // refresh in the background.
      ThreadPoolTaskExecutor
        .getInstance()
        .submit(() -> {
          refreshTeamRoles(teamId);
        }, TaskExecutor.ExecutorPool.NETWORK
      );

      out = Collections.EMPTY_LIST;

    } else {
      out = cacheRoles(teamId, fetchRoles(teamId));
    }

    return out;
  }

  /**
   * Determine whether a particular system role is in place for the team.
   *
   * @param teamId     the owner id
   * @param systemRole system role
   */
  @Override
  public ConnectionSettings findRole(String teamId, RoleKind systemRole) {
    ConnectionSettings out = null;

    // `forCurrentThread` gives this thread its own copy of the prebuilt query, so the parameters
    // set here don't affect other threads.
    Query query = teamAndTypeQuery.forCurrentThread();
             query.setParameter(0, teamId);
             query.setParameter(1, systemRole.getValue());

    List roles = query.list();
    if (roles != null && !roles.isEmpty()) {
      // Several stored roles may match, and only the first row the query returns is used.
      out = (ConnectionSettings)roles.get(0);
    }

    return out;
  }



  /**
   * Refresh the cached roles when the last fetch is a day old or more.
   *
   * @param teamId the owner id.
   */
  @Override
  public void refreshIfStale(String teamId) {
    // 86400000 ms is 24 hours. A team never fetched may read as timestamp 0, which always counts
    // as stale. Errors from the fetch propagate to the caller.
    long     timestamp = roleCache.getTimestampForKey(teamId);
    boolean              isStale   = System.currentTimeMillis() - timestamp >= 86400000L;

    if (isStale) {
      List out = fetchRoles(teamId);
      cacheRoles(teamId, out);
    }

  }

  /**
   * Determine whether the user found for @userKey can see the @role.
   */
  @Override
  public boolean isVisibleTo(String userKey, ConnectionSettings role) {
    boolean son = false;

    if (!role.isListEnabled()) {
      son = true;
    } else { // check if the person belongs to this particular role.

      Profile user = teamCache.findUserByEmail(userKey);

      if (user != null) {
        String       subjectId    = user.getHandle();
        String[] allowedIds   = role.getEntryList();

        if (StringUtils.isNotEmpty(allowedIds)) {
          for (int i = 0; !son && i < allowedIds.length; i++) {
            son = subjectId.equals(allowedIds[i]);
          }
        }
      }
    }

    return son;
  }

  /**
   * Fetch the stored team role.
   *
   * @param roleId the role id.
   * @return the stored role, or null.
   */
  @Override
  public ConnectionSettings getRole(String roleId) {
    // Loads by primary key through the DAO, so the result may be a record the session has already
    // loaded.
    return (ConnectionSettings) session.jobRoleDao().load(roleId);
  }

  @Override
  public List getCachedRoles(String teamId) {
    // Returns a copy made under the lock, so callers can iterate it while refreshes change the
    // map.
    synchronized(lock) {
      Map roles = (Map)rolesByTeam.get(teamId);

      if (roles != null) {
        return new ArrayList(roles.values());

      } else {
        return Collections.EMPTY_LIST;
      }
    }
  }

  @Override
  public void refreshQuietly(String teamId) {
    try {
      fetchRoles(teamId, true);

    } catch (Throwable e) {
      log.logError(e);
    }
  }

  /**
   * Translate the remote role model to the local model, and store it.
   * @param role central model to translate.
   * @return local model equivalent.
   */
  @Override
  public ConnectionSettings toRole(JobRole role) {
    ConnectionSettings out = null;

    if (role != null) {
      out = getRole(role.getId());

      if (out == null) {
        out = new ConnectionSettings();

      } else if (out.getMaxSize() == role.hashCode()) { // no need to marshall
        return out;
      }

      out.setMaxSize(role.hashCode());
      out.setHost(role.getId());

      if (StringUtils.hasText(role.getName())) {
        out.setUser(role.getName());
      }

      if (StringUtils.hasText(role.getTeamId())) {
        out.setProtocol(role.getTeamId());
      }

      if (role.getDescrip() != null) {
        out.setPath(role.getDescrip());
      }

      out.setTimeoutMillis(role.getArchivedAt());

      out.setEnabled(role.isSystemRole());

      RoleKind type = role.getSystemRoleType();
      if (type != null) {
        out.setRetryCount(type.getValue());
      } else {
        // A role without a system type is stored with type 0.
        out.setRetryCount(0);
      }

      if (role.getPermissions() != null) {
        out.setPort(jobTitlePermissions(role.getPermissions()));
      }

      JobRoleRestriction restriction = role.getRestriction();
      if (restriction != null) {
        applyCompletionCodes(out, restriction);
      }

      session.insertOrReplace(out);
    }

    return out;
  }

  @Override
  public List queryRoles(String teamId) {
    // Same thread-local binding as in `findRole`. It returns every stored role of the team,
    // whether or not it is in the in-memory cache.
    Query query = teamRoleQuery.forCurrentThread();
             query.setParameter(0, teamId);

    return query.list();
  }


}
