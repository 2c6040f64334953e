/*
 * Extends the message presenter into a job chat: it loads the job's messages ordered by timestamp,
 * turns captured photo, audio and video into job documents and chat messages, and offers a photo
 * source choice. The screen sets one of the three media paths. saveMedia then picks a MediaSource
 * for the request code, copies the raw capture through the security policy into the file store,
 * saves a FileEntry, inserts a message through insertMessage and marks the chat read.
 * annotatePhoto prepares a photo's raw file beforehand. The media paths are shared state, cleared
 * after each saveMedia attempt whether it succeeds or not.
 */
package com.wi.director.ui.job;

import app.checklist.CodeSelectionView;
import app.dialog.ChoiceAdapter;
import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import app.director.database.FileEntry;
import app.jobs2.DocumentEvents;
import app.jobs2.JobManager;
import app.jobs2.JobStore;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;
import app.mapping.RecordJsonSerializer;
import app.message.Message2;
import app.message.MessageType;
import app.message.StructuredBody;
import app.permission.ThemeColors;
import app.task.TaskExecutor;
import app.util2.StringUtils;
import app.util2.BitmapLoader;
import app.util2.FileUtils2;
import logger.SdkLogger;
import mvp.ProgressErrorView;
import storage.FileStore;
import sync.SyncingStateManager;
import tracking.EventTracker;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalMessageDao;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.MessageHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Presenter for the job chat: message loading, media attachments and sending.
 */
public class JobChatPresenter extends AbstractMessagePresenter {

    private SdkLogger logger2 = createLogger();

    /**
     * Second single-thread executor. Only postBackground feeds it, and onDetach shuts it down.
     */
    private ExecutorService executor2 = Executors.newSingleThreadExecutor();

    private EventTracker messageSyncer;

    private JobStore jobRepository;

    private FileStore fileStore;

    private SecurityPolicy securityPolicy;

    private String audioPath;

    private String photoPath;

    private String videoPath;

    /**
     * Holds the job's description, not its id. It is the key for the camera-roll flag and the
     * value saved with each media entry, while getInternalJobId returns the job id.
     */
    private String internalJobId;

    private DocumentEvents jobEventSink;

    private SyncingStateManager syncRegistry;

    private TeamInfoManager featureFlags;

    private ThemeColors pendingCounter;

    JobChatPresenter(CodeSelectionView view, DaoSession daoSession, TaskExecutor taskRunner, FileStore fileStore, SecurityPolicy securityPolicy, JobStore jobRepository, SyncingStateManager syncRegistry, UserManager textResolver, DocumentEvents jobEventSink, JobManager cursorFactory, TeamInfoManager featureFlags, Handler handler, EventTracker messageSyncer, InternalJob internalJob, ThemeColors pendingCounter) {
        super(view, internalJob, cursorFactory, textResolver, handler, taskRunner, daoSession);
        this.fileStore = fileStore;
        this.securityPolicy = securityPolicy;
        this.jobRepository = jobRepository;
        this.syncRegistry = syncRegistry;
        this.jobEventSink = jobEventSink;
        this.featureFlags = featureFlags;
        // A null job is only logged; internalJobId then stays null until setInternalJob.
        if (internalJob == null) {
            logger2.logNotice("null internalJob on creation");
        } else {
            internalJobId = internalJob.getDescription();
        }
        this.messageSyncer = messageSyncer;
        this.pendingCounter = pendingCounter;
    }

    /**
     * internalJob must be non-null: its description is read right after the base class has stored
     * it and possibly started loading.
     */
    @Override
    public void setInternalJob(InternalJob internalJob) {
        super.setInternalJob(internalJob);
        this.internalJobId = internalJob.getDescription();
    }

    protected File toFile(String name) {
        return new File(name);
    }

    /**
     * The count is the pending counter's secondaryAColor value.
     */
    public int getPendingCount() {
        return pendingCounter.secondaryAColor();
    }

    @Override
    public void onDetach() {
        // super.onDetach also shuts down the base executor and clears the messages on the
        // handler's thread.
        if (executor2 != null) {
            // Shutting this executor first makes postBackground drop tasks from here on.
            executor2.shutdownNow();
        }
        super.onDetach();
    }

    String getAudioPath() {
        return audioPath;
    }

    public String getAttachmentName(String relativePath) {
        // Only the last path segment is the lookup key: docs/a/f1.jpg looks up f1.jpg. An unknown
        // document gives an empty name.
        File file = toFile(relativePath);
        String name = file.getName();
        FileEntry jobDocument = jobRepository.getStepById(name);
        if (jobDocument != null) {
            return jobDocument.getDescription();
        }
        return "";
    }

    String getPhotoPath() {
        return photoPath;
    }

    public String getInternalJobId() {
        if (internalJob != null) {
            return internalJob.getId();
        }
        logger2.logVerbose(" Internal job was null");
        return "";
    }

    public String getInternalJobTimestamp() {
        if (internalJob != null) {
            // Returns the job's location as text, or an empty string when there is no job.
            return internalJob.getLocation().toString();
        }
        logger2.logVerbose(" Internal job was null");
        return "";
    }

    protected MediaSource createMediaSource(int requestCode, final Context context) {
        MediaSource inputPhoto = null;
        // Codes 13 and 21 both read photoPath as image/jpeg, and 13 also fixes the photo's
        // orientation in attachTo. 16 reads audioPath and 14 reads videoPath; only 14 is marked
        // supported. Any other code throws.
        switch(requestCode) {
            case 13:
                inputPhoto = new FileMediaSource(photoPath, false, "image/jpeg") {

                    @Override
                    public void attachTo(File dst) {
                        BitmapLoader.fixOrientation(context, dst.getAbsolutePath());
                    }
                };
                break;
            case 16:
                inputPhoto = new FileMediaSource(audioPath, false, "audio/mp3");
                break;
            case 14:
                inputPhoto = new FileMediaSource(videoPath, true, "video/mp4");
                break;
            case 21:
                inputPhoto = new FileMediaSource(photoPath, false, "image/jpeg");
                break;
            default:
                throw new RuntimeException("Unknown Request Code");
        }
        return inputPhoto;
    }

    String getVideoPath() {
        return videoPath;
    }

    /**
     * Stores the captured media as a job document and posts it as a chat message.
     */
    protected void saveMedia(int requestCode, final Context context, final String id, final String senderId, final String timelineId) {
        final MediaSource inputPhoto = createMediaSource(requestCode, context);
        String path = inputPhoto.getPath();
        // Read before the task starts, since the task's finally block clears all the paths.
        final boolean supported = inputPhoto.isSupported();
        // A null path means nothing was captured for this code, so the selection is closed without
        // starting a task.
        if (path == null) {
            ((CodeSelectionView) view).finishSelection();
            return;
        }
        // An unsupported source reads its capture from the path plus _raw and writes back to the
        // path. A supported one reads the path itself and writes to a new name in the file store.
        // For example, audio at /m/a.mp3 gives raw /m/a.mp3_raw and output /m/a.mp3, while video
        // at /m/v.mp4 gives raw /m/v.mp4 and a generated output.
        String postfix = supported ? "" : "_raw";
        final File rawFile = toFile(path + postfix);
        final File outputFile = supported ? toFile(fileStore.getAbsolutePath(fileStore.generateFileName())) : toFile(path);
        // With neither file present there is nothing to store.
        if (!(rawFile.exists() || outputFile.exists())) {
            ((CodeSelectionView) view).finishSelection();
            return;
        }

        taskRunner.executeTask(new TaskExecutor.ProgressMvpTask((ProgressErrorView) view) {

            // Set by doWork from insertMessage and read in onSuccess; it is 0 when the insert
            // failed.
            public long sequenceId;

            @Override
            protected void onError(Throwable error) {
                log.logError(error);
                ((CodeSelectionView) JobChatPresenter.this.view).showSaving();
            }

            @Override
            protected void doWork() throws Exception {
                try {
                    log.logDebug("store media in db");
                    JSONObject fileData = new JSONObject();
                    // For request code 13 this fixes the raw photo's orientation; the other
                    // sources do nothing here.
                    inputPhoto.attachTo(rawFile);
                    String mimeType = inputPhoto.getMimeType();
                    // The size is taken from the raw file before the copy and stored as the
                    // entry's size.
                    long fileSize = rawFile.length();
                    // A null copy result fails the task, which then runs onError instead of
                    // onSuccess.
                    SecurityPolicy.CopyResult copiedFile = securityPolicyOf(JobChatPresenter.this).copyFile(rawFile, outputFile);
                    if (copiedFile == null) {
                        throw new Exception("Failed to copy file");
                    }
                    // The copy is moved to the file store path of the copy's relative path. If the
                    // move fails, the copy is deleted and the task fails. A File object keeps its
                    // path after renameTo, so outputFile's name and absolute path below are those
                    // from before the move.
                    if (!outputFile.renameTo(toFile(fileStoreOf(JobChatPresenter.this).getAbsolutePath(copiedFile.path)))) {
                        outputFile.delete();
                        throw new Exception("Failed to rename file");
                    }
                    // delete the raw media
                    if (rawFile.exists()) {
                        rawFile.delete();
                    }
                    // The setters receive the values exactly as written: for example, the mime
                    // type goes to setChecksum and the sender id goes to setMimeType.
                    FileEntry job_step = new FileEntry();
                    job_step.setTitle(outputFile.getName());
                    job_step.setStoragePath(outputFile.getName());
                    job_step.setChecksum(mimeType);
                    job_step.setHash(outputFile.getAbsolutePath());
                    job_step.setSize(fileSize);
                    job_step.setMimeType(senderId);
                    job_step.setThumbnailPath(internalJobIdOf(JobChatPresenter.this));
                    job_step.setShared(true);
                    job_step.setRelativePath(copiedFile.path);
                    job_step.setDescription(timelineId);
                    job_step.setExtension(id);
                    jobRepositoryOf(JobChatPresenter.this).saveStep(job_step);
                    // The attachment JSON holds only the file name, under id.
                    fileData.put("id", outputFile.getName());
                    // The message's text is empty; fileData is its attachment. On failure insertMessage returns 0.
                    sequenceId = insertMessage(id, "", senderId, fileData.toString(), MessageType.USER_CHAT, null, null, false, false);
                    messageSyncerOf(JobChatPresenter.this).trackExperiment(senderId, getInternalJobTimestamp(),
                    internalJob != null ? internalJob.getRemoteId() : "");
                } finally {
                    // Runs on success and failure alike, so each capture is handled at most once,
                    // and a new capture must set its path again.
                    assignPhotoPath(JobChatPresenter.this, null);
                    assignVideoPath(JobChatPresenter.this, null);
                    assignAudioPath(JobChatPresenter.this, null);
                }
            }

            @Override
            protected void onSuccess() {
                // With sequenceId 0, markRead falls back to the newest loaded message. This is not
                // a background call, so it runs on a new thread when onSuccess is on the main
                // looper and inline otherwise.
                markRead(senderId, false, sequenceId);
                ((CodeSelectionView) JobChatPresenter.this.view).setEnabled2(true);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    public void showPhotoChoice(Context context, int cameraCode, int libraryCode) {
        // Without a context, or with the camera roll disabled for this job, the camera code is set
        // unchecked and no choice is shown.
        if (context == null || !featureFlags.isCameraRollEnabled(internalJobId)) {
            if (context == null) {
                logger2.logNotice("No context to photo choice");
            }
            ((CodeSelectionView) view).setCodeChecked(cameraCode, false);
            return;
        }
        String takePhoto = context.getString(R.string.take_photo);
        final String photoLibrary = context.getString(R.string.photo_library);
        List items = Arrays.asList(new ChoiceAdapter.ChoiceItem(takePhoto, 0), new ChoiceAdapter.ChoiceItem(context.getString(R.string.photo_library), 0));
        ((CodeSelectionView) view).showCodes(items, new ChoiceAdapter.ChoiceListener() {

            @Override
            public void onChoiceSelected(String choice) {
                loggerOf(JobChatPresenter.this).logWarning("Selected: " + choice);
                if (choice.equals(takePhoto) || choice.equals(photoLibrary)) {
                    // Photo library checks libraryCode; take photo sets cameraCode unchecked. Any
                    // other text is ignored.
                    int code = choice.equals(photoLibrary) ? libraryCode : cameraCode;
                    ((CodeSelectionView) view).setCodeChecked(code, choice.equals(photoLibrary));
                }
            }

            @Override
            public void onChoiceCancelled() {
            }
        });
    }

    /**
     * Copies the picked image, if any, to the raw file and fixes its orientation.
     */
    protected void annotatePhoto(final Context context, final String inputPath, final Uri uri) {
        // An empty path is only logged; the work still runs, using a path that ends in _raw.
        if (StringUtils.isEmpty(inputPath)) {
            logger2.logVerbose("No image file for photo annotation.");
        }
        taskRunner.executeTask(new TaskExecutor.ProgressMvpTask((ProgressErrorView) view) {

            @Override
            protected void onError(Throwable error) {
                log.logDebugWithCause("Photo annotation error", error);
            }

            @Override
            protected void onSuccess() {
                ((CodeSelectionView) JobChatPresenter.this.view).showNoCodes();
            }

            @Override
            protected void doWork() {
                // This is the same _raw naming that saveMedia uses for unsupported sources, so the
                // prepared photo is where saveMedia reads it for codes 13 and 21.
                String cameraFile = inputPath + "_raw";
                // Without a uri, the existing raw file is used as it is.
                if (uri != null) {
                    FileUtils2.copyUriToFile(context, uri, cameraFile);
                }
                BitmapLoader.fixOrientation(context, cameraFile);
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * Inserts a message row and announces it, returning the row's parentId. It returns 0 if any
     * step throws, even after the row has been written.
     */
    protected long insertMessage(String id, String jobId, String senderId, String body, MessageType messageType, String mentions, String mentionObj, boolean ackRequired, boolean hasMentions) {
        try {
            List uncachedCodes = ((CodeSelectionView) view).getSelectedCodes();
            // Mentions come from the view's selected codes only when hasMentions is true and the
            // view returns a list; they then replace the passed mentions and mentionObj.
            if (hasMentions && uncachedCodes != null) {
                StructuredBody mentionResult = MessageHelper.extractMentions(uncachedCodes, jobId);
                mentions = mentionResult.text;
                mentionObj = RecordJsonSerializer.toJsonObject(mentionResult.links).toString();
            }
            // The current wall-clock time becomes the message time.
            ExecutionRecord o = MessageHelper.insertMessage(daoSession, id, jobId, System.currentTimeMillis(), senderId, messageType.getValue(), body, mentions, mentionObj, ackRequired, false);
            // A record flagged as failed is queued in the sender's sync item.
            if (o.isFailed()) {
                syncRegistry.getOrCreateJob(senderId).getSyncItem().addItem(o, 0, true);
            }
            Message2 notification = MessageHelper.<Message2>fillNotification(o, new Message2(), false);
            jobEventSink.sendChatMessage(senderId, notification);
            // The chat event is sent and a sync started even for a failed record.
            SyncService.startSync(senderId, false, true);
            return o.getParentId();
        } catch (Throwable error) {
            logger2.logError(error);
            return 0;
        }
    }

    void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    protected void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void postBackground(Runnable task) {
        // Tasks posted after onDetach are dropped.
        if (!executor2.isShutdown()) {
            executor2.submit(task);
        }
    }

    @Override
    protected List queryMessages() {
        // An absent job gives the query an empty id.
        String jobSequence = getInternalJobId();
        return MessageHelper.loadJobMessagesOrdered(daoSession, jobSequence, InternalMessageDao.Properties.Timestamp);
    }

    /**
     * These static accessors let nested task code read and clear this presenter's private state.
     */
    static JobStore jobRepositoryOf(JobChatPresenter instance) {
        return instance.jobRepository;
    }

    static EventTracker messageSyncerOf(JobChatPresenter instance) {
        return instance.messageSyncer;
    }

    static SdkLogger loggerOf(JobChatPresenter instance) {
        return instance.logger2;
    }

    static FileStore fileStoreOf(JobChatPresenter instance) {
        return instance.fileStore;
    }

    static SecurityPolicy securityPolicyOf(JobChatPresenter instance) {
        return instance.securityPolicy;
    }

    static String internalJobIdOf(JobChatPresenter instance) {
        return instance.internalJobId;
    }

    static void assignAudioPath(JobChatPresenter instance, String audioPath) {
        instance.audioPath = audioPath;
    }

    static void assignPhotoPath(JobChatPresenter instance, String photoPath) {
        instance.photoPath = photoPath;
    }

    static void assignVideoPath(JobChatPresenter instance, String videoPath) {
        instance.videoPath = videoPath;
    }

    /**
     * Describes one captured media file: its path, mime type, whether saveMedia may use the path
     * directly, and a hook run on the raw file before copying.
     */
    public interface MediaSource {

        boolean isSupported();

        void attachTo(File dst);

        String getMimeType();

        String getPath();
    }

    /**
     * Plain MediaSource whose attachTo does nothing; createMediaSource overrides attachTo for the
     * photo that needs its orientation fixed.
     */
    protected static class FileMediaSource implements MediaSource {

        private final String path;

        private final boolean supported;

        private final String mimeType;

        public FileMediaSource(String path, boolean supported, String mimeType) {
            this.path = path;
            this.supported = supported;
            this.mimeType = mimeType;
        }

        @Override
        public boolean isSupported() {
            return supported;
        }

        @Override
        public void attachTo(File dst) {
        }

        @Override
        public String getMimeType() {
            return mimeType;
        }

        @Override
        public String getPath() {
            return path;
        }
    }
}
