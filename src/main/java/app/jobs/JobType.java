/*
 * Lists seven job kinds, each with a fixed integer from 0 to 6; getValue returns that integer and
 * findByValue maps it back.
 */
package app.jobs;

import org.apache.thrift.TEnum;

public enum JobType implements TEnum {
    Normal(0),
    Recurring(1),
    RecurringWithError(2),
    Issue(3),
    AdHoc(4),
    WorkflowJob(5),
    WorkflowIssue(6);

    private final int value;

    private JobType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Any value outside 0 to 6, for example 7 or -1, returns null, so callers must check for it.
     */
    public static JobType findByValue(int value) {
        switch(value) {
            case 0:
                return Normal;
            case 1:
                return Recurring;
            case 2:
                return RecurringWithError;
            case 3:
                return Issue;
            case 4:
                return AdHoc;
            case 5:
                return WorkflowJob;
            case 6:
                return WorkflowIssue;
            default:
                return null;
        }
    }
}
