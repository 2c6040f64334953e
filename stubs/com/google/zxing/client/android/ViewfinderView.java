// Stand-in for the ViewfinderView of the ZXing Barcode Scanner app (not published to a Maven
// registry): the view laid over the camera preview. It keeps the camera manager and the possible
// result points the decoder reports, and redraws on request; it paints nothing of its own.
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {
    private static final int MAX_RESULT_POINTS = 20;

    private CameraManager cameraManager;
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>(5);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            int size = possibleResultPoints.size();
            if (size > MAX_RESULT_POINTS) {
                possibleResultPoints.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }
}
