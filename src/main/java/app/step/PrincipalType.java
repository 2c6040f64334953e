/*
 * Maps two principal kinds to fixed Thrift integers, User as 1 and Role as 2, and findByValue
 * reverses that, returning null for any other number.
 */
package app.step;

import org.apache.thrift.TEnum;

public enum PrincipalType implements TEnum {
    User(1),
    Role(2);

    private final int value;

    PrincipalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PrincipalType findByValue(int value) {
        switch (value) {
            case 1:
                return User;
            case 2:
                return Role;
            default:
                return null;
        }
    }
}
