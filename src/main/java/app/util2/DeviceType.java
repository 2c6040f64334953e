/*
 * Works out the device kind once, in the static initializer, from substrings of Build.DEVICE. When
 * no name matches, it falls back to a tablet flag read from app resources. The static queries then
 * only compare against that cached kind.
 */
package app.util2;

import android.content.res.Resources;
import android.os.Build;

import com.wi.common.BaseApplication;

import com.wi.director.R;

/**
 *  Deduce current device type.
 */
public abstract class DeviceType {
    private static DeviceKind kind;
    
    public static enum DeviceKind { GLASS, GLASS_2, GLASS_3, PHONE, TABLET, ODG }

    static {
        String buildDevice = Build.DEVICE;
        // The more specific names are checked first, because a value containing "glass_v3" or
        // "glass-2" also contains "glass" and would otherwise end up as GLASS.
        if(buildDevice.contains("glass_v3")) {
            kind = DeviceKind.GLASS_3;
        } else if(buildDevice.contains("glass-2")) {
            kind = DeviceKind.GLASS_2;
        } else if(buildDevice.contains("glass") ||
           buildDevice.contains("glass-1")) {
            kind = DeviceKind.GLASS;
        } else if ( buildDevice.contains("x6") ) {
            kind = DeviceKind.ODG;
        } else {
            try {
                // This reads R.bool.isTablet through BaseApplication's context when the class
                // first loads. A missing resource leaves the device counted as PHONE.
                boolean largeScreen = BaseApplication.getAppContext().getResources().getBoolean(R.bool.isTablet);
                if ( largeScreen ) {
                    kind = DeviceKind.TABLET;
                } else {
                    kind = DeviceKind.PHONE;
                }
            } catch(Resources.NotFoundException e) {
                kind = DeviceKind.PHONE;
            }
        }
    }

    public static DeviceKind getKind() {
        return kind;
    }

    /**
     * This is true only for GLASS, not GLASS_2 or GLASS_3. Telling GLASS_2 and ODG apart needs
     * getKind.
     */
    public static boolean isGlass() {
        return kind == DeviceKind.GLASS;
    }

    public static boolean isGlass3() {
        return kind == DeviceKind.GLASS_3;
    }

    public static boolean isPhone() {
        return kind == DeviceKind.PHONE;
    }

    public static boolean isTablet() {
        return kind == DeviceKind.TABLET;
    }
}
