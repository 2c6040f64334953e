/*
 * Factory and contract for keeping the screen awake. create returns a wake-lock implementation on
 * devices DeviceType reports as Glass, and the shared no-op instance everywhere else.
 */
package keepawake;

import android.content.Context;

import app.util2.DeviceType;

public abstract class KeepAwake {

    public abstract void release();

    public abstract void setPersistent(boolean on);

    /**
     * The default timeout is 30000 ms, which is 30 seconds.
     */
    public static KeepAwake create(Context ctx) {
        return create(ctx, 30000);
    }

    public static KeepAwake create(Context ctx, int timeoutMs) {
        if (DeviceType.isGlass()) {
            return new WakeLockKeepAwake(ctx, timeoutMs);
        } else {
            return NoopKeepAwake.getInstance();
        }
    }
}
