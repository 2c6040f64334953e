package app.step;

import org.apache.thrift.TEnum;

/**
 * Values start at 0, unlike PrincipalType. findByValue gives null for any other int, which
 * StepTypeDiff treats as unset.
 */
public enum AuthMode implements TEnum {
    Normal(0),
    ChallengeResponse(1);

    private final int value;

    AuthMode(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Find the enum type by its integer value.
     * @return null if the value is not found.
     */
    public static AuthMode findByValue(int value) {
        switch (value) {
            case 0:
                return Normal;
            case 1:
                return ChallengeResponse;
            default:
                return null;
        }
    }
}
