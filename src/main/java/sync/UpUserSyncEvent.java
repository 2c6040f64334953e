/*
 * Sync item for a job user, named "UpUserSyncEvent::" plus the user's getName2 value; the user
 * object itself is not kept.
 */
package sync;

import app.director.database.JobUser;

public class UpUserSyncEvent extends SyncItemBase {

    public UpUserSyncEvent(int status, JobUser data) {
        super(status, buildEventName(data.getName2()));
    }

    public static String buildEventName(String userId) {
        return "UpUserSyncEvent::" + userId;
    }
}
