package abac;

import org.apache.thrift.TEnum;

/**
 * Each constant's int is its wire value, and fromValue maps it back, so every number here must
 * stay unique and unchanged.
 */
public enum Action implements TEnum
{
    VIEW(0),
    CREATE(1),
    EDIT(2),
    EXECUTE(3),
    PUBLISH(4),
    COLLABORATE(5),
    ARCHIVE(6),
    CANCEL(7),
    REVIEW(8);

    private final int value;

    private Action(int value) {
        this.value = value;
    }

    /**
     * Convert the given int value to an instance of this enum, or null if unknown.
     */
    public static Action fromValue(int value) {
        // Any int outside 0..8 gives null rather than an exception, so callers must check the
        // result.
        switch (value) {
            case 0: return VIEW;
            case 1: return CREATE;
            case 2: return EDIT;
            case 3: return EXECUTE;
            case 4: return PUBLISH;
            case 5: return COLLABORATE;
            case 6: return ARCHIVE;
            case 7: return CANCEL;
            case 8: return REVIEW;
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
