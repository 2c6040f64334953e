// Stand-in for cwac-cam2's ConfirmationFragment (cwac-cam2 is not served by a Maven registry): the
// screen that shows the recorded video's thumbnail until the host's VideoContract retakes or
// accepts it.
package com.commonsware.cwac.cam2;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the Bitmap passed to setVideoThumbnail in a bare ImageView; both onCreateView and
 * setVideoThumbnail call showThumbnail, so the image appears whichever of the two runs last.
 */
public class ConfirmationFragment extends Fragment {
    private static final String ARG_NORMALIZE_ORIENTATION = "normalizeOrientation";

    public interface VideoContract {
        void retakePicture();

        void completeRequest(CameraEngine.VideoTakenEvent event, boolean acceptPicture);
    }

    private ImageView imageView;
    private CameraEngine.VideoTakenEvent videoTakenEvent;
    private Bitmap videoThumbnail;
    private long recordingDuration;

    public static ConfirmationFragment newInstance(boolean normalizeOrientation) {
        ConfirmationFragment result = new ConfirmationFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NORMALIZE_ORIENTATION, normalizeOrientation);
        result.setArguments(args);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        showThumbnail();
        return imageView;
    }

    public void setRecordingDuration(long recordingDuration) {
        this.recordingDuration = recordingDuration;
    }

    public void setVideoThumbnail(CameraEngine.VideoTakenEvent event, Bitmap thumbnail) {
        this.videoTakenEvent = event;
        this.videoThumbnail = thumbnail;
        showThumbnail();
    }

    public CameraEngine.VideoTakenEvent getVideoTakenEvent() {
        return videoTakenEvent;
    }

    private void showThumbnail() {
        if (imageView != null) {
            imageView.setImageBitmap(videoThumbnail);
        }
    }
}
