/*
 * Keeps the screen on through PowerManager wake locks and the window of the Activity passed in as
 * context. acquire2 drops any held locks, then takes a bright wake lock that also wakes the
 * screen, either timed or untimed, and restores system brightness. release drops the locks, sets
 * window brightness to 0 and takes a dim screen wake lock. acquire2, release and the helpers are
 * synchronized on the instance. Failures in release and acquire2 are logged, not thrown.
 */
package keepawake;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import logger.SdkLogger;

class WakeLockKeepAwake extends KeepAwake {

    private final SdkLogger log = new SdkLogger(WakeLockKeepAwake.class);

    private final Context context;
    /**
     * Bright lock taken by acquire2; it is null after releaseLocks.
     */
    private PowerManager.WakeLock timedWakeLock;
    private final int timeoutMs;
    /**
     * Dim lock taken by release; releaseLocks also drops it.
     */
    private PowerManager.WakeLock screenWakeLock;
    private boolean held;

    public WakeLockKeepAwake(Context context){
        this(context, 30000);
    }
    public WakeLockKeepAwake(Context context, int timeoutMs){
        this.context = context;
        this.timeoutMs =  timeoutMs;
    }

    /**
     * Context must be an Activity, or the cast throws. release and acquire2 catch and log that
     * exception.
     */
    private synchronized void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams layout = ((Activity)context).getWindow().getAttributes();
        layout.screenBrightness = brightness;
        ((Activity)context).getWindow().setAttributes(layout);
    }

    private synchronized void acquireScreenWakeLock() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        screenWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ON_AFTER_RELEASE, context.getClass().getName());
        screenWakeLock.acquire();
    }

    /**
     * Each step is guarded on its own, so a failure in one does not stop the others. Both lock
     * fields end up null.
     */
    private synchronized void releaseLocks() {

        try{
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch(Exception e){
            log.logError(e);
        }
        if(timedWakeLock != null) {
            try {
                if(timedWakeLock.isHeld()) {
                    timedWakeLock.release();
                }
            }catch(RuntimeException e){
            }
            timedWakeLock = null;
        }
        if(screenWakeLock != null) {
            try {
                if(screenWakeLock.isHeld()) {
                    screenWakeLock.release();
                }
            }catch(RuntimeException e){
            }
            screenWakeLock = null;
        }
    }

    @Override
    public synchronized void release() {
        try {
            releaseLocks();
            setScreenBrightness(0);
            // The screen is left with a dim wake lock and no timeout until the next release or
            // acquire2 drops it.
            acquireScreenWakeLock();
            this.held = false;
        } catch (Exception e){
            log.logError(e);
        }
    }

    @Override
    public void setPersistent(boolean persistent) {
        if(persistent) {
            // -1 selects the untimed acquire in acquire2. false uses timeoutMs instead, which is
            // 30000 ms unless a value was given.
            acquire2(-1);
        } else {
            acquire2(timeoutMs);
        }
    }

    public synchronized void acquire2(long durationMs) {
        try {
            releaseLocks();

            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            timedWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.ON_AFTER_RELEASE, context.getClass().getName());
            if (durationMs < 0) {
                timedWakeLock.acquire();
            } else {
                timedWakeLock.acquire(durationMs);
            }

            // Clears the brightness override, so system brightness applies again after a release
            // has set it to 0.
            setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
            this.held = true;
        } catch (Exception e){
            log.logError(e);
        }
    }
}
