// Stand-in for cwac-cam2's AbstractCameraActivity (cwac-cam2 is not served by a Maven registry).
// The camera is a device, so nothing is captured here: the picture or video is the file the run
// puts in place at the output the caller asked for (MediaStore.EXTRA_OUTPUT). When that file is
// there, the activity hands it over as if it had just been taken; otherwise it ends cancelled.
package com.commonsware.cwac.cam2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

public abstract class AbstractCameraActivity extends Activity {
    protected static final String TAG_CAMERA = CameraFragment.class.getCanonicalName();

    protected CameraFragment cameraFrag;

    /**
     * Builds the intent that starts a camera activity.
     */
    public abstract static class IntentBuilder<T extends IntentBuilder> {
        protected final Intent result;

        public IntentBuilder(Context ctxt, Class<?> clazz) {
            result = new Intent(ctxt, clazz);
        }

        public IntentBuilder(Context ctxt, Intent intent) {
            result = new Intent(intent);
        }

        @SuppressWarnings("unchecked")
        public T to(File f) {
            return to(Uri.fromFile(f));
        }

        @SuppressWarnings("unchecked")
        public T to(Uri output) {
            result.putExtra(MediaStore.EXTRA_OUTPUT, output);
            return (T) this;
        }

        public Intent build() {
            return result;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                onCaptureReady(outputIsInPlace());
            }
        });
    }

    /**
     * Shows the camera screen.
     */
    protected void init() {
        cameraFrag = (CameraFragment) getFragmentManager().findFragmentByTag(TAG_CAMERA);
        if (cameraFrag == null) {
            cameraFrag = new CameraFragment();
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, cameraFrag, TAG_CAMERA)
                    .commit();
        }
    }

    /**
     * Called once the activity is up, with whether the output file is in place.
     */
    protected abstract void onCaptureReady(boolean outputInPlace);

    protected abstract IntentBuilder getIntentBuilder(Intent intent);

    protected String getChooseIntentString() {
        return "Choose an app";
    }

    protected Uri getOutputUri() {
        return getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    private boolean outputIsInPlace() {
        Uri output = getOutputUri();
        if (output == null) {
            return false;
        }
        if ("file".equals(output.getScheme())) {
            File file = new File(output.getPath());
            return file.isFile() && file.length() > 0;
        }
        try (InputStream in = getContentResolver().openInputStream(output)) {
            return in != null && in.read() != -1;
        } catch (Exception e) {
            return false;
        }
    }

    protected void finishWithOutput() {
        setResult(RESULT_OK, new Intent().setData(getOutputUri()));
        finish();
    }

    protected void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
