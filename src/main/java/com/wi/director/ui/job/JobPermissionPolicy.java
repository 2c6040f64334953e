package com.wi.director.ui.job;

import app.checklist.StepStateSource;
import app.director.database.ConnectionSettings;
import app.jobs2.JobDocumentService.JobPermission;
import app.step.Assignee;
import app.step.PrincipalType;
import app.step.Step;
import app.util2.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Permission checks for job actions, backed by the permission bitmask of the signed-in user's
 * entry. Entries are keyed by user id.
 */
public class JobPermissionPolicy implements StepStateSource {

    /**
     * Values are weak references, so a registered source can be collected while its key stays in
     * the map. Lookup then returns null.
     */
    private static Map registry = new HashMap();

    private String userId;

    private Map jobStates = new HashMap();

    public JobPermissionPolicy(String userId) {
        this.userId = userId;
    }

    /**
     * Registers a source under the given id; the source is held weakly.
     */
    public static synchronized void register(String jobId, StepStateSource context) {
        // Empty ids and null sources are ignored, so an entry already registered under that id is
        // kept.
        if (StringUtils.isNotEmpty(jobId) && context != null) {
            registry.put(jobId, new WeakReference(context));
        }
    }

    /**
     * Looks up a registered source by id.
     */
    public static synchronized StepStateSource lookup(String jobId) {
        WeakReference ref = (WeakReference) registry.get(jobId);
        return ref != null ? (StepStateSource) ref.get() : null;
    }

    @Override
    public boolean isEditable() {
        return hasPermission(JobPermission.MARK_STEPS_NA);
    }

    @Override
    public boolean isLocked() {
        return hasPermission(JobPermission.REMOVE_DOCUMENTS);
    }

    @Override
    public boolean isCompleted() {
        return hasPermission(JobPermission.REMOVE_USERS);
    }

    @Override
    public boolean isSubmitted() {
        return hasPermission(JobPermission.ADD_AND_DUPLICATE_STEPS);
    }

    /**
     * A step without an assignee is visible to everyone.
     */
    @Override
    public boolean canViewStep(Step step) {
        // A null step is never visible, which also makes canEditStep false for it.
        if (step == null) {
            return false;
        }
        Assignee assignee = step.assignee;
        if (assignee == null) {
            return true;
        }
        return isAssignedTo(assignee.principalId, assignee.principalType);
    }

    @Override
    public boolean isFinished() {
        return hasPermission(JobPermission.SEND_FIELD_INPUT);
    }

    @Override
    public boolean isOffline() {
        return hasPermission(JobPermission.ADD_TEMPLATES);
    }

    @Override
    public SyncErrorGroup findJob(String jobId) {
        return (SyncErrorGroup) jobStates.get(jobId);
    }

    @Override
    public boolean isSyncing() {
        return hasPermission(JobPermission.EDIT_JOB_METADATA);
    }

    @Override
    public boolean isLoading() {
        return hasPermission(JobPermission.UNCOMPLETE_JOB);
    }

    @Override
    public boolean canEditStep(Step step) {
        return canCompleteSteps() && canViewStep(step);
    }

    @Override
    public void updateSettings(Map data) {
        // A null map is ignored and the previous states stay. Otherwise the caller's map itself is
        // held and read from then on.
        if (data != null) {
            jobStates = data;
        }
    }

    @Override
    public boolean isBusy() {
        return hasPermission(JobPermission.ADD_DOCUMENTS);
    }

    @Override
    public boolean canSignStep(Step step) {
        SyncErrorGroup jobData = (SyncErrorGroup) jobStates.get(userId);
        if (jobData == null) {
            // Signing is denied when this user has no entry, as every hasPermission check is.
            return false;
        }
        return isFinished() && canViewStep(step);
    }

    @Override
    public boolean isAvailable() {
        return hasPermission(JobPermission.CREATE_ISSUE);
    }

    @Override
    public String localize(String jobId) {
        // Reads the entry for the given id, not for this policy's user.
        SyncErrorGroup jobData = (SyncErrorGroup) jobStates.get(jobId);
        if (jobData == null) {
            return null;
        }
        String name = jobData.title;
        if (name != null) {
            return name;
        }
        // The title is built once and then cached on the entry. Items are joined with ", ", so
        // three items give "a, b, c". No items give "", which is also cached and returned from
        // then on.
        StringBuilder buffer = new StringBuilder();
        int size = jobData.items.size();
        for (int i = 0; i < size; i++) {
            String displayName = StringUtils.describe((ConnectionSettings) jobData.items.get(i));
            buffer.append(displayName);
            if (i < size - 1) {
                buffer.append(", ");
            }
        }
        name = buffer.toString();
        jobData.title = name;
        return name;
    }

    @Override
    public boolean isPaused() {
        return hasPermission(JobPermission.RESOLVE_ISSUE);
    }

    @Override
    public boolean isEnabled() {
        return hasPermission(JobPermission.INVITE_USER_ISSUE);
    }

    @Override
    public boolean isVisible() {
        return hasPermission(JobPermission.INVITE_USERS);
    }

    @Override
    public boolean isPending() {
        return hasPermission(JobPermission.ADD_AND_DUPLICATE_STEP_GROUPS);
    }

    @Override
    public boolean isExpanded() {
        return hasPermission(JobPermission.REMOVE_USER_ISSUE);
    }

    @Override
    public boolean isSelected() {
        return hasPermission(JobPermission.COMPLETE_JOB);
    }

    public boolean canEditJobs() {
        return hasPermission(JobPermission.EDIT_JOB_METADATA);
    }

    public boolean canReopenJobs() {
        return hasPermission(JobPermission.UNCOMPLETE_JOB);
    }

    public boolean canManageIssues() {
        return hasPermission(JobPermission.RESOLVE_ISSUE);
    }

    /**
     * Documents may be attached: the ADD_DOCUMENTS permission, as isBusy checks it.
     */
    public boolean isAttachEnabled() {
        return hasPermission(JobPermission.ADD_DOCUMENTS);
    }

    public boolean canCompleteSteps() {
        return hasPermission(JobPermission.COMPLETE_STEPS);
    }

    boolean hasPermission(JobPermission permission) {
        SyncErrorGroup jobData = (SyncErrorGroup) jobStates.get(userId);
        // Without an entry for the user, every permission is denied.
        if (jobData == null) {
            return false;
        }
        // count is treated as a bit set. For example, count 6 with mask 4 grants, and count 2 with
        // mask 4 does not. If a mask has several bits, any one of them is enough.
        return (jobData.count & permission.mask) != 0;
    }

    public boolean isAssignedTo(String principalId, PrincipalType type) {
        if (type == PrincipalType.User) {
            // User assignees match only when their id equals this policy's user id. principalId
            // must be non-null here.
            return principalId.equals(userId);
        } // Role-based assignment
        else {
            SyncErrorGroup jobData = (SyncErrorGroup) jobStates.get(userId);
            // All other assignee types must be listed in the entry's uniqueKeys. The result is
            // false when the user has no entry.
            return jobData != null && jobData.uniqueKeys.contains(principalId);
        }
    }
}
