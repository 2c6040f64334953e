/*
 * Lists 19 notification kinds, each carrying a fixed int from 1 to 19 that serves as its Thrift
 * wire value. getValue returns that int, and fromValue maps an int back to its constant through an
 * explicit switch, returning null for any int outside 1 to 19.
 */
package app.notification;

import org.apache.thrift.TEnum;

public enum NotificationType implements TEnum {
    Deviation(1),

    MarkedNA(2),

    Incomplete(3),

    UnexpectedValue(4),

    JobActivity(5),

    IssueActivity(6),

    MessageActivity(7),

    UserActivity(8),

    TemplateActivity(9),

    ActionRequired(10),

    JobStart(11),

    JobComplete(12),

    JobReopen(13),

    JobCancel(14),

    IssueCreate(15),

    IssueResolve(16),

    IssueReopen(17),

    OwnedJobStarted(18),

    OwnedRecurringJobStarted(19)
    ;

    /**
     * Set explicitly per constant rather than taken from the ordinal: Deviation has ordinal 0 but
     * value 1.
     */
    private final int value;

    private NotificationType(int value) {
        this.value = value;
    }

    /**
    * Get the integer value of this enum value.
    */
    @Override
    public int getValue() {
        return value;
    }

    /**
    * Find the enum constant by its integer value; null if there is none.
    */
    public static NotificationType fromValue(int value) {
        // For example, fromValue(12) returns JobComplete, and JobComplete.getValue() gives 12
        // back; 0, 20 or any negative input falls to default and yields null, so callers must
        // handle null.
        switch (value) {
            case 1:
                return Deviation;
            case 2:
                return MarkedNA;
            case 3:
                return Incomplete;
            case 4:
                return UnexpectedValue;
            case 5:
                return JobActivity;
            case 6:
                return IssueActivity;
            case 7:
                return MessageActivity;
            case 8:
                return UserActivity;
            case 9:
                return TemplateActivity;
            case 10:
                return ActionRequired;
            case 11:
                return JobStart;
            case 12:
                return JobComplete;
            case 13:
                return JobReopen;
            case 14:
                return JobCancel;
            case 15:
                return IssueCreate;
            case 16:
                return IssueResolve;
            case 17:
                return IssueReopen;
            case 18:
                return OwnedJobStarted;
            case 19:
                return OwnedRecurringJobStarted;
            default:
                return null;
        }
    }
}
