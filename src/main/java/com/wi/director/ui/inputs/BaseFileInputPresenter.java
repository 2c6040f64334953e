/*
 * Presents a file-type input whose value is a FileEntry, with the FieldType choosing labels, empty
 * messages, the title icon and the preview layout. setDocument cancels any image load still bound
 * to the preview and then calls updatePreview. For Video, Photo and Signature, a background task
 * checks whether a thumbnail exists and loads it with Glide if so. Otherwise loadDocument starts a
 * download whose status messages rebuild the preview while the view is shown. The view tag holds
 * the relative path of the document being loaded, and documentLoading allows one download at a
 * time. init should run before a media document is set, because the thumbnail check uses the
 * stored file manager and the download uses the stored sync manager.
 */
package com.wi.director.ui.inputs;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.wi.director.R;
import com.wi.director.images.WIGlideModule;
import com.wi.director.ui.job.BaseExecutionActivity;

import app.util2.ProgressListener;
import app.util2.ViewUtils;

import app.director.database.FileEntry;

import endpoints.EndpointProvider;

import com.bumptech.glide.request.target.Target;

import logger.SdkLogger;

import media.MediaKeyModel;

import app.model.FieldType;

import sync.DownloadDocument;
import sync.JobSyncEvent;
import sync.SyncHelper;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import app.util.DocumentPathResolver;

public abstract class BaseFileInputPresenter extends BaseInputPresenter {
    private static final SdkLogger LOGGER = new SdkLogger("BaseFileInputPresenter");
    /**
     * Set only by init; used to resolve the thumbnail or document path in loadThumbnailAsync.
     */
    private EndpointProvider fileManager;
    protected TaskExecutor taskRunner;
    /**
     * Null until init, so requestClear and requestOpen do nothing before then.
     */
    private FileInputCallback callback = null;
    /**
     * Set by init; loadDocument and the deleted-entry branch of loadThumbnailAsync dereference it.
     */
    private JobSyncEvent syncManager = null;
    // Set while a document download started by loadDocument is still running
    private volatile boolean documentLoading = false;
    /**
     * Defaults to File, which falls into the default branch of every switch below.
     */
    private FieldType fileType = FieldType.File;

    public interface FileInputCallback {
        void onClear();

        void onSelect(FileEntry fileEntry);

        void onValueChanged(Object obj);
    }

    protected BaseFileInputPresenter(FileInputView2 fileInputView, TaskExecutor taskExecutor) {
        super(fileInputView);
        this.taskRunner = taskExecutor;
    }

    /**
     * The result is passed to MediaKeyModel; Audio and File give false.
     */
    private boolean isMediaType() {
        switch (this.fileType) {
            case Video:
            case Photo:
            case Signature:
                return true;
            default:
                return false;
        }
    }

    // Cancels any pending image load still bound to the preview
    private void clearGlideTarget(ImageView imageView) {
        // The Target returned by into() is stored under this key in loadIntoImageView, so clearing
        // it cancels the previous document's request.
        Object tag = imageView.getTag(R.id.glide_target_tag_key);
        if (tag instanceof Target) {
            Glide.with(imageView).clear((Target) tag);
        }
    }

    @Override
    public boolean isEmpty2() {
        // Any non-null entry counts as filled, whatever its state.
        return this.value == null;
    }

    @Override
    public int getTitleRes() {
        return BaseExecutionActivity.iconForFieldType(this.fileType);
    }

    /**
     * Stores the collaborators; nothing is loaded here.
     */
    public void init(FileInputCallback fileInputCallback, EndpointProvider endpointProvider, JobSyncEvent jobSyncEvent) {
        this.callback = fileInputCallback;
        this.fileManager = endpointProvider;
        this.syncManager = jobSyncEvent;
    }

    /**
     * Example: Audio and Video both give R.string.record, and File gives R.string.choose.
     */
    public int getActionLabelRes() {
        int labelRes;
        switch (this.fileType) {
            case Audio:
            case Video:
                labelRes = R.string.record;
                break;
            case Photo:
                labelRes = R.string.capture;
                break;
            case Signature:
                labelRes = R.string.sign;
                break;
            default:
                labelRes = R.string.choose;
                break;
        }
        return labelRes;
    }

    public int getEmptyMessageRes() {
        int messageRes;
        switch (this.fileType) {
            case Audio:
                messageRes = R.string.no_audio_clip_added;
                break;
            case Video:
                messageRes = R.string.no_video_added;
                break;
            case Photo:
                messageRes = R.string.no_photo_taken;
                break;
            case Signature:
                messageRes = R.string.no_signature_added;
                break;
            default:
                messageRes = R.string.no_file_selected;
                break;
        }
        return messageRes;
    }

    /**
     * The view tag is set to the entry's relative path before the request starts, so the target's
     * check can match it on completion.
     */
    protected void loadIntoImageView(ImageView imageView) {
        if (this.value == null) {
            LOGGER.logVerbose("Document was null when loadIntoImageView was called");
            return;
        }
        ((FileInputView2) this.view).setTag(((FileEntry) this.value).getRelativePath());
        // Loads with HIGH priority and no animation, and stores the returned target on the
        // ImageView for clearGlideTarget.
        imageView.setTag(R.id.glide_target_tag_key, Glide.with(((FileInputView2) this.view).getContext()).load(new MediaKeyModel((FileEntry) this.value, isMediaType())).priority(com.bumptech.glide.Priority.HIGH).dontAnimate().into(new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable o, com.bumptech.glide.request.transition.Transition transition) {
                applyIfTagMatches((Drawable) o, transition);
            }

            // Only applies the image if the view still shows the same document
            public void applyIfTagMatches(Drawable drawable, com.bumptech.glide.request.transition.Transition transition) {
                // The image is applied only when the tag is non-null and equals the current
                // value's relative path. Between updatePreview, which sets the tag to null, and
                // the next loadIntoImageView, any finished load is dropped.
                if (((FileInputView2) BaseFileInputPresenter.this.view).getTag() != null && ((FileInputView2) BaseFileInputPresenter.this.view).getTag().equals(((FileEntry) BaseFileInputPresenter.this.value).getRelativePath())) {
                    super.onResourceReady(drawable, transition);
                }
            }
        }));
    }

    /**
     * Clearing the tag first makes any pending load's result be dropped until a new load sets the
     * tag again.
     */
    protected void updatePreview() {
        ((FileInputView2) this.view).setTag(null);
        AppCompatImageView ivFilePreview = ((FileInputView2) this.view).getIvFilePreview();
        Resources resources = ivFilePreview.getResources();
        switch (this.fileType) {
            // Audio shows a fixed icon on a background sized from dimens and loads no image.
            case Audio:
                ((FileInputView2) this.view).updatePreview();
                ivFilePreview.setImageResource(R.drawable.ic_audio_preview);
                ivFilePreview.setBackgroundResource(R.drawable.audio_preview_background);
                ivFilePreview.setLayoutParams(new FrameLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.input_audio_preview_width), resources.getDimensionPixelSize(R.dimen.input_audio_preview_height)));
                ivFilePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case Video:
            case Photo:
            // Media types use a square preview with CENTER_CROP, and the real image arrives later
            // from loadThumbnailAsync.
            case Signature: {
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.input_media_preview_default_size);
                ((FileInputView2) this.view).updatePreview();
                ivFilePreview.setBackground(null);
                ivFilePreview.setLayoutParams(new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
                ivFilePreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadThumbnailAsync(ivFilePreview);
                break;
            }
            // Other types, such as File, only get the view_file hint text.
            default:
                ((FileInputView2) this.view).setHintText(R.string.view_file);
                break;
        }
        // showPreview runs only for Video; every other type, including Photo, calls hidePreview.
        if (isVideo()) {
            ((FileInputView2) this.view).showPreview();
        } else {
            ((FileInputView2) this.view).hidePreview();
        }
        // With flag 1, the image is drawn at alpha 128 of 255 (about half); otherwise it is fully
        // opaque.
        if (hasFlag(1)) {
            ivFilePreview.setImageAlpha(128);
        } else {
            ivFilePreview.setImageAlpha(255);
        }
    }

    /**
     * The check runs on the USER pool at NORMAL priority, and the view is touched only in
     * onPostExecute.
     */
    protected void loadThumbnailAsync(final ImageView imageView) {
        this.taskRunner.executeTask(new TaskExecutor.Task() {
            // Written in runInBackground and read in onPostExecute.
            private boolean thumbnailExists = false;

            @Override
            protected void runInBackground() {
                BaseFileInputPresenter baseFileInputPresenter = BaseFileInputPresenter.this;
                this.thumbnailExists = DocumentPathResolver.thumbnailExists(baseFileInputPresenter.value == null ? "" : DocumentPathResolver.getDocThumbOrPath((FileEntry) baseFileInputPresenter.value, true, baseFileInputPresenter.fileManager), (FileEntry) BaseFileInputPresenter.this.value, BaseFileInputPresenter.this.fileManager);
            }

            @Override
            protected void onPostExecute() {
                if (this.thumbnailExists) {
                    // Glide refuses loads for a destroyed activity, so the load is skipped when
                    // the activity is gone.
                    if (ViewUtils.isActivityAlive(((FileInputView2) BaseFileInputPresenter.this.view).getContext())) {
                        BaseFileInputPresenter.this.loadIntoImageView(imageView);
                        return;
                    }
                    return;
                }
                Object obj = BaseFileInputPresenter.this.value;
                // For a deleted entry, no download is started; an already known download's sync
                // event is attached if one is found, and the image is cleared.
                if (obj != null && ((FileEntry) obj).isDeleted()) {
                    DownloadDocument findDownloadDocument = BaseFileInputPresenter.this.syncManager.findDownloadDocument(((FileEntry) BaseFileInputPresenter.this.value).getDescription());
                    if (findDownloadDocument != null) {
                        ((FileInputView2) BaseFileInputPresenter.this.view).setSyncEvent(findDownloadDocument);
                    }
                    imageView.setImageResource(0);
                    return;
                }
                // When there is no thumbnail and the entry is not deleted, the image is cleared
                // and a download is started.
                imageView.setImageResource(0);
                BaseFileInputPresenter.this.loadDocument();
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.NORMAL);
    }

    public void requestClear() {
        FileInputCallback fileInputCallback = this.callback;
        if (fileInputCallback != null) {
            fileInputCallback.onClear();
        }
    }

    public void requestOpen() {
        FileInputCallback fileInputCallback = this.callback;
        if (fileInputCallback != null) {
            // The value may be null here, and it is passed on unchanged.
            fileInputCallback.onSelect((FileEntry) this.value);
        }
    }

    /**
     * The preview is not rebuilt here, so set the type before setDocument for the preview to use
     * it.
     */
    public void setFileType(FieldType fieldType) {
        this.fileType = fieldType;
        ((FileInputView2) this.view).updateLabels();
    }

    public void setDocument(FileEntry fileEntry) {
        // The value is stored first, because updatePreview and getEmptyMessageRes both read it or
        // the file type.
        super.setValue(fileEntry);
        ImageView ivFilePreview = ((FileInputView2) this.view).getIvFilePreview();
        clearGlideTarget(ivFilePreview);
        if (fileEntry != null) {
            updatePreview();
        } else {
            ivFilePreview.setImageDrawable(null);
            ((FileInputView2) this.view).setHintText(getEmptyMessageRes());
        }
    }

    public boolean isVideo() {
        return this.fileType == FieldType.Video;
    }

    // Downloads the document in the background and refreshes the preview when done
    protected void loadDocument() {
        // Repeated thumbnail checks call this while a download is running; the flag makes those
        // calls return at once.
        if (this.value == null || this.documentLoading) {
            return;
        }
        this.documentLoading = true;
        // The new sync event is attached to the view before the download starts, and the same
        // event is passed to the fetch and to error handling.
        final DownloadDocument syncEvent = this.syncManager.getFactory().createDownloadDocument(((FileEntry) this.value).getDescription(), 3, true);
        ((FileInputView2) this.view).setSyncEvent(syncEvent);
        // Progress values are ignored. Each status message rebuilds the preview, and for media
        // types that schedules another thumbnail check.
        final ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long value, long max) {
            }

            @Override
            public void onMessage(String status) {
                if (!((FileInputView2) BaseFileInputPresenter.this.view).isShown()) {
                    return;
                }
                BaseFileInputPresenter.this.updatePreview();
            }
        };
        ThreadPoolTaskExecutor.getInstance().submit(new Runnable() {
            Throwable error;

            @Override
            public void run() {
                // When the view is not shown, the flag is reset and nothing is fetched, so a later
                // call can retry.
                if (!((FileInputView2) BaseFileInputPresenter.this.view).isShown()) {
                    BaseFileInputPresenter.this.documentLoading = false;
                    return;
                }
                try {
                    WIGlideModule.fetchDocumentRecord((FileEntry) BaseFileInputPresenter.this.value, progressListener, syncEvent, true);
                } catch (Throwable th) {
                    // Failures are logged and reported through handleSyncError with this
                    // download's sync event.
                    this.error = th;
                    LOGGER.logError(th);
                    SyncHelper.handleSyncError(syncEvent, th, null, null);
                } finally {
                    // Reset on success and on failure alike, so loadDocument can start again.
                    BaseFileInputPresenter.this.documentLoading = false;
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK);
    }
}
