// Stand-in for the AmbientLightManager of the ZXing Barcode Scanner app (not published to a Maven
// registry). In that app it switches the torch by the light sensor only when the user sets the
// front light to automatic, and it is off by default; this app has no such setting, so the
// stand-in only holds the camera manager between start and stop.
package com.google.zxing.client.android;

import android.content.Context;

import com.google.zxing.client.android.camera.CameraManager;

public final class AmbientLightManager {
    private final Context context;
    private CameraManager cameraManager;

    public AmbientLightManager(Context context) {
        this.context = context;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void stop() {
        cameraManager = null;
    }
}
