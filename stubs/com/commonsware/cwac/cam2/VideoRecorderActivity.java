// Stand-in for cwac-cam2's VideoRecorderActivity (cwac-cam2 is not served by a Maven registry):
// "records" the video that the run put in place at the requested output and reports it through
// onEventMainThread, as a finished recording would (see AbstractCameraActivity).
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class VideoRecorderActivity extends AbstractCameraActivity {

    public static class IntentBuilder extends AbstractCameraActivity.IntentBuilder<IntentBuilder> {
        public IntentBuilder(Context ctxt) {
            super(ctxt, VideoRecorderActivity.class);
        }

        public IntentBuilder(Context ctxt, Intent intent) {
            super(ctxt, intent);
        }

        @Override
        public IntentBuilder to(File f) {
            return super.to(f);
        }
    }

    @Override
    protected IntentBuilder getIntentBuilder(Intent intent) {
        return new IntentBuilder(getApplicationContext(), intent);
    }

    @Override
    protected void onCaptureReady(boolean outputInPlace) {
        if (outputInPlace) {
            Uri output = getOutputUri();
            File file = "file".equals(output.getScheme()) ? new File(output.getPath()) : null;
            onEventMainThread(new CameraEngine.VideoTakenEvent(new VideoTransaction(file)));
        } else {
            onEventMainThread(new CameraEngine.VideoTakenEvent(new IllegalStateException("No video was recorded")));
        }
    }

    public void onEventMainThread(CameraEngine.VideoTakenEvent event) {
        if (event.exception == null && event.getVideoTransaction() != null) {
            finishWithOutput();
        } else {
            finishCancelled();
        }
    }
}
