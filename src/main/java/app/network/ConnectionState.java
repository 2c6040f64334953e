/*
 * Lists network connection states, each with a fixed integer code returned through ValueEnum's
 * getValue.
 */
package app.network;

import enums.ValueEnum;

public enum ConnectionState implements ValueEnum {
    OFFLINE(1),
    ONLINE(2),
    UNKNOWN(3);

    private final int value;

    ConnectionState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
