/*
 * Composite sync item for one job record, named "UpSyncData::" plus the record's label and code.
 * It keeps the session and the record, and gives its internal item the same starting status.
 */
package sync;

import app.director.database.DaoSession;
import app.director.database.JobRecord;

public class UpSyncDataEvent extends CompositeSyncItem implements StepSync, TaskSync {
    DaoSession job;
    public JobRecord data2;

    public UpSyncDataEvent(DaoSession job, JobRecord data2, int status) {
        super(status, buildEventName(data2.getLabel(), data2.getCode()));
        this.job = job;
        this.data2 = data2;
        internalItem.setState(status);
    }

    public static String buildEventName(String label, String code) {
        return "UpSyncData::" + label + "::" + code;
    }
}
