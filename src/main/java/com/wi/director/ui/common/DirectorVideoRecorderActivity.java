/*
 * Extends the cwac-cam2 video recorder with a confirmation step. After a successful recording with
 * confirmation on, a frame from the video is shown in a ConfirmationFragment layered over the
 * camera fragment. The user can retake, which swaps the camera fragment back in. Otherwise
 * completeRequest forwards either the original event or one without a transaction to the parent
 * handler. Both fragments live in android.R.id.content and are toggled with hide/show
 * transactions. The confirmation fragment is found again by tag when init runs.
 */
package com.wi.director.ui.common;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.commonsware.cwac.cam2.CameraEngine;
import com.commonsware.cwac.cam2.ConfirmationFragment;
import com.commonsware.cwac.cam2.VideoRecorderActivity;
import com.commonsware.cwac.cam2.VideoTransaction;
import com.wi.director.R;
import com.wi.director.images.WIGlideModule;

import logger.SdkLogger;

import java.io.File;

public class DirectorVideoRecorderActivity extends VideoRecorderActivity implements ConfirmationFragment.VideoContract{
    private final static SdkLogger logger = new SdkLogger(DirectorVideoRecorderActivity.class);
    /**
     * Tag used to look the confirmation fragment up again rather than adding a second one.
     */
    private static final String confirmationTag = ConfirmationFragment.class.getCanonicalName();
    private ConfirmationFragment confirmationFragment;

    public static class VideoRecorderIntentBuilder extends VideoRecorderActivity.IntentBuilder {
        /**
         * Kept because FileProvider.getUriForFile in to() needs a Context.
         */
        private Context context;

        public VideoRecorderIntentBuilder(Context ctxt) {
            super(ctxt);
            result.setClass(ctxt, DirectorVideoRecorderActivity.class);
            context = ctxt;
        }

        public VideoRecorderIntentBuilder(Context ctxt, Intent input){
            super(ctxt,input);
            result.setClass(ctxt, DirectorVideoRecorderActivity.class);
            context = ctxt;
        }

        @Override
        public VideoRecorderActivity.IntentBuilder to(File output) {
            // The output is also exposed as a content Uri under the "com.wi.director" authority in
            // an extra. FileProvider throws IllegalArgumentException if the file lies outside the
            // paths that provider is configured to share.
            Uri uri = FileProvider.getUriForFile(context,"com.wi.director",output);
            result.putExtra("cwac_cam2_content_uri_output", uri);
            return super.to(output);
        }
    }


    @Override
    protected VideoRecorderIntentBuilder getIntentBuilder(Intent intent) {
        // Intents the library rebuilds go through this builder, so they keep targeting this
        // subclass.
        return(new VideoRecorderIntentBuilder(getApplicationContext(),intent));
    }


    @Override
    protected String getChooseIntentString() {
        return getString(R.string.choose_media_app);
    }

    /**
     * Attaches the confirmation fragment, creating it if it is not present yet.
     */
    @Override
    protected void init() {
        super.init();

        FragmentManager fragmentManager = getFragmentManager();
        confirmationFragment = (ConfirmationFragment) fragmentManager.findFragmentByTag(confirmationTag);
        // A new fragment is created only when none with the tag exists, so an existing one is
        // reused instead of duplicated.
        if(confirmationFragment == null){
            confirmationFragment = ConfirmationFragment.newInstance(false);
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, confirmationFragment, confirmationTag)
                    .commit();
        }
        // When neither fragment is visible, the camera is shown and the confirmation hidden, so
        // the screen opens on the camera.
        if(!cameraFrag.isVisible() && !confirmationFragment.isVisible()){
            getFragmentManager().beginTransaction()
                    .hide(confirmationFragment)
                    .show(cameraFrag)
                    .commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The preview is re-fitted after a configuration change; the null checks skip this when
        // the camera fragment or its controller is absent, and errors are only logged.
        if(null!=cameraFrag && null!=cameraFrag.getController()){
            try {
                cameraFrag.getController().adjustPreview();
            }catch(Exception e){
                logger.logError(e);
            }
        }

    }

    @Override
    public void onEventMainThread(
            CameraEngine.VideoTakenEvent event) {
        if (event.exception == null) {
            Bitmap thumbnail = null;

            // Confirmation is on unless the "cwac_cam2_confirm" extra is explicitly false.
            if (getIntent().getBooleanExtra("cwac_cam2_confirm", true)) {
                thumbnail = WIGlideModule.extractVideoFrame(event.getVideoTransaction().getOutputPath(),false);
            }
            // A null thumbnail, either because confirmation is off or because no frame was
            // extracted, falls back to the library's normal completion.
            if (thumbnail == null) {
                super.onEventMainThread(event);
            } else {
                // The recording duration and the event are handed to the confirmation fragment,
                // which later passes the event back through completeRequest.
                confirmationFragment.setRecordingDuration(cameraFrag.getRecordingDuration());
                confirmationFragment.setVideoThumbnail(event, thumbnail);
                getFragmentManager().beginTransaction()
                        .hide(cameraFrag)
                        .show(confirmationFragment)
                        .commit();
            }
        }
        else {
            // Failed recordings skip confirmation and go straight to the library handler.
            super.onEventMainThread(event);
        }
    }

    @Override
    public void retakePicture() {
        // Retaking only swaps the fragments back; the camera fragment handles the new recording.
        getFragmentManager().beginTransaction()
                .hide(confirmationFragment)
                .show(cameraFrag)
                .commit();
    }

    /**
     * When the recording is rejected, an event without a VideoTransaction is passed on.
     */
    @Override
    public void completeRequest(CameraEngine.VideoTakenEvent event, boolean acceptPicture) {
        if (acceptPicture) {
            // An accepted recording forwards the original event, transaction included, to the
            // library handler.
            super.onEventMainThread(event);
        }else{
            super.onEventMainThread(new CameraEngine.VideoTakenEvent((VideoTransaction) null));
        }
    }
}
