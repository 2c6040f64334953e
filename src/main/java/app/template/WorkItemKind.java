package app.template;

import org.apache.thrift.TEnum;

/**
 * WorkItem kinds
 */
public enum WorkItemKind implements TEnum {
    /**
     * These integers are the wire values, so renumbering breaks reading data already stored or
     * sent.
     */
    Job(0),
    Issue(1),
    ;

    private final int value;

    WorkItemKind(int value) {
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
     * Find the enum type by its integer value.
     * @return null if the value is not found.
     */
    public static WorkItemKind fromValue(int value) {
        switch (value) {
            case 0:
                return Job;
            case 1:
                return Issue;
            default:
                // Any other value, such as 2, gives null, so callers must check for it.
                return null;
        }
    }

    /**
     * Same as fromValue.
     */
    public static WorkItemKind findByValue(int value) {
        return fromValue(value);
    }
}
