/*
 * Shows one or more images in a swipeable pager and, in a second mode, lets the user draw over an
 * image and save it. onCreate reads the intent to pick the mode, collect the image sources and set
 * up captions, then builds a PageAdapter. Its pages decode resource images at once or load files
 * on a background task, then hand the bitmap to displayBitmap. In viewing mode the menu can return
 * a delete request; in annotating mode the save buttons render the drawn frame back into the same
 * file and return its path and caption. shouldInterceptTouch decides how touches split between
 * pager and zoomed image, and the action bar hides itself three seconds after it appears.
 */
package com.wi.director.ui.media;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wi.common.BaseApplication;
import com.wi.common.security.SecurityPolicy;
import com.wi.common.ui.BaseActivity;
import com.wi.director.R;
import com.wi.director.ui.common.InterceptViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.jobs2.TeamInfoManager;

import app.step.Field2;

import app.util2.BitmapLoader;
import app.util2.ToastUtils;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

public class ImageViewingActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Set once in the static block at the end of the class from the application's debug flag; it
     * gates the adapter's debug logs.
     */
    private final static boolean debugLogging;
    /**
     * Fixed in onCreate: ANNOTATING when the intent carries annotated_image_path, VIEWING
     * otherwise; it decides which buttons show, how files are opened and whether pages zoom.
     */
    private ViewMode viewMode;
    /**
     * In annotating mode this file is read to show the image, overwritten by saveAnnotatedImage
     * when the user has drawn, and returned to the caller.
     */
    private String annotatedImagePath;
    private boolean isSingleDocument;
    private boolean isMultiDocumentMode;
    private String viewingDocumentId;
    /**
     * Read only in viewing mode and passed back unchanged in the delete result.
     */
    private Field2 callbackId;
    private boolean hideDeleteButton;
    //caption-text
    private boolean canEditCaption = false;
    /**
     * Its text is read on the UI thread when saving and returned as caption_msg; it is visible
     * only in annotating mode with caption editing enabled.
     */
    private EditText captionEditText = null;
    private enum ViewMode {
        VIEWING,
        ANNOTATING;
    }

    protected ViewPager viewPager;
    protected PageAdapter pagerAdapter;
    protected int currentImageIndex;
    protected ImageViewTouch currentImageView;
    /**
     * Holds Integer resource ids when imageIsResource is true and String file paths otherwise;
     * PageAdapter casts each entry to match, so the two kinds must not be mixed.
     */
    private List imagePaths;
    private boolean imageIsResource;
    private ProgressDialog progressDialog;
    /**
     * Overwritten by every instantiateItem call, so it holds the drawing view of the most recently
     * created page; the save and clear buttons act on that one.
     */
    private DrawingView drawingView;
    private ActionBar supportBar;

    protected Dialog errorDialog;
    /**
     * Id of the dialog last built by onCreateDialog, or -1 after dismissErrorDialog; a fresh
     * activity starts at 0.
     */
    protected int errorDialogId;

    protected String errorMessage;
    protected boolean finishOnError;

    /**
     * Answers the delete menu item: returns RESULT_OK with the document id, the callback id and
     * is_deleting_current_document set to true, then finishes.
     */
    private void returnDeletedResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("viewing_document_id", viewingDocumentId);
        returnIntent.putExtra("is_deleting_current_document", true);
        returnIntent.putExtra("arg_callback_id", callbackId);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Any dialog still recorded in errorDialogId is removed first, so onCreateDialog builds the
     * dialog again with the current errorMessage and finishOnError instead of reusing a cached
     * one.
     */
    private void showErrorDialog(int id) {
        if (errorDialogId != -1) {
            dismissErrorDialog(errorDialogId);
        }
        // try and request it to be shown
        showDialog(id);
    }

    private void dismissErrorDialog(int id) {
        removeDialog(id);
        errorDialog = null;
        errorDialogId = -1;
    }

    /**
     * Attached to the OK button only when finishOnError is set; the destroyed check skips
     * finishing an activity that is already torn down.
     */
    private void onErrorDialogOk(DialogInterface d, int whch) {
        if (isActivityDestroyed()) {
            return;
        }
        finish();
    }

    private void onImageClick(View view) {
        toggleActionBar();
    }
    /**
     * Image clicks and container clicks both toggle the action bar, so tapping the picture or the
     * space around it shows or hides it.
     */
    protected View.OnClickListener onImageClickListener = this::onImageClick;

    private void onContainerClick(View view) {
        toggleActionBar();
    }
    protected View.OnClickListener onContainerClickListener = this::onContainerClick;

    private void onCancelClick(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onSaveClick(View view) {
        // The isDrawn flag decides whether saveAnnotatedImage re-renders the frame into the file
        // or leaves the file as it was.
        saveAnnotatedImage(false, drawingView.isDrawn());
    }

    private void onSaveAndTakeAnotherClick(View view) {
        saveAnnotatedImage(true, drawingView.isDrawn());
    }

    private void onClearAnnotationClick(View view) {
        drawingView.clearDrawing();
    }



    /**
     * Reads the intent in a fixed order: caption flag, mode, image sources, start index, then
     * views. The no-images path returns before setContentView, leaving only the error dialog,
     * whose OK finishes the activity.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        supportBar = getSupportActionBar();
        if (null != supportBar) {
            supportBar.setHomeButtonEnabled(true);
            supportBar.setDisplayHomeAsUpEnabled(true);
            supportBar.setDisplayShowTitleEnabled(true);
            supportBar.setDisplayShowCustomEnabled(false);
        }

        // Set feature flags
        if(getIntent().hasExtra("team_id")){
            String teamId = getIntent().getStringExtra("team_id");
            if(!TextUtils.isEmpty(teamId)){
                // Caption editing follows the team's enhanced-inputs flag from TeamInfoManager; an
                // absent or empty team_id leaves it false.
                canEditCaption = TeamInfoManager.getInstance().isEnhancedInputsR2Enabled(teamId);
            }
        }

        if (getIntent().hasExtra("annotated_image_path")) {
            viewMode = ViewMode.ANNOTATING;
            if (null != supportBar) {
                supportBar.hide();
            }
            annotatedImagePath = getIntent().getStringExtra("annotated_image_path");
            // When true, the save-and-take-another button is hidden further down.
            isSingleDocument = getIntent().getBooleanExtra("is_single_document", false);
        } else {
            viewMode = ViewMode.VIEWING;
            if (null != supportBar) {
                supportBar.setTitle(R.string.view_image);
            }
            isMultiDocumentMode = getIntent().getBooleanExtra("is_multi_document_mode", false);
            viewingDocumentId = getIntent().getStringExtra("viewing_document_id");
            callbackId = (Field2) getIntent().getSerializableExtra("arg_callback_id");
            hideDeleteButton = getIntent().getBooleanExtra("hide_document_delete_button", false);
        }

        // fetch the image paths from the intent
        List tmpImgPaths = new ArrayList();

        imageIsResource = getIntent().getBooleanExtra("image_is_resource", false);
        if (getIntent().hasExtra("image_paths_array")) {
            if (imageIsResource) {
                // Resource ids are added as they are; string paths skip null or empty entries, so
                // an array holding only empty strings ends in the no-images error.
                for (Integer resId : getIntent().getIntegerArrayListExtra("image_paths_array")) {
                    tmpImgPaths.add(resId);
                }
            } else {
                for (String path : getIntent().getStringArrayListExtra("image_paths_array")) {
                    if (!TextUtils.isEmpty(path)) {
                        tmpImgPaths.add(path);
                    }
                }
            }
        }

        // need some valid image
        if (tmpImgPaths.size() == 0) {
            // Dialog id 100 is the only one onCreateDialog builds; with finishOnError set, its OK
            // button closes the activity.
            errorMessage = getString(R.string.no_images);
            finishOnError = true;
            showErrorDialog(100);
            return;
        }

        if (getIntent().hasExtra("image_index")) {
            currentImageIndex = getIntent().getIntExtra("image_index", 0);
        }

        // saved instance state can override, defaults to 0
        if (state != null) {
            // A saved index wins over the intent's image_index; onSaveInstanceState writes key 1
            // only when the index is above 0, so a missing key means page 0.
            currentImageIndex = state.getInt("1", 0);
        }

        // store
        imagePaths = tmpImgPaths;

        View mainLayout = getLayoutInflater().inflate(getLayoutResId(), null, false);
        viewPager = (ViewPager)mainLayout.findViewById(R.id.mainViewPager);
        TextView captionTextView = mainLayout.findViewById(R.id.caption_main_tv);
        TextView captionSubTv = mainLayout.findViewById(R.id.caption_sub_tv);
        captionEditText  = mainLayout.findViewById(R.id.caption_text_et);

        pagerAdapter = new PageAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Page 0 is the pager's default, so the pager is moved only for a later page.
        if (currentImageIndex > 0) {
            viewPager.setCurrentItem(currentImageIndex);
        }

        setupPageTouchInterceptor();

        setContentView(mainLayout);

        TextView saveButton = mainLayout.findViewById(R.id.tv_bottom_action_save);
        TextView saveAndTakeButton = mainLayout.findViewById(R.id.tv_bottom_action_save_and_take_another);

        if (viewMode == ViewMode.ANNOTATING) {
            final ImageViewingActivity activity = this;
            mainLayout.findViewById(R.id.cancel).setOnClickListener(v -> activity.onCancelClick(v));
            saveButton.setOnClickListener(v -> activity.onSaveClick(v));
            saveAndTakeButton.setOnClickListener(v -> activity.onSaveAndTakeAnotherClick(v));
            // With isSingleDocument true, saving can only end the flow.
            saveAndTakeButton.setVisibility(isSingleDocument ? View.GONE : View.VISIBLE);
            mainLayout.findViewById(R.id.clearAnnotation).setOnClickListener(v -> activity.onClearAnnotationClick(v));
            //hide caption.
            captionTextView.setVisibility(View.GONE);
            captionSubTv.setVisibility(View.GONE);

            // The caption edit box stays visible only when caption editing is enabled; the
            // read-only captions are always hidden in this mode.
            if(!canEditCaption){
                captionEditText.setVisibility(View.GONE);
            }
        } else {
            //setup and enable caption
            if(canEditCaption){
                if (getIntent().hasExtra("caption_msg")) {
                    captionTextView.setText(getIntent().getStringExtra("caption_msg"));
                    captionTextView.setVisibility(View.VISIBLE);
                }

                if (getIntent().hasExtra("caption_sub_text")) {
                    captionSubTv.setText(getIntent().getStringExtra("caption_sub_text"));
                    captionSubTv.setVisibility(View.VISIBLE);
                }
            }

            mainLayout.findViewById(R.id.photo_view_tb).setVisibility(View.GONE);
            mainLayout.findViewById(R.id.clearAnnotation).setVisibility(View.GONE);
            //hide caption edit txt
            captionEditText.setVisibility(View.GONE);

            saveButton.setVisibility(View.GONE);
            saveAndTakeButton.setVisibility(View.GONE);
        }
        // hide action bar
        if (null != supportBar) {
            // Hides the bar 3000 ms after creation; toggleActionBar removes this pending task
            // before posting a new one, so these paths queue at most one hide.
            handler.postDelayed(hideActionBarTask, 3000L);
        }
    }

    /**
     * An overriding layout must still contain every view id onCreate looks up.
     */
    protected int getLayoutResId() {
        return R.layout.image_view_phone_container;
    }

    /**
     * The cast throws ClassCastException unless mainViewPager is an InterceptViewPager; each touch
     * is passed to shouldInterceptTouch.
     */
    protected void setupPageTouchInterceptor() {
        ((InterceptViewPager)viewPager).setInterceptTouchListener(ev -> ImageViewingActivity.this.shouldInterceptTouch(ev));
    }

    /*
     * OnPageChangeListener methods
     */

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Tracks the page in front and its zoom view for shouldInterceptTouch and onSaveInstanceState;
     * getViewAt returns the view that instantiateItem stored for that position.
     */
    @Override
    public void onPageSelected(int position) {
        currentImageIndex = position;
        currentImageView = (ImageViewTouch) pagerAdapter.getViewAt(position).findViewById(R.id.image_view_touch);
    }

    /*
     * Returning the Dialog with the given id or null if none exists.
     * See Android doc.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 100 is handled here: it records errorDialogId and keeps the dialog in
        // errorDialog so onDestroy can dismiss it. Any failure is logged and null is returned, so
        // no dialog shows.
        try {
            switch (id) {
                default:
                    return super.onCreateDialog(id);
                case 100:
                    errorDialogId = 100;
                    return (errorDialog = createErrorDialog());
            }
        } catch (Throwable e) {
            logger.logException(e);
            return null;
        }
    }

    /**
     * A null errorMessage falls back to the generic operation_failed text. The dialog cannot be
     * cancelled, so OK is the only way out; with finishOnError false, OK just closes it.
     */
    protected Dialog createErrorDialog() {
        final AlertDialog.Builder b = new AlertDialog.Builder(this);

        if (errorMessage == null) {
            errorMessage = getString(R.string.operation_failed);
        }
        b.setMessage(errorMessage);
        b.setTitle(getString(R.string.error_str));
        b.setCancelable(false);
        if (!this.finishOnError) {
            b.setPositiveButton(R.string.ok_str, null);
        } else {
            final ImageViewingActivity activity = this;
            b.setPositiveButton(R.string.ok_str, (dialog, which) -> activity.onErrorDialogOk(dialog, which));
        }
        return b.create();
    }

    /*
     * Returning the menu for this view.
     * See Android doc.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete icon is tinted with the pa_white colour; whether it shows is decided in
        // onPrepareOptionsMenu.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_document_delete, menu);
        BitmapLoader.tintDrawable(menu.findItem(R.id.delete).getIcon(), ContextCompat.getColor(this, R.color.pa_white), true);
        return true;
    }

    /**
     * Dismisses the error dialog and the progress dialog before the window goes away.
     */
    @Override
    public void onDestroy() {
        // before finishing ensure that any error dialogs are dismissed
        if (errorDialog != null) {
            dismissErrorDialog(errorDialogId);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /*
     * Handle the selection of the different menu options.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without a result; delete sets the result and finishes through
        // returnDeletedResult. Both cases still reach the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.delete:
                returnDeletedResult();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Restore the views to the correct enabled state, see android doc.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Delete is offered only while viewing, in multi-document mode, and when the caller did
        // not ask to hide it.
        menu.findItem(R.id.delete).setVisible(viewMode == ViewMode.VIEWING && isMultiDocumentMode && !hideDeleteButton);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Index 0 is not stored because onCreate reads a missing key as 0. Key 2 holds the current
        // zoom scale.
        if (currentImageIndex > 0) {
            outState.putInt("1", currentImageIndex);
        }
        if (currentImageView != null) {
            outState.putFloat("2", currentImageView.getScale());
        }

        super.onSaveInstanceState(outState);
    }



    //**********************************************************************************************
    // Misc
    //**********************************************************************************************

    protected void startProgress(String msg) {
        // Lazy created upon start - different message depending on what we show
        if (progressDialog == null) {
            // Created on first use and reused afterwards; each call only replaces the message, and
            // the user cannot cancel the dialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Does nothing if startProgress was never called.
     */
    protected void stopProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Creates one page per imagePaths entry and keeps each created view in viewsByPosition, keyed
     * by position, so onPageSelected can find a page's zoom view. destroyItem drops the entry when
     * the pager removes a page.
     */
    private class PageAdapter extends PagerAdapter {

        /**
         * Marks the first page created, so currentImageView is set before any onPageSelected call.
         */
        boolean firstViewPending = true;
        HashMap viewsByPosition = new HashMap();

        // removes the page view for the given position
        @Override
        public void destroyItem(ViewGroup container, int pos, Object object) {
            if (debugLogging) logger.debug("destroyItem: pos = " + pos);
            container.removeView((View)object);
            viewsByPosition.remove(pos);
        }

        @Override
        public int getCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            if (debugLogging) logger.debug("instantiateItem: pos = " + pos);

            View view = getLayoutInflater().inflate(R.layout.image_view_phone, null, false);
            view.setOnClickListener(onContainerClickListener);

            TextView loading = view.findViewById(R.id.loading_txt);
            // show_loading defaults to true; when false, the loading text stays hidden while a
            // file loads and also after a failure.
            if (getIntent().getBooleanExtra("show_loading", true)) {
                loading.setVisibility(View.VISIBLE);
                loading.setText(R.string.loading_msg);
            }
            else {
                loading.setVisibility(View.GONE);
            }

            ImageViewTouch imageView = view.findViewById(R.id.image_view_touch);
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            // The image stays hidden until displayBitmap has a bitmap; the drawing layer also
            // starts hidden and is shown only in annotating mode.
            imageView.setVisibility(View.GONE);

            imageView.setSingleTapListener(() -> ImageViewingActivity.this.toggleActionBar());
            imageView.setOnClickListener(ImageViewingActivity.this.onImageClickListener);

            drawingView = view.findViewById(R.id.drawing_view);
            drawingView.setVisibility(View.GONE);
            // The tag holds the page's position; the async load checks it to see whether its
            // result still belongs to this view.
            view.setTag(pos);

            // Resource images are decoded on the UI thread at once; file paths load in the
            // background and reach displayBitmap later.
            if (imageIsResource) {
                Bitmap bm = BitmapFactory.decodeResource(getResources(), (Integer)imagePaths.get(pos));
                displayBitmap(view, bm);
            }
            else {
                String url = (String)imagePaths.get(pos);
                loadImageAsync(url, view, pos);
            }

            viewsByPosition.put(pos, view);

            // Need to know when the view is ready for scrolling to work
            if (firstViewPending) {
                firstViewPending = false;
                currentImageView = imageView;
            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        protected View getViewAt(int pos) {
            return (View)viewsByPosition.get(pos);
        }
    }

    /**
     * Loads one page's bitmap on the GENERAL pool at HIGH priority. onPostExecute2 applies the
     * result only if the activity is alive and the page view still carries the same position tag.
     */
    private void loadImageAsync(final String imgPath, final View pageView, final int pos) {

        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {

            Throwable error;
            Bitmap bm;

            // Annotating mode opens the file with a plain FileInputStream, viewing mode goes
            // through SecurityPolicy.openFile. A missing file becomes a RuntimeException, which
            // runInBackground catches, so bm stays null.
            private InputStream openStream(String imgPath) {
                try {
                    if (viewMode == ViewMode.ANNOTATING) {
                        return new FileInputStream(new File(imgPath));
                    }
                    else {
                        return SecurityPolicy.getInstance().openFile(new File(imgPath));
                    }
                }
                catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            protected void runInBackground() {
                // Skips the decode if the activity was destroyed while the task waited in the
                // queue.
                if (ImageViewingActivity.this.isActivityDestroyed()){
                    return;
                }
                try {
                    ImageViewingActivity.this.logger.info("loading image with image path= " + imgPath);
                    bm = BitmapLoader.loadBitmap(() -> openStream(imgPath));
                }
                catch (Throwable e) {
                    ImageViewingActivity.this.logger.logError(imgPath, e);
                    error = e;
                }
            }

            @Override
            protected void onPostExecute2() {

                if (ImageViewingActivity.this.isActivityDestroyed()) {
                    return;
                }

                if ((Integer)pageView.getTag() != pos) {
                    return; // stale
                }

                TextView loadingTxt = (TextView)pageView.findViewById(R.id.loading_txt);

                // A failed load ends the activity through the error dialog only when there is a
                // single image. With several images only that page shows the failed text; for
                // example, 3 paths with one missing file leave 2 usable pages.
                if (bm == null) {
                    ImageViewingActivity.this.logger.warn("bitmap  not loaded:" + imgPath);
                    // surface an error
                    if (imagePaths.size() == 1) {
                        ImageViewingActivity.this.errorMessage = getString(R.string.image_load_failed);
                        ImageViewingActivity.this.finishOnError = true;
                        showErrorDialog(100);
                    }
                    else {
                        loadingTxt.setText(R.string.failed_to_load);
                    }
                }
                else {
                    loadingTxt.setVisibility(View.GONE);
                    displayBitmap(pageView, bm);
                }
            }

        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * Shows a progress dialog and reads the caption on the UI thread, then on the USER pool at
     * ULTRA priority writes the drawn frame into annotatedImagePath and logs the sizes before and
     * after. On success it returns RESULT_OK with the path, the caption and takePic as
     * take_another, then finishes; on failure it shows a toast and the activity stays open.
     */
    private void saveAnnotatedImage(final boolean takePic, final boolean hasUserDrawnOverImage) {
        startProgress(getString(R.string.saving_image));

        final String captionTxt = captionEditText!= null? captionEditText.getText().toString():"";

        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {

            Throwable error;

            @Override
            protected void runInBackground() {
                try {
                    StringBuilder messageBuilder = new StringBuilder();
                    File imageFile = new File(annotatedImagePath);
                    messageBuilder.append("sourceImageSize = " + imageFile.length() + " bytes.");
                    // write the annotated image frame over the image file
                    if (hasUserDrawnOverImage) {
                        // Renders the whole imageFrame view, image and drawing together, into the
                        // file; the size logged next is read after this write.
                        BitmapLoader.saveViewImage(findViewById(R.id.imageFrame), annotatedImagePath);
                        imageFile = new File(annotatedImagePath);
                    }
                    messageBuilder.append(" finalImageSize = " + imageFile.length() + " bytes.")
                            .append(" hasUserDrawnOverImage: " + hasUserDrawnOverImage)
                            .append(" viewingDocumentId: " + viewingDocumentId);
                    ImageViewingActivity.this.logger.info(messageBuilder.toString());

                }
                catch (Throwable e) {
                    ImageViewingActivity.this.logger.logException(e);
                    error = e;
                }
            }

            @Override
            protected void onPostExecute2() {

                if (ImageViewingActivity.this.isActivityDestroyed()) {
                    return;
                }

                ImageViewingActivity.this.stopProgress();

                if (error != null) {
                    ToastUtils.showToast(getString(R.string.operation_failed));
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("annotated_image_path", annotatedImagePath);
                    intent.putExtra("caption_msg",captionTxt);
                    intent.putExtra("take_another", takePic);
                    ImageViewingActivity.this.setResult(Activity.RESULT_OK, intent);
                    ImageViewingActivity.this.finish();
                }
            }

        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    /**
     * Annotating mode shows the bitmap with zoom disabled and puts the drawing layer over it;
     * viewing mode allows zoom.
     */
    private void displayBitmap(View pageView, Bitmap bitmap) {
        ImageViewTouch imageView = pageView.findViewById(R.id.image_view_touch);
        imageView.setVisibility(View.VISIBLE);
        if (viewMode == ViewMode.ANNOTATING) {
            imageView.setImageBitmap(bitmap);
            imageView.setScaleEnabled(false);
            pageView.findViewById(R.id.drawing_view).setVisibility(View.VISIBLE);
        }
        else {
            // Minimum zoom just under 1, maximum zoom 4.
            imageView.setImageBitmap(bitmap, null, 0.9999999f, 4f);
            imageView.setScaleEnabled(true);
        }
    }

    /**
     * Posted by onCreate and toggleActionBar only when supportBar is non-null; it does nothing
     * once the activity is destroyed or the bar is already hidden.
     */
    protected Runnable hideActionBarTask = new Runnable() {
        @Override
        public void run() {
            if (isActivityDestroyed())
                return;
            if (supportBar.isShowing()) {
                supportBar.hide();
            }
        }
    };

    /**
     * Hiding cancels any pending auto-hide; showing restarts the 3000 ms timer, so the bar stays
     * up for three seconds after the last tap that showed it.
     */
    private void toggleActionBar() {
        if (null != supportBar) {
            if (supportBar.isShowing()) {
                handler.removeCallbacks(hideActionBarTask);
                supportBar.hide();
            } else {
                if (null != supportBar) {
                    supportBar.show();
                    handler.removeCallbacks(hideActionBarTask);
                    handler.postDelayed(hideActionBarTask, 3000L);
                }
            }
        }
    }

    /**
     * Returns false while annotating. With more than one image it also returns false while the
     * current image is zoomed: scale 1.5 gives |1.5 - 1| = 0.5, which is at least 0.01, so the
     * result is false; scale 1.005 counts as unzoomed and gives true. A single image gives true
     * outside annotating.
     */
    private boolean shouldInterceptTouch(MotionEvent ev) {
        if (viewMode == ViewMode.ANNOTATING) return false;
        if (imagePaths != null && imagePaths.size() > 1) {
            if (currentImageView == null) return true;
            if (Math.abs(currentImageView.getScale() - 1) >= 0.01) return false;
        }
        return true;
    }

    static {
        // Runs once when the class loads, so the application instance must exist by then.
        debugLogging = BaseApplication.getInstance().isDebug();
    }
}
