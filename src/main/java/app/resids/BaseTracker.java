/*
 * Turns each app analytics event into one call of the abstract trackEventMap, and each error into
 * one call of reportError, so an implementor supplies only those two methods. Every default method
 * builds a fresh HashMap from its arguments under fixed keys and passes it with a fixed event
 * reference, display name and category. Because each call builds its own map, no map is shared
 * between events. Events with no values pass a new empty map rather than null.
 */
package app.resids;

import java.util.HashMap;
import java.util.Map;

import tracking.AnalyticsEvent;
import tracking.EventTrackerBroadcaster;

/**
 * The app's own analytics events. Each is sent as a named event with its values in a map, through
 * trackEventMap; errors go through reportError.
 */
public interface BaseTracker {

    /**
     * Receives every event built below: eventRef is the snake_case key such as "job_created", and
     * eventName is its readable form. The defaults below use the categories "jobs", "documents",
     * "sync" and "messages". The map is raw-typed and holds String keys with boxed Integer,
     * Boolean or String values.
     */
    void trackEventMap(String eventRef, String eventName, String category, Map metadata);

    void reportError(EventTrackerBroadcaster.ErrorReport error);

    /**
     * Passes the report straight to reportError. This compiles only because
     * AnalyticsEvent.ErrorReport is assignable to EventTrackerBroadcaster.ErrorReport, so both
     * report types take the same path.
     */
    default void trackError(AnalyticsEvent.ErrorReport error) {
        reportError(error);
    }

    /**
     * templateCount and preview are autoboxed into the map as Integer and Boolean. HashMap accepts
     * null values, so a null id is sent as a null entry rather than dropped.
     */
    default void trackJobCreated(String offlineId, String jobId, String jobType, String action, int templateCount, boolean preview) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("offlineId", offlineId);
        values.put("jobId", jobId);
        values.put("jobType", jobType);
        values.put("action", action);
        values.put("templateCount", templateCount);
        values.put("preview", preview);
        trackEventMap("job_created", "Job created", "jobs", values);
    }

    default void trackIssueCreated(String offlineId, String issueId, String action, int templateCount) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("offlineId", offlineId);
        values.put("issueId", issueId);
        values.put("action", action);
        values.put("templateCount", templateCount);
        trackEventMap("issue_created", "Issue created", "jobs", values);
    }

    /**
     * Unlike trackJobCreated, this event carries no offlineId or jobType key; it has only the job
     * id, action, template count and preview flag.
     */
    default void trackOfflineJobCreated(String jobId, String action, int templateCount, boolean preview) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("jobId", jobId);
        values.put("action", action);
        values.put("templateCount", templateCount);
        values.put("preview", preview);
        trackEventMap("offline_job_created", "Offline job created", "jobs", values);
    }

    /**
     * Sends teamId in the place where trackIssueCreated sends offlineId.
     */
    default void trackOfflineIssueCreated(String issueId, String teamId, String action, int templateCount) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("issueId", issueId);
        values.put("teamId", teamId);
        values.put("action", action);
        values.put("templateCount", templateCount);
        trackEventMap("offline_issue_created", "Offline issue created", "jobs", values);
    }

    default void trackUploadStart(String documentId, String mimeType, String jobId, String status) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("documentId", documentId);
        values.put("mimeType", mimeType);
        values.put("jobId", jobId);
        values.put("status", status);
        trackEventMap("upload_start", "Upload started", "documents", values);
    }

    /**
     * success is a String, so the caller's text goes into the map unchanged rather than as a
     * Boolean.
     */
    default void trackUploadEnd(String documentId, String mimeType, String jobId, String success) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("documentId", documentId);
        values.put("mimeType", mimeType);
        values.put("jobId", jobId);
        values.put("success", success);
        trackEventMap("upload_end", "Upload ended", "documents", values);
    }

    /**
     * This and the following no-argument events each send an empty map under the category "sync".
     */
    default void trackFailsafeUpload() {
        trackEventMap("failsafe_upload", "Failsafe upload", "sync", new HashMap());
    }

    default void trackNoSyncErrorsShown() {
        trackEventMap("no_sync_errors_shown", "No sync errors shown", "sync", new HashMap());
    }

    default void trackSyncErrorDiscarded() {
        trackEventMap("sync_error_discarded", "Sync error discarded", "sync", new HashMap());
    }

    default void trackSyncChecklistShown() {
        trackEventMap("sync_checklist_shown", "Sync checklist shown", "sync", new HashMap());
    }

    default void trackReopenJobClicked() {
        trackEventMap("reopen_job_clicked", "Reopen job clicked", "sync", new HashMap());
    }

    default void trackUpdateRoleClicked() {
        trackEventMap("update_role_clicked", "Update role clicked", "sync", new HashMap());
    }

    /**
     * The screen name goes under the key "screen", the same key that trackMessageSent and
     * trackRoleSelected use.
     */
    default void trackDiscard(String screenName) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("screen", screenName);
        trackEventMap("discard_changes", "Changes discarded", "jobs", values);
    }

    default void trackMessageSent(String jobId, String jobTimestamp, String screenName) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("jobId", jobId);
        values.put("jobTimestamp", jobTimestamp);
        values.put("screen", screenName);
        trackEventMap("message_sent", "Message sent", "messages", values);
    }

    default void trackRoleSelected(String jobId, String roleId, String userId, String screenName) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("jobId", jobId);
        values.put("roleId", roleId);
        values.put("userId", userId);
        values.put("screen", screenName);
        trackEventMap("role_selected", "Role selected", "jobs", values);
    }

    default void trackRefresh(String timestamp, String networkType) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("timestamp", timestamp);
        values.put("networkType", networkType);
        trackEventMap("job_list_refresh", "Job list refreshed", "jobs", values);
    }

    /**
     * Despite its name, this only records an "auto_sync" event carrying the flag; it changes no
     * setting.
     */
    default void setAutoSyncEnabled(boolean enabled) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("enabled", enabled);
        trackEventMap("auto_sync", "Auto sync", "sync", values);
    }
}
