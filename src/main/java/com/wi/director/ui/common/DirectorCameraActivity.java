/*
 * Customizes the cwac-cam2 camera screen. The intent builder targets this subclass, and the
 * chooser title comes from a string resource. Output Uris from the app's own provider are turned
 * into file Uris. A startup failure without camera permission closes the screen with a toast
 * instead of crashing.
 */
package com.wi.director.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.commonsware.cwac.cam2.CameraActivity;
import com.wi.director.R;
import com.wi.director.persistence.DirectorContentProvider;

import logger.SdkLogger;
import app.util2.ToastUtils;

public class DirectorCameraActivity extends CameraActivity {
    private final static SdkLogger logger = new SdkLogger(DirectorCameraActivity.class);

    public static class CameraIntentBuilder extends CameraActivity.IntentBuilder {
        public CameraIntentBuilder(Context ctxt) {
            super(ctxt);
            // Redirects the built intent to this subclass instead of the library's activity.
            result.setClass(ctxt, DirectorCameraActivity.class);
        }

        public CameraIntentBuilder(Context ctxt, Intent intent) {
            super(ctxt,intent);
            result.setClass(ctxt, DirectorCameraActivity.class);
        }
    }


    @Override
    protected CameraIntentBuilder getIntentBuilder(Intent intent) {
        // Intents the library rebuilds go through this builder, so they keep targeting this
        // subclass.
        return(new CameraIntentBuilder(getApplicationContext(),intent));
    }


    @Override
    protected String getChooseIntentString() {
        return getString(R.string.choose_media_app);
    }

    @Override
    protected Uri getOutputUri() {
        Uri fileUri = super.getOutputUri();
        // Only content Uris under this provider authority are mapped to their backing file; every
        // other Uri is returned unchanged.
        if(fileUri.getScheme().equals("content") && fileUri.getAuthority().equals("com.wi.director.provider")) {
            fileUri = Uri.fromFile(DirectorContentProvider.getFile(fileUri));
        }
        return fileUri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        }
        catch(IllegalStateException e){
            // Rethrow unless the failure comes with a missing camera permission.
            if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                throw e;
            }else{
                // Without the permission the exception is swallowed: it is logged, shown as a
                // toast, and the activity finishes.
                logger.logNotice("No CAMERA permission");
                ToastUtils.showToast("No CAMERA permission");
                finish();
            }
        }
    }

}
