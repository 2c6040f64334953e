/*
 * Exposes a native toast to JavaScript under the name SimpleToast. Each show variant fills in
 * defaults and hands off to showWithGravityAndOffset, which does the work on the UI thread. The
 * single toast field holds the toast currently shown, so a new show or a hide can cancel it first.
 */
package com.wi.director.ui.rn.toast.data;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SimpleToastModule extends ReactContextBaseJavaModule {
    /**
     * Read and written only inside UI-thread runnables, which keeps every access on one thread; it
     * is null when nothing is shown and after hide.
     */
    private Toast toast;

    public SimpleToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        // Toast durations and Gravity values exposed to JavaScript
        return MapsKt.mapOf(TuplesKt.to("SHORT", 0), TuplesKt.to("LONG", 1), TuplesKt.to("TOP", 49),
                TuplesKt.to("BOTTOM", 81), TuplesKt.to("CENTER", 17));
    }

    @Override
    public String getName() {
        return "SimpleToast";
    }

    @ReactMethod
    public final void show(String message, double duration) {
        // 80 is Gravity.BOTTOM
        UiThreadUtil.runOnUiThread(() -> showWithGravity(message, duration, 80.0));
    }

    @ReactMethod
    public final void showWithGravity(String message, double duration, double gravity) {
        UiThreadUtil.runOnUiThread(
                () -> showWithGravityAndOffset(message, duration, gravity, 0.0, 0.0));
    }

    @ReactMethod
    public final void showWithGravityAndOffset(
            String message, double duration, double gravity, double xOffset, double yOffset) {
        // Numbers from JavaScript arrive as doubles and are truncated to ints here, so a duration
        // of 1.9 becomes 1 and an offset of -2.5 becomes -2.
        int iGravity = (int) gravity;
        int iDuration = (int) duration;
        int iXOffset = (int) xOffset;
        int iYOffset = (int) yOffset;
        UiThreadUtil.runOnUiThread(
                () -> {
                    // Cancelling the previous toast first means a burst of calls shows only the
                    // newest message instead of queuing them.
                    if (toast != null) {
                        toast.cancel();
                    }

                    toast = Toast.makeText(getReactApplicationContext(), message, iDuration);

                    if (toast != null) {
                        toast.setGravity(iGravity, iXOffset, iYOffset);
                    }

                    if (toast != null) {
                        toast.show();
                    }
                });
    }

    @ReactMethod
    public final void hide() {
        UiThreadUtil.runOnUiThread(
                () -> {
                    if (toast != null) {
                        toast.cancel();
                    }

                    toast = null;
                });
    }
}
