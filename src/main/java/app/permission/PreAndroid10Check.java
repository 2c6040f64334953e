package app.permission;

import android.os.Build;

/**
 * A device check for pre-Android 10 devices.
 */
public final class PreAndroid10Check implements DeviceCheck {

    /**
     * Returns <code>true</code> if the device is pre-Android 10.
     * @return <code>true</code> if the device is <= Android 9.
     */
    @Override
    public boolean isBeforeAndroid10() {
        // Strict less-than: API 29 (Q) returns false, API 28 and below return true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

}
