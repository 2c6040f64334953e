package abac;

import org.apache.thrift.TEnum;

public enum MergeMode implements TEnum
{
    CLOBBER(0),
    MERGE(1);

    private final int value;

    private MergeMode(int value) {
        this.value = value;
    }

    /**
     * Convert the given int value to an instance of this enum, or null if unknown.
     */
    public static MergeMode fromValue(int value) {
        // Any value other than 0 or 1 yields null rather than an exception, so callers must check
        // the result.
        switch (value) {
            case 0: return CLOBBER;
            case 1: return MERGE;
            default: return null;
        }
    }

    /**
     * Get the integer value of this enum value.
     */
    @Override
    public int getValue() {
        return value;
    }
}
