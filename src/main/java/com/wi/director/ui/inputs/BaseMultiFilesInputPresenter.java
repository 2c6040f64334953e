/*
 * Manages a list of FileEntry values for a file or photo field. The file limit depends on team
 * settings looked up by teamId, and the labels and icon depend on fieldType. configure must run
 * first: the count methods call requireNonNull on teamId, and the preview path reads the locator
 * and sync event. Thumbnails load in a chain. loadLocalThumbnail checks for a local thumbnail in a
 * background task. If one is found, Glide loads it into a tagged image view. If not, and the
 * document is not deleted, loadPreview downloads it on the network pool, and the progress
 * listener's message starts the local check again.
 */
package com.wi.director.ui.inputs;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.director.database.FileEntry;
import app.jobs2.TeamInfoManager;
import app.model.FieldType;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util.DocumentPathResolver;
import app.util2.StringUtils;
import app.util2.ProgressListener;
import app.util2.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.wi.common.ui.image.RoundedImageView;
import com.wi.director.R;
import com.wi.director.images.WIGlideModule;
import com.wi.director.ui.job.BaseExecutionActivity;

import endpoints.EndpointProvider;

import logger.SdkLogger;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.transition.Transition;

import media.MediaKeyModel;

import sync.DownloadDocument;
import sync.JobSyncEvent;
import sync.SyncHelper;

public abstract class BaseMultiFilesInputPresenter extends
        BaseInputPresenter {

    private final TeamInfoManager teamInfoManager;
    private final TaskExecutor taskManager;
    private final SdkLogger logger = new SdkLogger("BaseMultiFilesInputPresenter");

    private MultiFilesCallback callback;

    /**
     * Stays null until configure runs. Without it, loadPreview passes a null download item, and a
     * deleted document gets no sync status.
     */
    private JobSyncEvent jobSyncEvent;

    private String teamId;

    /**
     * Starts as File, so the labels and empty message use the file wording until setFieldType is
     * called.
     */
    private FieldType fieldType = FieldType.File;

    private EndpointProvider resourceLocator;

    public BaseMultiFilesInputPresenter(BaseMultiFilesInputView multiFilesInputView, TeamInfoManager teamInfoManager, @NonNull TaskExecutor taskManager) {
        super(multiFilesInputView);
        this.teamInfoManager = teamInfoManager;
        this.taskManager = taskManager;
    }

    /**
     * value must be a List. With multi-photo enabled and a maximum of 5, seven entries display as
     * 5. With it disabled, the count is capped at 1, and an empty list gives 0.
     */
    public int getDisplayCount() {
        boolean isMultiFileEnabled = this.teamInfoManager.isMultiPhotoEnabled(Objects.requireNonNull(teamId));
        return isMultiFileEnabled ?
                Math.min(((List<?>) value).size(), getMaxFiles()) :
                Math.min(((List<?>) value).size(), 1);
    }

    /**
     * Returns the team's per-field maximum only when multi-photo is enabled for this team.
     * Otherwise the limit is 1.
     */
    public int getMaxFiles() {
        return this.teamInfoManager.isMultiPhotoEnabled(Objects.requireNonNull(teamId)) ?
                this.teamInfoManager.getMaxPhotosPerField(Objects.requireNonNull(teamId)) :
                1;
    }

    public int getEmptyMessageRes() {
        switch (fieldType) {
            case Photo:
                return R.string.no_photo_taken;
            case File:
            default:
                return R.string.no_file_selected;
        }
    }

    public boolean isFilled() {
        // Filled at the maximum: with a maximum of 2, two entries → true.
        return ((List<?>) this.value).size() >= getMaxFiles();
    }

    /**
     * Strictly above the limit. With the limit at 1 (multi-photo off), two entries give true and
     * one gives false.
     */
    public boolean hasMoreFiles() {
        return ((List<?>) this.value).size() > getMaxFiles();
    }

    /**
     * The image view is tagged with the document's relative path before the load starts. When
     * Glide delivers, DocumentImageTarget compares that tag and drops the image if the view now
     * shows another document. The target is also stored on the view under glide_target_tag_key.
     */
    public void loadThumbnail(final FileEntry document, RoundedImageView imageView) {
        imageView.setTag(R.id.multi_files_input_checksum_tag, document.getRelativePath());

        final DocumentImageTarget target = (DocumentImageTarget) Glide.with(((BaseMultiFilesInputView) view).getContext())
                .load(new MediaKeyModel(document, true))
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(new DocumentImageTarget(imageView, document));
        imageView.setTag(R.id.glide_target_tag_key, target);
    }

    /**
     * The thumbnail check runs through the task executor on the USER pool at NORMAL priority. Its
     * result is applied in DocumentPreviewTask.onPostExecute2.
     */
    public void loadLocalThumbnail(final FileEntry document, RoundedImageView imageView) {
        DocumentPreviewTask previewTask = new DocumentPreviewTask(document, this, imageView);
        taskManager.executeTask(previewTask, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.NORMAL);
    }

    public void onCleared() {
        if (callback != null) {
            callback.onCleared();
        }
    }

    /**
     * The callback receives the current value through an unchecked cast, so value is expected to
     * hold FileEntry items.
     */
    @SuppressWarnings("unchecked")
    public void notifyChanged() {
        if (callback != null) {
            callback.onChanged((List<FileEntry>) value);
        }
    }

    /**
     * The view is refreshed right away because the icon, empty message and action label all switch
     * on fieldType.
     */
    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
        ((BaseMultiFilesInputView) view).updateUi();
    }

    /**
     * The base setValue triggers refresh2, and then the list content is rebuilt.
     */
    public void setValues(List<FileEntry> fileEntries) {
        super.setValue(fileEntries);
        ((BaseMultiFilesInputView) view).refreshContent();
    }

    @Override
    public boolean isEmpty2() {
        return StringUtils.isEmpty((Collection<?>) this.value);
    }

    @Override
    public int getTitleRes() {
        return BaseExecutionActivity.iconForFieldType(fieldType);
    }

    /**
     * Must be called before getDisplayCount, getMaxFiles, isFilled or hasMoreFiles, which throw
     * NullPointerException while teamId is null. The locator is read by DocumentPreviewTask when
     * it resolves thumbnail paths.
     */
    public void configure(MultiFilesCallback callback, @NonNull EndpointProvider resourceLocator, @NonNull JobSyncEvent jobSyncEvent, @NonNull String teamId) {
        this.callback = callback;
        this.resourceLocator = resourceLocator;
        this.jobSyncEvent = jobSyncEvent;
        this.teamId = teamId;
    }

    /**
     * A download item is looked up or created by the document title when a sync event with a
     * factory exists. Otherwise it is null. Either way it is handed to the view's sync status
     * display before the download starts.
     */
    public void loadPreview(final FileEntry document, final RoundedImageView imageView) {
        JobSyncEvent.SyncItemFactory factory;
        DownloadDocument downloadSync;
        if (jobSyncEvent != null && (factory = jobSyncEvent.getFactory()) != null) {
            downloadSync = factory.getOrCreateDownloadDocument(document.getTitle(), 3, true);
        } else {
            downloadSync = null;
        }
        ((BaseMultiFilesInputView) view).setSyncEvent(downloadSync);

        // Progress counts are ignored. A message from the fetch starts the local thumbnail check
        // again, but only while the input view is visible, so a hidden input does not reload.
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long absoluteCount, long absoluteTotal) {
            }

            @Override
            public void onMessage(String docId) {
                if (((BaseMultiFilesInputView) view).getVisibility() != View.VISIBLE) return;
                loadLocalThumbnail(document, imageView);
            }
        };

        // The fetch runs on the NETWORK pool. If the view is not visible when the task starts, the
        // download is skipped. A failure is logged and passed to SyncHelper together with the
        // download item, which may be null.
        ThreadPoolTaskExecutor.getInstance().submit(new Runnable() {
            private Throwable error;

            @Override
            public void run() {
                if (((BaseMultiFilesInputView) view).getVisibility() != View.VISIBLE) return;
                try {
                    WIGlideModule.fetchDocumentRecord(document, progressListener, downloadSync, true);
                } catch (Throwable ex) {
                    error = ex;
                    logger.logError(ex);
                    SyncHelper.handleSyncError(downloadSync, ex, null, null);
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK);
    }

    public interface MultiFilesCallback {
        void onSelected(Object object);

        void onCleared();

        void onChanged(List<FileEntry> documents);
    }

    /**
     * A Glide target that applies the drawable only if the image view still belongs to this
     * document.
     */
    public static final class DocumentImageTarget extends com.bumptech.glide.request.target.DrawableImageViewTarget {

        final RoundedImageView imageView;
        final FileEntry document;

        DocumentImageTarget(RoundedImageView view, FileEntry document) {
            super(view);
            this.imageView = view;
            this.document = document;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition glideAnimation) {
            applyIfCurrent((Drawable) resource, glideAnimation);
        }

        /**
         * The relative path captured at load time is compared with the view's current checksum
         * tag. If the view was re-tagged for document B while A was loading, the tag no longer
         * matches and A's image is discarded.
         */
        public void applyIfCurrent(@NonNull Drawable drawable, Transition glideAnimation) {
            Object tag = imageView.getTag(R.id.multi_files_input_checksum_tag);
            if (tag == null || !tag.equals(document.getRelativePath())) {
                return;
            }
            super.onResourceReady(drawable, glideAnimation);
        }

    }

    /**
     * The background step resolves the thumbnail path and records whether it exists.
     * onPostExecute2 then chooses between showing the image, showing sync status or starting a
     * remote fetch.
     */
    public static final class DocumentPreviewTask extends TaskExecutor.Task {
        final FileEntry document;
        final BaseMultiFilesInputPresenter presenter;
        final RoundedImageView imageView;
        private boolean previewExists;

        DocumentPreviewTask(FileEntry document, BaseMultiFilesInputPresenter presenter, RoundedImageView imageView) {
            this.document = document;
            this.presenter = presenter;
            this.imageView = imageView;
        }

        @Override
        protected void runInBackground() {
            String checksumPath = DocumentPathResolver.getDocThumbOrPath(
                    document,
                    true,
                    presenter.resourceLocator
            );
            previewExists = DocumentPathResolver.thumbnailExists(checksumPath, document, presenter.resourceLocator);
        }

        /**
         * There are three cases. If a thumbnail exists, Glide loads it, provided the view's
         * activity is still alive. If the document is deleted, its existing sync item is shown and
         * the image is blanked. Otherwise the image is blanked and loadPreview fetches the file.
         */
        @Override
        protected void onPostExecute2() {
            if (previewExists) {
                if (document != null) {
                    if (ViewUtils.isActivityAlive(((BaseMultiFilesInputView) presenter.view).getContext())) {
                        presenter.loadThumbnail(document, imageView);
                    }
                }
            } else if (document != null && document.isDeleted()) {
                // Only looks up an existing download item by title. Unlike loadPreview, it does
                // not create one, so a deleted document starts no new download.
                DownloadDocument downloadSync = presenter.jobSyncEvent != null ? presenter.jobSyncEvent.findDownloadDocument(document.getTitle()) : null;
                if (downloadSync != null) {
                    ((BaseMultiFilesInputView) presenter.view).setSyncEvent(downloadSync);
                }
                imageView.setImageResource(0);
            } else {
                // put a blank image up for now
                imageView.setImageResource(0);
                // try to load it remotely
                if (document != null) {
                    presenter.loadPreview(document, imageView);
                }
            }
        }
    }

    /**
     * Photo fields get the capture label. File fields and any other type get the choose label.
     */
    public int getChooseLabelRes() {
        switch (fieldType) {
            case Photo:
                return R.string.capture;
            case File:
            default:
                return R.string.choose;
        }
    }

}
