// Stand-in for cwac-cam2's CameraFragment (cwac-cam2 is not served by a Maven registry): the camera
// screen, here an empty view with no preview; a recording lasts as long as the file the run puts
// in place says.
package com.commonsware.cwac.cam2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CameraFragment extends Fragment {
    private final CameraController controller = new CameraController();
    private long recordingDuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public CameraController getController() {
        return controller;
    }

    public long getRecordingDuration() {
        return recordingDuration;
    }

    void setRecordingDuration(long recordingDuration) {
        this.recordingDuration = recordingDuration;
    }
}
