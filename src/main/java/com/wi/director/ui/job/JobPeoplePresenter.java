/*
 * Builds and serves the row model for a job's people list: job users grouped under role header
 * rows, per-role action rows, pending roles, dividers and an optional send action row, plus user
 * search, assign and remove actions. buildJobUsers loads job users on a background task, groups
 * them by settings key in buildRoleRows, sorts the role headers, then appends sections for
 * selected keys and pending roles. Its onSuccess swaps the results into the users, rows, rolesById
 * and userIdsByRole fields, which the view reads through getRowAt, getUserAt and getRowCount.
 * assignUser and removeUserFromJob run their writes on the task executor and then call
 * syncJobData, which refreshes users and roles and rebuilds the rows. A user row's index points
 * into the users list built in the same pass, so rows and users are replaced together.
 */
package com.wi.director.ui.job;

import android.text.TextUtils;
import android.view.View;

import app.checklist.JobDetailView;
import app.checklist.StepStateSource;

import app.director.database.ConnectionSettings;
import app.director.database.JobUser;
import app.director.database.Profile;

import app.message.ChatPerson;

import app.net.NetworkManager;

import app.permission.ThemeColors;

import app.jobs2.DocumentEvents;
import app.jobs2.JobDocumentService;
import app.jobs2.JobManager;
import app.jobs2.JobUserManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;

import app.task.TaskExecutor;
import app.task.TaskExecutor.ExecutorPool;
import app.task.TaskExecutor.MvpTask;
import app.task.TaskExecutor.Priority;

import app.util.ResultCallback;
import app.util2.StringUtils;

import app.util2.AppInfo;
import app.util2.ToastUtils;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.SyncService;

import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import mvp.BasePresenter;

import query.User;

import sync.JobSyncEvent;

import tracking.EventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class JobPeoplePresenter extends BasePresenter {
    private JobDocumentService roleStore;
    private StepStateSource permissionChecker;
    private JobSyncEvent listController;
    private EventTracker analytics;
    private final TaskExecutor taskRunner;

    private UserManager userDirectory;
    private JobUserManager jobUserRepository;
    /**
     * Job users from the last completed build; the index of each user row points into this list.
     */
    private List users = new ArrayList();
    private SdkLogger log = new SdkLogger("PeoplePresenter");
    /**
     * Per-role user lists fetched by getRolesFor; cleared whenever a build finishes so they are
     * fetched again.
     */
    private Map usersByRoleCache = new HashMap();
    /**
     * Role key to the set of user ids (issue codes) assigned to it in the last build; used to drop
     * already-assigned users from search and to size the result cap.
     */
    private Map userIdsByRole = new HashMap();
    /**
     * Role host to role for every role that has a section in the current rows; getRoleIds exposes
     * its keys.
     */
    private Map rolesById = new HashMap();
    /**
     * Locally added roles keyed by host that have no users yet; wrapped in a synchronized map and
     * locked while addPendingRowsFor, running on a worker task, iterates and prunes it.
     */
    private Map pendingRoles = Collections.synchronizedMap(new HashMap());
    /**
     * Flat row list read by the view, replaced as a whole after each build.
     */
    private List rows = new ArrayList();
    private InternalJob internalJob;
    private ThemeColors userCounter;
    /**
     * Copied from internalJob in the constructor and setJob; stays null while no job is set.
     */
    private String jobId;
    private boolean isIssueJob;
    private NetworkManager networkMonitor;
    private AccountManager accountManager;
    private JobManager jobUserSync;
    private DocumentEvents jobUserStore;
    private TeamInfoManager jobPermissions;
    /**
     * Set only by refreshCanAssign; buildJobUsers computes its own local flag and does not read
     * this field.
     */
    private boolean canAssignRoles;
    /**
     * Becomes true on the first syncJobData call with a job and is not reset here; isSynced
     * reports it.
     */
    private boolean syncRequested = false;

    /**
     * One entry in the flat people list. In the build, kind 2 is a divider, 3 an action row tied
     * to a role, and 4 the single send action row; index is set only on user rows, role on headers
     * and action rows, pending only on headers made from pendingRoles.
     */
    public static class PeopleRow {
        public int index = -1;
        // 0 = user, 1 = role header; other values mark separators and action rows
        public int kind;
        public boolean pending;
        public ConnectionSettings role;
    }

    /**
     * A null job is logged and tolerated: jobId and isIssueJob keep their defaults until setJob,
     * and syncJobData and rebuildJobUsers skip their work while the job is null.
     */
    public JobPeoplePresenter(JobDetailView view, InternalJob internalJob, TaskExecutor taskRunner, JobDocumentService roleStore, StepStateSource permissionChecker, UserManager userDirectory, JobUserManager jobUserRepository, EventTracker analytics, JobSyncEvent listController, NetworkManager networkMonitor, JobManager jobUserSync, DocumentEvents jobUserStore, ThemeColors userCounter, AccountManager accountManager, TeamInfoManager jobPermissions) {
        super(view);
        if (internalJob == null) {
            this.log.logNotice("null internalJob on creating presenter");
        }
        this.internalJob = internalJob;
        if (internalJob != null) {
            this.isIssueJob = internalJob.isIssue();
            this.jobId = internalJob.getId();
        }
        this.taskRunner = taskRunner;
        this.roleStore = roleStore;
        this.permissionChecker = permissionChecker;
        this.userDirectory = userDirectory;
        this.jobUserRepository = jobUserRepository;
        this.analytics = analytics;
        this.listController = listController;
        this.networkMonitor = networkMonitor;
        this.jobUserSync = jobUserSync;
        this.jobUserStore = jobUserStore;
        this.userCounter = userCounter;
        this.accountManager = accountManager;
        this.jobPermissions = jobPermissions;
    }

    SdkLogger getLogger() {
        return this.log;
    }

    JobDocumentService getRoleStore() {
        return this.roleStore;
    }

    InternalJob getInternalJob() {
        return this.internalJob;
    }

    boolean isIssueJob() {
        return this.isIssueJob;
    }

    /**
     * Toggles the view's visibility flag only when the profile's handle equals the active
     * account's user id; other profiles and null are ignored. Called with true after a removal and
     * false after an assignment.
     */
    private void updateCurrentUserState(Profile profile, boolean visible) {
        if (profile != null && this.accountManager.getActiveUserId().equals(profile.getHandle())) {
            ((JobDetailView) this.view).setVisible(visible);
        }
    }

    /**
     * Scans rows top to bottom and highlights the first user row whose job user's issue code
     * equals userId; a user listed under several roles is found at its first section, and no call
     * is made when nothing matches.
     */
    private void selectRoleRow(String userId) {
        int rowCount = this.rows.size();
        for (int i = 0; i < rowCount; i++) {
            PeopleRow row = (PeopleRow) this.rows.get(i);
            if (row.kind == 0 && userId.equals(((JobUser) this.users.get(row.index)).getIssueCode())) {
                ((JobDetailView) this.view).setProgress(i);
                return;
            }
        }
    }

    /**
     * Highlights the first role header whose host equals roleId; no call when no header matches.
     */
    private void selectUserRow(String roleId) {
        int rowCount = this.rows.size();
        for (int i = 0; i < rowCount; i++) {
            PeopleRow row = (PeopleRow) this.rows.get(i);
            if (row.kind == 1 && row.role.getHost().equals(roleId)) {
                ((JobDetailView) this.view).setProgress(i);
                return;
            }
        }
    }

    /**
     * Highlights the user row for userId inside the section headed by roleId. greenSeen is true
     * only while the scan is inside that section, and divider or action rows leave it unchanged.
     * Example: rows [header A, user u1, header B, user u1] with roleId B highlight index 3, not 1.
     */
    private void selectUserInRole(String userId, String roleId) {
        boolean greenSeen = false;
        int rowCount = this.rows.size();
        for (int i = 0; i < rowCount; i++) {
            PeopleRow row = (PeopleRow) this.rows.get(i);

            switch (row.kind) {
                case 0:
                    String issue = ((JobUser) this.users.get(row.index)).getIssueCode();
                    if (greenSeen && userId.equals(issue)) {
                        ((JobDetailView) this.view).setProgress(i);
                        return;
                    }
                    break;
                case 1:
                    boolean cur = row.role.getHost().equals(roleId);
                    // Reaching the next header after the matched section without finding the user
                    // ends the search with no highlight.
                    if (greenSeen && !cur) {
                        return;
                    }
                    greenSeen = cur;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sorts the given roles in place and returns the same list: enabled roles first, then by
     * getUser() in natural order within each group. Example: disabled Z, enabled B, enabled A
     * become A, B, Z.
     */
    private List sortUsers(List usersInRole) {
        Collections.sort(usersInRole, new Comparator() {
            public int compareRoles(ConnectionSettings x, ConnectionSettings y) {
                if (x.isEnabled() == y.isEnabled()) {
                    return x.getUser().compareTo(y.getUser());
                }
                if (x.isEnabled()) {
                    return -1;
                }
                return 1;
            }

            @Override
            public int compare(Object x, Object y) {
                return compareRoles((ConnectionSettings)x, (ConnectionSettings)y);
            }
        });
        return usersInRole;
    }

    /**
     * For each sorted role, records it in rolesById and emits its header, then the user rows
     * collected under its host in usersByRole, then an action row when roles can be assigned.
     * Relies on usersByRole holding a list under each role's host.
     */
    private void addRoleRowsFromLists(List users, Map rolesById, Map usersByRole, List rows, boolean canAssignRoles) {
        Iterator iterator = users.iterator();

        while(iterator.hasNext()) {
            ConnectionSettings connectionSettings = (ConnectionSettings)iterator.next();
            List rolesInRole = (List)usersByRole.get(connectionSettings.getHost());
            rolesById.put(connectionSettings.getHost(), connectionSettings);
            PeopleRow roleRow = new PeopleRow();
            roleRow.kind = 1;
            roleRow.role = connectionSettings;
            rows.add(roleRow);
            rows.addAll(rolesInRole);
            if (canAssignRoles) {
                PeopleRow actionRow = new PeopleRow();
                actionRow.kind = 3;
                actionRow.role = connectionSettings;
                rows.add(actionRow);
            }
        }
    }

    /**
     * Adds a header, plus an action row when assignable, for each key not already in rolesById
     * that roleStore resolves; unresolved keys add nothing. buildJobUsers passes the view's
     * selected set, so selected roles without users still get a section, after the sorted
     * sections.
     */
    private void addRolesByKey(final Set keys, Map rolesById, List rows, boolean canAssignRoles) {
        Iterator iterator = keys.iterator();

        while(iterator.hasNext()) {
            String roleKey = (String)iterator.next();
            if (!rolesById.containsKey(roleKey)) {
                final ConnectionSettings role =  this.roleStore.getRole(roleKey);
                if (role != null) {
                    rolesById.put(roleKey, role);
                    PeopleRow roleRow = new PeopleRow();
                    roleRow.kind = 1;
                    roleRow.role = role;
                    rows.add(roleRow);
                    if (canAssignRoles) {
                        PeopleRow actionRow = new PeopleRow();
                        actionRow.kind = 3;
                        actionRow.role = role;
                        rows.add(actionRow);
                    }
                }
            }
        }
    }

    /**
     * Emits the pending role sections, then a divider, then, when hasUnassignedRoles reports a
     * role that can still be added, the send action row and a second divider.
     */
    private void addPendingRowsFor(Map rolesById, Map usersByRole, List rows, boolean canAssignRoles, List lockedRoles, Set selectedUsers) {
        synchronized (this.pendingRoles) {
            Iterator iterator = this.pendingRoles.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String pendingKey = (String)entry.getKey();
                // A pending key that has users in this build is dropped from pendingRoles here
                // instead of getting a second section.
                if (usersByRole.containsKey(pendingKey)) {
                    iterator.remove();
                } else {
                    final ConnectionSettings role = (ConnectionSettings)entry.getValue();
                    // Pending headers always get an action row, whatever canAssignRoles is.
                    rolesById.put(pendingKey, role);
                    PeopleRow roleRow = new PeopleRow();
                    roleRow.kind = 1;
                    roleRow.role = role;
                    roleRow.pending = true;
                    rows.add(roleRow);
                    PeopleRow actionRow = new PeopleRow();
                    actionRow.kind = 3;
                    actionRow.role = role;
                    rows.add(actionRow);
                }
            }
        }

        PeopleRow notEmptyDivider = new PeopleRow();
        notEmptyDivider.kind = 2;
        rows.add(notEmptyDivider);

        boolean someNeedsInviting = hasUnassignedRoles(canAssignRoles, lockedRoles, rolesById, selectedUsers);
        if (someNeedsInviting) {
            PeopleRow sendActionRow = new PeopleRow();
            sendActionRow.kind = 4;
            rows.add(sendActionRow);

            PeopleRow emptyDivider = new PeopleRow();
            emptyDivider.kind = 2;
            rows.add(emptyDivider);
        }
    }

    private List loadJobUsers() {
        return this.jobUserRepository.listByJob(this.jobId);
    }

    private Set getSelectedUserIds() {
        return ((JobDetailView) this.view).getSelectedTasks();
    }

    /**
     * Looks the id up in order: roles shown in the last build, locally pending roles, then
     * roleStore; null for a blank id or when none of them has it.
     */
    private ConnectionSettings findRole(String roleId) {
        ConnectionSettings role;

        if (StringUtils.isNotBlank(roleId)) {
            role = (ConnectionSettings) this.rolesById.get(roleId);
            if (role == null) {
                role = (ConnectionSettings) this.pendingRoles.get(roleId);
                if (role == null) {
                    role = this.roleStore.getRole(roleId);
                }
            }
        } else {
            role = null;
        }
        return role;
    }

    /**
     * Formats the string resource with args through the application instance, so worker tasks can
     * build messages too.
     */
    String getString3(int resId, String... args) {
        return DirectorApp.getInstance().getString(resId, args);
    }

    /**
     * Returns the profiles whose handle is not yet in roleId, or null when the last build recorded
     * no users for that role, which makes applyRoleFilter fall back to the unfiltered list.
     * Example: ids {u1} and users [u1, u2] give [u2].
     */
    private List excludeUsers(List users, String roleId) {
        List assignList = null;
        Set ids = getUserIdsForRole(roleId);
        if (ids != null) {
            assignList = new ArrayList();
            if (StringUtils.hasItems(users)) {
                Iterator iter = users.iterator();
                while (iter.hasNext()) {
                    Profile user = (Profile)iter.next();
                    if (!ids.contains(user.getHandle())) {
                        assignList.add(user);
                    }
                }
            }
        }
        return assignList;
    }

    /**
     * Single pass over the job users that fills userIdsByRole and rowsByRole under each user's
     * settings key and creates one user row per job user. The first time a key is seen its role is
     * looked up and, if found, added to the returned list once; user rows under a key roleStore
     * cannot resolve are collected but never placed in rows, since only returned roles get a
     * section.
     */
    private List buildRoleRows(List users, Map userIdsByRole, Map rowsByRole) {
        int m = 0;
        List roleKeys = new ArrayList();

        JobUser user;
        String key;
        Set issueCodes;
        List roleRows;
        for(Iterator iterator = users.iterator(); iterator.hasNext(); ++m) {
            user = (JobUser)iterator.next();
            key = user.getSettingsKey();
            issueCodes = (Set)userIdsByRole.get(key);
            if (issueCodes == null) {
                issueCodes = new HashSet();
                userIdsByRole.put(key, issueCodes);
            }

            if (!((Set)issueCodes).contains(user.getIssueCode())) {
                ((Set)issueCodes).add(user.getIssueCode());
            }

            roleRows = (List)rowsByRole.get(key);
            if (roleRows == null) {
                roleRows = new ArrayList();
                rowsByRole.put(key, roleRows);
                ConnectionSettings keyRole = this.roleStore.getRole(key);
                if (keyRole != null) {
                    roleKeys.add(keyRole);
                }
            }

            PeopleRow pr = new PeopleRow();
            pr.kind = 0;
            // m advances with every iteration, so index equals the user's position in users even
            // for users whose role is unresolved.
            pr.index = m;
            ((List)roleRows).add(pr);
        }

        return roleKeys;
    }

    /**
     * The permission checker's entries, keyed by user id: each user's roles (items), their ids
     * (uniqueKeys) and the roles' permission bits ORed together (count). Example: a user in roles
     * with ports 0b0101 and 0b0010 gets count 0b0111.
     */
    private Map groupRolesByUser(List users) {
        Map groups = new HashMap();
        for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {
            JobUser user = (JobUser) iterator.next();
            ConnectionSettings role = this.roleStore.getRole(user.getSettingsKey());
            // Job users whose settings key has no role are left out of the groups entirely.
            if (role == null) {
                continue;
            }
            SyncErrorGroup group = (SyncErrorGroup) groups.get(user.getIssueCode());
            if (group == null) {
                group = new SyncErrorGroup();
                // group.job takes the issue of the first job user seen for that id.
                group.job = user.getIssue();
                groups.put(user.getIssueCode(), group);
            }
            group.count |= role.getPort();
            group.items.add(role);
            group.uniqueKeys.add(role.getHost());
        }
        return groups;
    }

    public boolean isJobLocked() {
        // A job counts as locked when it has a parent.
        return this.internalJob.hasParent();
    }

    protected boolean canManageUsers() {
        // Team-level setting read for the active account's team id.
        return this.jobPermissions.isJobHistoryEnabled(this.accountManager.getTeamId());
    }

    public boolean isRoleAssignable(String roleId) {
        // True only when findRole resolves the id and that role's list flag is on;
        // getSearchResults then searches that role's own user list instead of all users.
        ConnectionSettings role = findRole(roleId);
        return role != null && role.isListEnabled();
    }

    /**
     * Picks the highlight from which parts of the selection are set: both picks the user inside
     * that role's section, a role alone picks its header, a user alone picks the user's first row;
     * a null selection or both null does nothing.
     */
    public void onRoleSelectionChanged(BaseExecutionActivity.ActorPair selection) {
        if (selection != null) {
            ChatPerson user = selection.user;
            ChatPerson role = selection.role;
            if (user != null && role != null) {
                selectUserInRole(user.getId(), role.getId());
            } else if (role != null) {
                selectUserRow(role.getId());
            } else if (user != null) {
                selectRoleRow(user.getId());
            }
        }
    }

    /**
     * The lock button shows only when the user cannot manage users and the job has a parent,
     * giving (GONE, VISIBLE); in every other case the pair is (-1, GONE).
     */
    protected void updateActionButtons() {
        boolean canManage = canManageUsers();
        boolean displayLockButton = !canManage && isJobLocked();
        int leftEl = displayLockButton ? View.GONE : -1;
        int rightEl = displayLockButton ? View.VISIBLE : View.GONE;

        ((JobDetailView) this.view).updateCount(leftEl, rightEl);
    }

    /**
     * Returns null when the view is no longer alive; otherwise the list without users already in
     * the role, or the input unchanged when the role id is null or the role has no recorded users.
     */
    protected List applyRoleFilter(List retSet, String activeJobRoleId) {
        List filteredList = null;
        if (((JobDetailView) this.view).isAlive()) {
            if (activeJobRoleId != null) {
                filteredList = excludeUsers(retSet, activeJobRoleId);
            } else {
                this.log.logNotice("removeAddUsers: activeJobRoleId is null");
            }

            if (filteredList == null) {
                filteredList = retSet;
            }
        }
        return filteredList;
    }

    /**
     * Keeps profiles whose nickname passes isAllowedEmail; the nickname is the value treated as an
     * email here and in searchUsers.
     */
    public List filterAllowedUsers(List users) {
        List newUserList = new ArrayList();
        for (Profile user : (List<Profile>) users) {
            if (isAllowedEmail(user.getNickname())) {
                newUserList.add(user);
            }
        }
        return newUserList;
    }

    public void removePendingRole(String key) {
        this.pendingRoles.remove(key);
    }

    /**
     * Runs the removal only when networkMonitor.isSlow() returns true; otherwise the view shows
     * its no-team state. On the worker the user's host is resolved first, then the store removal,
     * analytics and job-user sync removal run in that order; the trace is finished in both
     * onSuccess and onError.
     */
    void removeUserFromJob(final JobUser user) {
        if (this.networkMonitor.isSlow()) {
            final String jobId = this.internalJob.getId();
            ((JobDetailView) this.view).startProgress(getString3(R.string.please_wait));
            final Trace2 trace = Tracer.startTrace("RemoveUserFromJob");
            trace.putAttribute("jobId", jobId);
            final LoggerContext context = LoggerContext.ofSpan(trace, true);
            this.taskRunner.executeTask(new MvpTask((JobDetailView) this.view) {
                Throwable error;

                @Override
                protected void doWork() {
                    try {
                        // Host stays empty when the permission checker has no group, or an empty
                        // one, for this user; otherwise the group's first role supplies it.
                        String host = "";
                        SyncErrorGroup group = JobPeoplePresenter.this.permissionChecker.findJob(user.getIssueCode());
                        if (group != null && group.items.size() > 0) {
                            ConnectionSettings role = (ConnectionSettings) group.items.get(0);
                            host = role.getHost();
                        }
                        JobPeoplePresenter.this.jobUserStore.removeUser(jobId, user.getIssueCode(), host);

                        JobPeoplePresenter.this.analytics.trackShare(jobId, user.getName2(), ((JobDetailView) JobPeoplePresenter.this.view).getTrackScreenName(), JobPeoplePresenter.this.internalJob.getLocation().toString(), host);

                        JobPeoplePresenter.this.jobUserSync.removeJobUser(jobId, user, trace);
                    } catch (Throwable th) {
                        this.error = th;
                    }
                }

                @Override
                protected void onSuccess() {
                    ((JobDetailView) JobPeoplePresenter.this.view).stopProgress();

                    if (this.error != null) {
                        String message = AppInfo.getErrorMessage(this.error);
                        ((JobDetailView) JobPeoplePresenter.this.view).displayErrorDialog(JobPeoplePresenter.this.getString3(R.string.error_str, new String[0]), message, false);
                    } else {
                        // After a successful removal the current user's view is made visible again
                        // and a sync rebuilds the rows.
                        JobPeoplePresenter.this.updateCurrentUserState(user.getIssue(), true);
                        JobPeoplePresenter.this.syncJobData();
                    }
                    trace.finish();
                }

                @Override
                protected void onError(Throwable th) {
                    JobPeoplePresenter.this.log.logErrorWithContext(th, context);
                    trace.finish();
                }
            }, ExecutorPool.NETWORK, Priority.ULTRA);
            return;
        }
        ((JobDetailView) this.view).showNoTeam();
    }

    public void refreshCanAssign() {
        // Issue jobs use the checker's expanded flag, others its completed flag.
        if (this.isIssueJob) {
            this.canAssignRoles = this.permissionChecker.isExpanded();
        } else {
            this.canAssignRoles = this.permissionChecker.isCompleted();
        }
    }

    /**
     * True when roles can be assigned and either the role list is null or empty, or some role has
     * no section yet and is available, meaning its timeout is zero or its host is in
     * selectedUsers; RoleLoadTask uses the same availability test. Example: canAssign true and one
     * role with timeout 0 missing from rolesById gives true.
     */
    public boolean hasUnassignedRoles(boolean canAssignRoles, List lockedRoles, Map rolesById, Set selectedUsers) {
        if (canAssignRoles) {
            if (StringUtils.isNullOrEmpty(lockedRoles)) {
                return true;
            }
            Iterator iter = lockedRoles.iterator();

            while (iter.hasNext()) {
                ConnectionSettings role = (ConnectionSettings) iter.next();
                if (role != null && !rolesById.containsKey(role.getHost()) && (role.getTimeoutMillis() == 0 || selectedUsers.contains(role.getHost()))) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean getCanAssignRoles() {
        return this.canAssignRoles;
    }

    /**
     * Refreshes users and roles for the job's description key on the network pool, then rebuilds
     * rows on success. Refresh errors are caught and logged inside doWork, so the rebuild still
     * runs with whatever data is stored.
     */
    public void syncJobData() {
        if (this.internalJob == null) {
            this.log.logWarning("Skip syncData as internalJob is null");
            return;
        }

        final String jobKey = this.internalJob.getDescription();
        this.syncRequested = true;
        this.taskRunner.executeTask(new MvpTask((JobDetailView) this.view) {
            @Override
            protected void doWork() {
                try {
                    JobPeoplePresenter.this.userDirectory.refreshUsers(jobKey);
                    JobPeoplePresenter.this.roleStore.loadRoles(jobKey, false);
                } catch (Throwable th) {
                    JobPeoplePresenter.this.log.logError(th);
                }
            }

            @Override
            protected void onSuccess() {
                JobPeoplePresenter.this.rebuildJobUsers();
            }

            @Override
            protected void onError(Throwable th) {
                JobPeoplePresenter.this.log.logError(th);
            }
        }, ExecutorPool.NETWORK, Priority.ULTRA);
    }

    /**
     * Unlike the constructor, needs a non-null job, since it reads the issue flag and id at once.
     */
    public void setJob(InternalJob job, JobSyncEvent listController) {
        this.internalJob = job;
        this.listController = listController;
        this.isIssueJob = this.internalJob.isIssue();
        this.jobId = this.internalJob.getId();
    }

    /**
     * Starts progress and hands the view's selected set and skipList to a RoleLoadTask on the user
     * pool; that task stops the progress and shows either a chooser or an error.
     */
    public void showRolePicker(final ResultCallback callback, Set skipList) {
        ((JobDetailView) this.view).startProgress(getString3(R.string.please_wait));
        Set selectedList = getSelectedUserIds();
        RoleLoadTask task = new RoleLoadTask(this, (JobDetailView) this.view, selectedList, skipList, callback);
        this.taskRunner.executeTask(task, ExecutorPool.USER, Priority.HIGH);
    }

    /**
     * Keyed by host; the next build shows it as a pending section until users appear under that
     * key.
     */
    public void addPendingRole(ConnectionSettings role) {
        this.pendingRoles.put(role.getHost(), role);
    }

    public void assignUser(final Profile profile, final ConnectionSettings role, final String searchUser) {
        // Needs a role and either a profile or an email typed into search; otherwise returns
        // without any work.
        if (role != null) {
            if (profile != null || searchUser != null) {
                final String jobId = this.internalJob.getId();
                ((JobDetailView) this.view).startProgress(getString3(R.string.please_wait));
                this.taskRunner.executeTask(new MvpTask((JobDetailView) this.view) {
                    Throwable error;

                    @Override
                    protected void doWork() {
                        // The duplicate check runs only for a known profile: a job user with the
                        // same issue code and settings key equal to the role's host aborts with
                        // the already-assigned message.
                        if (searchUser == null) {
                            Iterator iter = JobPeoplePresenter.this.loadJobUsers().iterator();
                            while (iter.hasNext()) {
                                JobUser user = (JobUser) iter.next();
                                if (!(user == null || profile.getHandle() == null || !profile.getHandle().equals(user.getIssueCode()) || !user.getSettingsKey().equals(role.getHost()))) {
                                    this.error = new Exception(JobPeoplePresenter.this.getString3(R.string.user_already_assigned_role, new String[0]));
                                    return;
                                }
                            }
                        }

                        String email;
                        User user = new User();
                        // The email is the searched text, or else the profile's nickname (empty
                        // when null); the name takes the profile's email field and the id its
                        // handle, both empty without a profile.
                        if (searchUser == null) {
                            email =  profile.getNickname() == null ? "" : profile.getNickname();
                        } else {
                            email = searchUser;
                        }

                        user.setEmail(email);
                        user.setName(profile != null && profile.getEmail() != null ? profile.getEmail() : "");
                        user.setId(profile != null && profile.getHandle() != null ? profile.getHandle() : "");
                        String host = role.getHost();
                        // With only a searched email, addUser receives empty strings for the user
                        // id and email.
                        String userId = profile == null ? "" : profile.getHandle();
                        String userEmail = profile == null ? "" : profile.getNickname();
                        JobPeoplePresenter.this.jobUserStore.addUser(jobId, host, userId, userEmail);

                        // Users with no email, or whose email roleStore allows for this role, are
                        // added as job users; any other email sets error to the restricted-role
                        // message.
                        if (TextUtils.isEmpty(user.getEmail()) || JobPeoplePresenter.this.roleStore.isEmailAllowed(user.getEmail(), role)) {
                            JobUser jobUser = JobPeoplePresenter.this.jobUserRepository.ensureJobUser(jobId, user, role, true, JobPeoplePresenter.this.accountManager.getActiveUserId());
                            if (JobPeoplePresenter.this.jobPermissions.isPinLockEnabled()) {
                                JobPeoplePresenter.this.jobUserSync.addFilterLinkIfMissing(jobId, user.getId());
                            }

                            // Only active job users get a profile sync from the list controller's
                            // factory.
                            if (jobUser.isActive()) {
                                JobPeoplePresenter.this.listController.getFactory().getOrCreateProfileSync(jobUser, 0, true);
                            }

                            // Analytics gets the handle and isUser true only when the profile has
                            // a non-blank handle, otherwise an empty id and false.
                            boolean isUser = (profile != null) && StringUtils.isNotBlank(profile.getHandle());
                            JobPeoplePresenter.this.analytics.recordTransaction(jobId, isUser ? profile.getHandle() : "", ((JobDetailView) JobPeoplePresenter.this.view).getTrackScreenName(), JobPeoplePresenter.this.internalJob.getLocation().toString(), role.getUser(), role.getHost(), "Job_user_added", isUser);
                            SyncService.startSync(jobId, false, false);
                            return;
                        }
                        this.error = new Exception(JobPeoplePresenter.this.getString3(R.string.restricted_role_email, new String[]{user.getEmail()}));
                    }

                    @Override
                    protected void onSuccess() {
                        ((JobDetailView) JobPeoplePresenter.this.view).stopProgress();

                        if (this.error != null) {
                            String message = AppInfo.getErrorMessage(this.error);
                            ((JobDetailView)JobPeoplePresenter.this.view).showConfirm(JobPeoplePresenter.this.getString3(R.string.error_str, new String[0]), message, false);
                        } else {
                            JobPeoplePresenter.this.updateCurrentUserState(profile, false);
                            JobPeoplePresenter.this.syncJobData();

                            // A searched email gets the email invite message; for a profile, its
                            // email field is preferred, then its nickname, and no toast appears
                            // when both are blank.
                            if (searchUser != null) {
                                ToastUtils.showToast(JobPeoplePresenter.this.getString3(R.string.invited_via_email_to_job, new String[]{searchUser}));
                            } else {
                                if (StringUtils.isNotBlank(profile.getEmail())) {
                                    ToastUtils.showToast(JobPeoplePresenter.this.getString3(R.string.invited_user_to_job, new String[]{profile.getEmail()}));
                                } else if (StringUtils.isNotBlank(profile.getNickname())) {
                                    ToastUtils.showToast(JobPeoplePresenter.this.getString3(R.string.invited_via_email_to_job, new String[]{profile.getNickname()}));
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(Throwable th) {
                        JobPeoplePresenter.this.log.logError(th);
                        ((JobDetailView) JobPeoplePresenter.this.view).stopProgress();
                        ((JobDetailView) JobPeoplePresenter.this.view).showConfirm(JobPeoplePresenter.this.getString3(R.string.error_str, new String[0]), AppInfo.getErrorMessage(th), false);
                    }
                }, ExecutorPool.USER, Priority.HIGH);
            }
        }
    }

    public void rebuildJobUsers() {
        if (this.internalJob != null) {
            buildJobUsers();
        } else {
            this.log.logWarning("Skip buildJobUsers as internalJob is null");
        }
    }

    /**
     * Snapshots the cached roles and the view's selection on the calling thread, builds new rows
     * in task-local collections in doWork, and replaces the presenter's fields only in onSuccess.
     * Row order: sorted role sections with their users, sections for selected roles without users,
     * pending sections, then the trailing divider and the optional send action row.
     */
    protected void buildJobUsers() {
        final List lockedRoles = this.roleStore.getCachedRoles(this.internalJob.getDescription());
        final Set selectedUsers = getSelectedUserIds();

        MvpTask task = new MvpTask(this.view) {

            private List users = new ArrayList();
            private List rows = new ArrayList();
            private Map rolesById = new HashMap();
            private Map userIdsByRole = new HashMap();
            private Map rowsByRole = new HashMap();

            @Override
            protected void doWork() {
                this.users.addAll(JobPeoplePresenter.this.loadJobUsers());
                // The groups from this build go to the checker before its flags are read; issue
                // jobs then use its enabled flag and others its visible flag.
                JobPeoplePresenter.this.permissionChecker.updateSettings(JobPeoplePresenter.this.groupRolesByUser(this.users));
                boolean canAssignRoles;
                if (JobPeoplePresenter.this.isIssueJob) {
                    canAssignRoles = JobPeoplePresenter.this.permissionChecker.isEnabled();
                } else {
                    canAssignRoles = JobPeoplePresenter.this.permissionChecker.isVisible();
                }

                final List roleList = JobPeoplePresenter.this.buildRoleRows(this.users, this.userIdsByRole, this.rowsByRole);
                final List sortedRoles = JobPeoplePresenter.this.sortUsers(roleList);
                JobPeoplePresenter.this.addRoleRowsFromLists(sortedRoles, this.rolesById, this.rowsByRole, this.rows, canAssignRoles);
                JobPeoplePresenter.this.addRolesByKey(selectedUsers, this.rolesById, this.rows, canAssignRoles);
                JobPeoplePresenter.this.addPendingRowsFor(this.rolesById, this.rowsByRole, this.rows, canAssignRoles, lockedRoles, selectedUsers);
            }

            @Override
            protected void onSuccess() {
                // Cached per-role user lists are dropped so getRolesFor fetches them again for the
                // new data.
                JobPeoplePresenter.this.usersByRoleCache.clear();
                JobPeoplePresenter.this.users = this.users;
                JobPeoplePresenter.this.rows = this.rows;
                JobPeoplePresenter.this.rolesById = this.rolesById;
                JobPeoplePresenter.this.userIdsByRole = this.userIdsByRole;
                JobPeoplePresenter.this.updateActionButtons();
            }

            @Override
            protected void onError(Throwable th) {
                JobPeoplePresenter.this.log.logError(th);
            }
        };
        this.taskRunner.executeTask(task, ExecutorPool.USER, Priority.HIGH);
    }

    /**
     * Returns an empty list when the view is gone or no role is active. Blank text keeps every
     * allowed profile; otherwise an allowed profile is kept when matchesSearch finds the
     * lowercased text in its lowercased email or nickname. The result then goes through
     * applyRoleFilter.
     */
    protected List searchUsers(List users, String text, String activeJobRoleId) {
        List retList;
        List resultsList = null;

        if (!((JobDetailView) this.view).isAlive()) {
            return Collections.emptyList();
        }

        if (activeJobRoleId == null) {
            return Collections.emptyList();
        }

        if (TextUtils.isEmpty(text)) {
            retList = filterAllowedUsers(users);
        } else {
            resultsList = new ArrayList();
            String loweredSearchText = text.toLowerCase();

            for (Profile pf : (List<Profile>) users) {
                if (isAllowedEmail(pf.getNickname())) {
                    if ((pf.getEmail() != null && matchesSearch(pf.getEmail().toLowerCase(), loweredSearchText)) || matchesSearch(pf.getNickname().toLowerCase(), loweredSearchText)) {
                        resultsList.add(pf);
                    }
                }
            }

            retList = resultsList;
        }

        retList = applyRoleFilter(retList, activeJobRoleId);

        return retList;
    }

    /**
     * Searches the role's own user list when the role is assignable (an empty list when it has
     * none), else every user from UserManager. Results are capped at 30 plus the largest user
     * count of any role; example: largest role has 4 users, so at most 34 results.
     */
    protected List getSearchResults(String text, String activeJobRoleId) {
        List results = null;
        int resultLimit = 30 + maxUsersPerRole();

        if (isRoleAssignable(activeJobRoleId)) {
            results = getRolesFor(activeJobRoleId);
            if (results == null) {
                results = new ArrayList();
            }
        } else {
            results = UserManager.getInstance().getUsers(-1);
        }

        results = searchUsers(results, text, activeJobRoleId);

        if (resultLimit < results.size()) {
            results = results.subList(0, resultLimit);
        }

        return results;
    }

    public int getUserLimit() {
        return this.userCounter.secondaryAColor();
    }

    /**
     * Caches non-null lists per role id until the next build clears the cache; null results are
     * not cached and are fetched again on each call.
     */
    public List getRolesFor(String roleId) {
        List retSet = (List) this.usersByRoleCache.get(roleId);
        if (retSet == null) {
            retSet = this.roleStore.getUsersForRole(roleId);
            if (retSet != null) {
                this.usersByRoleCache.put(roleId, retSet);
            }
        }
        return retSet;
    }

    public Set getRoleIds() {
        return this.rolesById.keySet();
    }

    /**
     * Largest user-id set across roles from the last build; 0 before any build or when no job
     * users exist.
     */
    public int maxUsersPerRole() {
        int max = 0;
        for (Object obj : this.userIdsByRole.values()) {
            if (((Set) obj).size() > max) {
                max = ((Set) obj).size();
            }
        }
        return max;
    }

    public Set getUserIdsForRole(String roleId)
    {
        // Null when the role had no users in the last build.
        return (Set) this.userIdsByRole.get(roleId);
    }

    /**
     * Position in the flat list from the last build.
     */
    public PeopleRow getRowAt(int position) {
        return (PeopleRow) this.rows.get(position);
    }

    public int getRowCount() {
        return this.rows.size();
    }

    /**
     * Position comes from a user row's index, not from its position in rows.
     */
    public JobUser getUserAt(int position) {
        return (JobUser) this.users.get(position);
    }

    public boolean isSynced() {
        return this.syncRequested;
    }

    public boolean isPendingRole(ConnectionSettings settings) {
        return this.pendingRoles.containsKey(settings.getHost());
    }

    /**
     * An empty search word matches everything and an empty value matches nothing; otherwise true
     * when the matcher built from value and the word finds a match.
     */
    protected boolean matchesSearch(String value, String searchWord) {
        if ("".equals(searchWord)) {
            return true;
        }
        if ("".equals(value)) {
            return false;
        }
        Matcher reg = StringUtils.matcher(value, searchWord);
        if (reg.find()) {
            return true;
        }
        return false;
    }

    /**
     * Allows any value when the job has no allowed domains, and any value that is blank or has no
     * '@'. Otherwise the text after the first '@' must equal an allowed domain ignoring case, so
     * domain part 'Example.com' passes for allowed 'example.com'. A trailing '@' with nothing
     * after it leaves one part and is allowed.
     */
    public boolean isAllowedEmail(String email) {
        Set<String> allowedDomains = jobPermissions.getAllowedEmailDomains(internalJob.getDescription());
        if (allowedDomains.isEmpty()) {
            return true;
        }
        if (!StringUtils.isNotBlank(email) || !email.contains("@")) {
            return true;
        }
        String[] parts = email.split("@");
        if (parts.length > 1) {
            String domain = parts[1];
            final String lowerCaseDomain = domain;
            return allowedDomains.stream().anyMatch(allow -> allow.equalsIgnoreCase(lowerCaseDomain));
        }
        return true;
    }
}
