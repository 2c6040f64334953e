/*
 * Maps two value kinds to the fixed integer codes 1 and 2 for the TEnum contract.
 */
package app.messages;

import org.apache.thrift.TEnum;

public enum ValueType implements TEnum {
    STRING(1),
    INTEGER(2);

    private final int value;

    private ValueType(int value) {
        this.value = value;
    }

    /**
     * Any code other than 1 or 2, including 0, returns null instead of throwing, so callers must
     * check the result.
     */
    public static ValueType fromValue(int iValue) {
        switch (iValue) {
            case 1:
                return STRING;
            case 2:
                return INTEGER;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
