// Stand-in for cwac-cam2's CameraActivity (cwac-cam2 is not served by a Maven registry): takes "the
// picture" that the run put in place at the requested output (see AbstractCameraActivity).
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.content.Intent;

public class CameraActivity extends AbstractCameraActivity {

    public static class IntentBuilder extends AbstractCameraActivity.IntentBuilder<IntentBuilder> {
        public IntentBuilder(Context ctxt) {
            super(ctxt, CameraActivity.class);
        }

        public IntentBuilder(Context ctxt, Intent intent) {
            super(ctxt, intent);
        }
    }

    @Override
    protected IntentBuilder getIntentBuilder(Intent intent) {
        return new IntentBuilder(getApplicationContext(), intent);
    }

    @Override
    protected void onCaptureReady(boolean outputInPlace) {
        if (outputInPlace) {
            finishWithOutput();
        } else {
            finishCancelled();
        }
    }
}
