package app.permission;

/**
 * A check of what the device's Android version allows.
 */
public interface DeviceCheck {

    boolean isBeforeAndroid10();
}
