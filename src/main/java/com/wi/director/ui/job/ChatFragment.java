/*
 * Runs the chat screen of one job inside a host activity. Message rows are bound by two holder
 * types, and attachments are downloaded and shown through Glide. Text and barcode messages go to
 * presenter.postBackground for insertion, and the refresh that follows is posted on the activity's
 * handler. Attachment menu choices start capture, record or scan screens, and their results come
 * back through onActivityResult. The presenter keeps the pending photo, video and audio paths, and
 * the saved instance state restores them. The host activity reference is set in onAttach and
 * cleared in onDetach, and sync events are only received between onResume and onPause.
 */
package com.wi.director.ui.job;

import app.checklist.CodeSelectionView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.director.database.ExecutionRecord;
import app.director.database.FileEntry;
import app.director.database.Profile;
import app.dialog.AttachDialogFragment;
import app.dialog.ChoiceAdapter;
import app.dialog.IndexListener;
import app.http.HttpUtils;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.FailsafeRecordsManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;
import app.message.ChatPerson;
import app.message.LinkType;
import app.message.MessageType;
import app.permission.IntentUtils;
import app.permission.ThemeColors;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util.TimeFormatter;
import app.util2.ProgressListener;
import app.util2.ToastUtils;
import app.util2.ViewUtils;
import endpoints.DefaultEndpointProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.images.WIGlideModule;
import com.wi.director.persistence.DirectorContentProvider;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.MessageHelper;
import com.wi.director.ui.common.AtMentionAutoCompleteTextView;
import com.wi.director.ui.common.FilterableListAdapter;
import com.wi.director.ui.common.PeopleDescriptionLayout;
import com.wi.director.ui.common.RecordAudioActivity;
import com.wi.director.ui.media.ImageViewingActivity;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import media.MediaKeyModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import recycler.BaseViewHolder;

public class ChatFragment extends MessageListFragment<CodeSelectionView, JobChatPresenter> implements CodeSelectionView, View.OnTouchListener {
    /**
     * Suffix added to generated paths before they go to capture, record and viewer screens. The
     * video path is stored with the suffix already on it. The photo and audio paths are stored
     * without it and only get it when passed on.
     */
    private static final String RAW_EXT = "_raw";
    /**
     * Extra key read from the image viewer's result in handleMediaResult. It is the same text
     * buildCaptionIntent uses for the caption it sends.
     */
    private static final String CAPTION_MSG = "caption_msg";
    /**
     * Bundle keys used by onSaveInstanceState and onCreate to carry the presenter's pending
     * capture paths across re-creation.
     */
    private static final String SAVE_KEY_TAKEN_PHOTO_PATH = "1";
    private static final String SAVE_KEY_TAKEN_VIDEO_PATH = "2";
    private static final String SAVE_KEY_TAKEN_AUDIO_PATH = "3";

    /**
     * Request codes routed by onActivityResult. Video capture, audio recording and the viewer
     * result go to handleMediaResult. Drawing, photo capture and scan results are handled inline.
     */
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 14;
    private static final int SCAN_CODE_REQUEST_CODE = 15;
    private static final int REQUEST_RECORD_AUDIO = 16;
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 17;
    private static final int CAPTURE_IMAGE_RESULT_CODE = 21;
    private static final int DRAW_IMAGE_ACTION = 25;

    /**
     * View type values returned by itemViewType and switched on in createHolder. USER_CHAT rows
     * get 1 (media holder), and every other type gets 0 (text holder).
     */
    protected static final int CMP_SENDER_TYPE_INDEX = 0;
    protected static final int CMP_ROW_TYPE_INDEX = 1;

    /**
     * Set in onAttach and nulled in onDetach, so callbacks that can arrive late check it or
     * isAlive before use.
     */
    private BaseExecutionActivity executionActivity;
    private AtMentionAutoCompleteTextView messageInput;
    private TextView sendButton;
    private View chatSection;
    private ImageView attachButton;
    private int greyDarkColor;
    private int greyLightColor;
    /**
     * Kept as one instance so postOutgoingMessage can remove an already queued refresh before
     * posting it again, leaving at most one pending.
     */
    private Runnable refreshRunnable = () -> refreshMessages();
    /**
     * At-mention suggestion source for the input box. reloadMessages fills it from the activity's
     * selected codes.
     */
    private FilterableListAdapter searchAdapter;
    /**
     * Created in onAttach and applied only to the leading "@" of non-user suggestions. Rows bound
     * before it exists get no span.
     */
    private TextAppearanceSpan senderSpan;
    /**
     * A job sync that sent or received messages posts event 100 with the job id; the open chat
     * then loads its messages again.
     */
    private EventSubscriber syncListener = (event, data) -> {
        // Events for other job ids are ignored, as is any event that arrives while the fragment is
        // not alive.
        if (isAlive() && executionActivity.getJobId().equals(data)) {
            refreshIfAlive();
        }
    };

    /**
     * Turns an attachment menu index into a capture flow. 1 opens the photo choice, 2 starts media
     * capture, 3 starts audio recording after permission, and 4 starts the scanner. Other indices
     * and cancel do nothing.
     */
    class AttachmentMenuListener implements IndexListener {

        AttachmentMenuListener() {
        }

        private void openCameraCapture() {
            // Asks the host for record permission, and openAudioRecorder runs as the callback once
            // it is handled.
            executionActivity.requestRecordPermission(this::openAudioRecorder);
        }

        private void openBarcodeScanner() {
            // The menu may answer after the fragment is detached. Then there is no host to build
            // the scan intent, and nothing happens.
            if (executionActivity != null) {
                // The scan intent comes back asynchronously and is started by launchScanIntent, so
                // the scan result arrives as SCAN_CODE_REQUEST_CODE.
                executionActivity.getCameraScanIntent(this::launchScanIntent, presenter.getPendingCount(), getString(R.string.take_scan));
            }
        }

        private void openImagePicker(boolean isVideo) {
            String userId = executionActivity.getCurrentUserId();
            // The path is stored before capture so that handleMediaResult can fall back to it when
            // the result intent carries no path. It is saved in instance state too.
            presenter.setVideoPath(DefaultEndpointProvider.getInstance().getDirectoryFilePath(presenter.getInternalJobId(), userId) + RAW_EXT);
            // The result always comes back as CAPTURE_VIDEO_REQUEST_CODE, even when isVideo is
            // false as it is from the menu.
            executionActivity.captureMedia(new File(presenter.getVideoPath()), isVideo, isVideo ? 90 : 180, this::launchImageIntent);
        }

        private void openAudioRecorder() {
            Intent record = new Intent(getActivity(), RecordAudioActivity.class);
            String fileName = DefaultEndpointProvider.getInstance().generateFileName();
            // The presenter keeps the unsuffixed audio path, while the recorder is told to write
            // to the same path plus RAW_EXT under extra "1".
            presenter.setAudioPath(DefaultEndpointProvider.getInstance().getFilePath(fileName));
            record.putExtra("1", presenter.getAudioPath() + RAW_EXT);
            startActivityForResult(record, REQUEST_RECORD_AUDIO);
        }

        private void launchScanIntent(Object intent) {
            // The host hands the scan intent back as a plain Object, so it is cast here.
            startActivityForResult((Intent) intent, SCAN_CODE_REQUEST_CODE);
        }

        private void launchImageIntent(Intent data) {
            startActivityForResult(data, CAPTURE_VIDEO_REQUEST_CODE);
        }

        @Override
        public void onIndexSelected(int index) {
            switch (index) {
                case 1:
                    presenter.showPhotoChoice(getContext(), CAPTURE_IMAGE_REQUEST_CODE, DRAW_IMAGE_ACTION);
                    break;
                case 2:
                    openImagePicker(false);
                    break;
                case 3:
                    openCameraCapture();
                    break;
                case 4:
                    openBarcodeScanner();
                    break;
                default:
                    // Ignore
                    break;
            }
        }

        @Override
        public void cancel() {
        }
    }
    private IndexListener menuCallback = new AttachmentMenuListener();

    /**
     * Holds the nine arguments of presenter.insertMessage so they can be built on the UI thread
     * and read later inside the background task. Typed text uses notify false and mark-read true.
     * Scanned barcodes use notify true and mark-read false.
     */
    public static class OutgoingMessageRequest {
        private String conversationId;
        private String messageText;
        private String ownerId;
        private String attachmentPath;
        private MessageType messageType;
        private String caption;
        private String subject;
        private boolean notifyFlag;
        private boolean markReadFlag;

        public OutgoingMessageRequest(String conversationId, String messageText, String ownerId, String attachmentPath, MessageType messageType, String caption, String subject, boolean notifyFlag, boolean markReadFlag) {
            this.conversationId = conversationId;
            this.messageText = messageText;
            this.ownerId = ownerId;
            this.attachmentPath = attachmentPath;
            this.messageType = messageType;
            this.caption = caption;
            this.subject = subject;
            this.notifyFlag = notifyFlag;
            this.markReadFlag = markReadFlag;
        }

        public String getAttachmentPath() {
            return attachmentPath;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getMessageText() {
            return messageText;
        }

        public MessageType getMessageType() {
            return messageType;
        }

        public String getSubject() {
            return subject;
        }

        public String getCaption() {
            return caption;
        }

        public String getConversationId() {
            return conversationId;
        }

        public boolean isNotify() {
            return notifyFlag;
        }

        public boolean isMarkRead() {
            return markReadFlag;
        }
    }

    /**
     * Opens the viewer on the single just-taken photo, which is the photo path plus RAW_EXT, and
     * gives the same file as the annotation output. showNoCodes starts it for
     * CAPTURE_IMAGE_RESULT_CODE.
     */
    private Intent createImageViewerIntent(ArrayList paths) {
        return new Intent(getActivity(), ImageViewingActivity.class)
                .putStringArrayListExtra("image_paths_array", paths)
                .putExtra("annotated_image_path", presenter.getPhotoPath() + RAW_EXT)
                .putExtra("team_id", executionActivity.getActiveTeam().getId())
                .putExtra("is_single_document", true);
    }

    private void sendBarcodeMessage(String text, String format) {
        // The scan format is only logged. The message itself carries just the scanned text, sent
        // as USER_CHAT with the internal job id as owner.
        screenTracker.debug("barcode:" + format);
        queueOutgoingMessage(new OutgoingMessageRequest(executionActivity.getConversationId(), text, presenter.getInternalJobId(), null, MessageType.USER_CHAT, null, null, true, false));
    }

    /**
     * Glide target that draws the loaded drawable, then hides the row's progress bar and sets the
     * click action for the media. bindTarget must fill its fields before the load starts, because
     * showLoadedImage reads all of them.
     */
    private class MediaImageTarget extends com.bumptech.glide.request.target.DrawableImageViewTarget {
        ProgressBar progressBar;
        String mimeType;
        String mediaPath;
        ImageView targetImage;
        ImageView videoIcon;
        ExecutionRecord chatMessage;

        public MediaImageTarget(ImageView view) {
            super(view);
        }

        @Override
        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition transition) {
            // Delegates so that the liveness check in showLoadedImage runs before anything is
            // drawn.
            showLoadedImage((Drawable) resource, transition);
        }

        public void showLoadedImage(Drawable resource, com.bumptech.glide.request.transition.Transition transition) {
            // A load that finishes after the fragment is gone is dropped without touching the
            // views.
            if (!isAlive()) {
                return;
            }
            super.onResourceReady(resource, transition);
            progressBar.setVisibility(View.GONE);
            // mp4 media opens as video without the record. Anything else opens the image viewer
            // with the record, which supplies the author and date shown under the picture.
            if ("video/mp4".equals(mimeType)) {
                targetImage.setOnClickListener(new AttachmentClickListener(mediaPath, AttachmentClickListener.VIDEO_PLAYBACK, null));
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                targetImage.setOnClickListener(new AttachmentClickListener(mediaPath, AttachmentClickListener.IMAGE_DISPLAY, chatMessage));
            }
        }

        public void bindTarget(ProgressBar progress, String mime, String path, ImageView image, ImageView icon, ExecutionRecord message) {
            progressBar = progress;
            mimeType = mime;
            mediaPath = path;
            targetImage = image;
            videoIcon = icon;
            chatMessage = message;
        }
    }

    /**
     * Shared binding for every chat row: the attachment lookup, last-seen update, sender line,
     * date with overlay and caption. Subclasses then choose between text, barcode and media
     * display.
     */
    private abstract class MessageViewHolder extends BaseViewHolder {
        private final TextView dateView;
        private final View overlayView;
        private TextView sentUsersView;
        protected ExecutionRecord message;
        protected TextView textView;
        private TextView senderView;
        protected View imageContainer;
        protected final ImageView imageView;
        protected MessageType messageType;
        /**
         * Pending sender-name lookup, cancelled when the holder is bound again so a slow result
         * cannot outlive its row.
         */
        private Future loadingTask;
        protected TextView captionView;
        /**
         * Attachment resolved from the record's stdout. It stays null when stdout is null or
         * resolution throws, and the media holder then shows no media.
         */
        protected FileEntry mediaFile;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.senderView = (TextView) itemView.findViewById(R.id.sender);
            this.textView = (TextView) itemView.findViewById(R.id.text);
            this.dateView = (TextView) itemView.findViewById(R.id.date);
            this.overlayView = itemView.findViewById(R.id.overlay);
            this.sentUsersView = (TextView) itemView.findViewById(R.id.sentUsers);
            this.imageContainer = itemView.findViewById(R.id.imageContainer);
            this.imageView = (ImageView) itemView.findViewById(R.id.image_view_rounded);
            this.captionView = (TextView) itemView.findViewById(R.id.chat_caption);
        }

        public void bindRecord(ExecutionRecord message) {
            this.message = message;
            String userKey = message.getEndKey();
            mediaFile = null;
            if (message.getStdout() != null) {
                try {
                    // A failing resolution is logged and the row still binds, just without an
                    // attachment.
                    mediaFile = MessageHelper.resolveAttachment(message, message.getStdout());
                } catch (Throwable error) {
                    screenTracker.error(error);
                }
            }
            // Only when the activity has exactly one open count does binding a row move the job's
            // last-seen marker to this record's parent id. This happens for every row bound.
            if (executionActivity.getOpenCount() == 1) {
                presenter.updateLastSeen(executionActivity.getJobId(), message.getParentId());
            }
            messageType = MessageType.fromValue(message.getAttempts());
            // A type value MessageType does not know is treated as USER_CHAT here. itemViewType
            // sends the same value to the text holder.
            if (messageType == null) {
                messageType = MessageType.USER_CHAT;
            }
            // Hidden until a name is known, so a recycled row never shows the previous record's
            // sender.
            senderView.setVisibility(View.GONE);
            if (loadingTask != null) {
                loadingTask.cancel(true);
            }

            // A cached name binds at once. Otherwise the lookup runs on the USER pool at HIGH
            // priority and binds on success.
            String name = presenter.peekCachedText(userKey);
            if (StringUtils.isNotEmpty(name)) {
                bindSender(name, userKey);
            } else {
                loadingTask = ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.MvpTask(ChatFragment.this) {
                    protected String cachedText;

                    @Override
                    protected void onError(Throwable taskError) {
                        log.error(taskError);
                    }

                    @Override
                    protected void doWork() {
                        this.cachedText = translateText(userKey);
                    }

                    @Override
                    protected void onSuccess() {
                        // The holder may have been rebound while the lookup ran. The result is
                        // then dropped, so one record's name is never shown on another.
                        if (message != MessageViewHolder.this.message) {
                            return;
                        }
                        bindSender(cachedText, userKey);
                    }
                }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
            }
            // Runs after mediaFile is resolved above, because the overlay colour and caption
            // depend on it.
            bindCaption(message);
        }

        protected String translateText(String s) {
            return presenter.getCachedText(s);
        }

        /**
         * When isFailed() is true, the date shows the sending text with the overlay on. Archived
         * media shows the formatted time with the overlay on. Otherwise the time shows with the
         * overlay off. The caption is the attachment description when it is non-empty, and it is
         * cleared and hidden otherwise.
         */
        protected void bindCaption(ExecutionRecord message) {
            long timestamp = message.getStartedAt();
            boolean sending = message.isFailed();
            String displayTime;
            int bgColor;
            if (sending) {
                displayTime = getString(R.string.sending);
                bgColor = R.color.pa_overlay_on;
            } else if (mediaFile != null && mediaFile.isArchived()) {
                bgColor = R.color.pa_overlay_on;
                displayTime = TimeFormatter.formatTimestamp(timestamp);
            } else {
                bgColor = R.color.pa_overlay_off;
                displayTime = TimeFormatter.formatTimestamp(timestamp);
            }
            this.dateView.setText(displayTime);
            this.overlayView.setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));

            this.sentUsersView.setVisibility(View.GONE);
            if (mediaFile != null && !TextUtils.isEmpty(this.mediaFile.getDescription())) {
                captionView.setVisibility(View.VISIBLE);
                captionView.setText(this.mediaFile.getDescription());
                return;
            }
            this.captionView.setText(null);
            this.captionView.setVisibility(View.GONE);
        }

        /**
         * Builds a bold name, a space, then the user-cache display name in the secondary colour.
         * For a 4-character name, the bold span covers 0 to 4, the space sits at 4, and the
         * display name span starts at 5. An empty name leaves the view hidden.
         */
        public void bindSender(String person, String userKey) {
            String displayName;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(person)) {
                senderView.setVisibility(View.VISIBLE);
                builder.append(person);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                displayName = executionActivity.getUserCache().getDisplayName(userKey);
                if (displayName != null) {
                    int start = builder.length();
                    builder.append(displayName);
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.pa_secondary_text)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                senderView.setText(builder, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Row for every non-USER_CHAT type. The image area is always hidden and the formatted text
     * always shown.
     */
    private class TextMessageViewHolder extends MessageViewHolder {
        public TextMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object message) {
            bindRecord((ExecutionRecord) message);
        }

        @Override
        public void bindRecord(ExecutionRecord message) {
            super.bindRecord(message);
            this.imageContainer.setVisibility(View.GONE);
            this.textView.setVisibility(View.VISIBLE);
            bindFormattedText(textView, message.getLogPath(), message.getErrorMessage(), message.getParentId());
        }
    }

    /**
     * Row for USER_CHAT records. It shows plain text, a scanned barcode, or an attachment that is
     * downloaded when missing.
     */
    public class MediaMessageViewHolder extends MessageViewHolder {
        final ImageView videoIconView;
        final ProgressBar progressView;
        ProgressListener downloadListener;
        String pendingPath;

        public MediaMessageViewHolder(View itemView) {
            super(itemView);
            this.videoIconView = (ImageView) itemView.findViewById(R.id.videoIcon);
            this.progressView = (ProgressBar) itemView.findViewById(R.id.message_progress);
            // Links in plain and barcode text become tappable.
            textView.setLinksClickable(true);
            textView.setAutoLinkMask(Linkify.ALL);
        }

        private void startMediaDownload() {
            // The MIME type is read from getChecksum. pendingPath is the name a finished download
            // must report before this row shows it.
            String mime = mediaFile.getChecksum();
            pendingPath = mediaFile.getPrimaryName();
            // Video and audio get a white play icon and a tint over the thumbnail. The icon stays
            // hidden until the media is shown.
            if ("video/mp4".equals(mime) || HttpUtils.isAudio(mime)) {
                videoIconView.setImageResource(R.drawable.ic_play_filled);
                videoIconView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.pa_white));
                imageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.pa_video_filter), PorterDuff.Mode.SRC_ATOP));
            }
            videoIconView.setVisibility(View.GONE);

            File localFile = mediaFile.toFile(DefaultEndpointProvider.getInstance());

            // Check if file already exists locally
            if (localFile.exists()) {
                // A file already on disk is shown straight away with no network work.
                showMedia(mime, mediaFile);
            } else if (!mediaFile.isDeleted()) {
                // Kept in the downloadListener field as well, so the holder holds a reference to
                // the listener of its current download.
                ProgressListener listener = downloadListener = new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long max) {

                    }

                    @Override
                    public void onMessage(String message) {
                        // A completion whose name differs from pendingPath belongs to an earlier
                        // record of this recycled row, and is ignored. It is also ignored once the
                        // fragment is gone.
                        if (message == null || !message.equals(pendingPath) || !isAlive()) return;
                        showMedia(mime, mediaFile);
                    }
                };
                // Copied to a local so the task downloads this file even if the mediaFile field
                // changes on a later rebind.
                FileEntry file = mediaFile;
                ThreadPoolTaskExecutor.getInstance().submitWithPriority(() -> downloadMedia(file, listener), TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
            }
        }

        private void downloadMedia(FileEntry mediaFile, ProgressListener downloadListener) {
            // Skips the fetch when the fragment is gone before the queued task starts. Fetch
            // errors are logged.
            if (!isAlive()) {
                return;
            }
            try {
                WIGlideModule.fetchDocumentRecord(mediaFile, downloadListener, null, false);
            } catch (Throwable fetchError) {
                screenTracker.error(fetchError);
            }
        }

        /**
         * Audio gets a static background and a playback click at once. Images and video load
         * through a Glide target stored in imageContainer's tag, so the next bind or show can
         * clear the request in flight.
         */
        private void showMedia(String mime, FileEntry file) {
            File outputFile = file.toFile(DefaultEndpointProvider.getInstance());
            // Nothing is shown when the entry maps to no local file.
            if (outputFile == null) {
                return;
            }
            String imagePath = outputFile.getPath();
            if (HttpUtils.isAudio(mime)) {
                imageView.setImageResource(R.drawable.ic_audio_bg);
                imageView.setOnClickListener(new AttachmentClickListener(imagePath, AttachmentClickListener.AUDIO_PLAYBACK, null));
                progressView.setVisibility(View.GONE);
                videoIconView.setVisibility(View.VISIBLE);
            } else {
                MediaImageTarget target;
                // The dimension is truncated to whole pixels and used for both sides of the
                // requested size.
                int maxSize = (int) getResources().getDimension(R.dimen.image_dimension);
                if (imageContainer.getTag() instanceof MediaImageTarget) {
                    target = (MediaImageTarget) imageContainer.getTag();
                    Glide.with(videoIconView).clear(target);
                    // The stored target is reused only if it wraps this holder's image view.
                    // Otherwise a new one is made.
                    target = target.getView() == imageView ? target : new MediaImageTarget(imageView);
                } else {
                    target = new MediaImageTarget(imageView);
                }
                target.bindTarget(progressView, mime, imagePath, imageView, videoIconView, message);
                // The model carries the file and whether it is video, so Glide can produce a
                // thumbnail for either.
                MediaKeyModel mediaModel = new MediaKeyModel(file, HttpUtils.isVideo(mime));
                RequestBuilder<Drawable> requestBuilder = Glide.with(ChatFragment.this).load(mediaModel);
                requestBuilder = requestBuilder.priority(Priority.HIGH);
                requestBuilder.override(maxSize, maxSize).into(target);
                imageContainer.setTag(target);
            }
        }

        @Override
        public void bind(Object data) {
            bindRecord((ExecutionRecord) data);
        }

        @Override
        public void bindRecord(ExecutionRecord message) {
            super.bindRecord(message);

            // isRetried marks a scanned barcode message, and stdout holds the attachment details.
            boolean isBarcode = message.isRetried();
            String details = message.getStdout();
            // Clears state left by the previous record so a recycled row neither shows old media
            // nor accepts its download, nor keeps the formatted text of the message it showed.
            pendingPath = null;
            if (imageContainer.getTag() instanceof MediaImageTarget) {
                Glide.with(videoIconView).clear((MediaImageTarget) imageContainer.getTag());
            }
            imageView.setImageBitmap(null);
            imageView.clearColorFilter();
            textView.setTag(R.id.message_id, null);
            // Non-USER_CHAT records, and USER_CHAT records with no details that are not barcodes,
            // show text only. That text is the result path when the log path is empty, or the
            // formatted text otherwise.
            if (messageType != MessageType.USER_CHAT || (details == null && !isBarcode)) {
                imageContainer.setVisibility(View.GONE);
                this.textView.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (TextUtils.isEmpty(message.getLogPath())) {
                    textView.setText(message.getResultPath());
                } else {
                    bindFormattedText(textView, message.getLogPath(), message.getErrorMessage(), message.getParentId());
                }
                return;
            }
            // Barcodes show their result path with a barcode icon to the left and 20 px of
            // padding.
            if (isBarcode) {
                imageContainer.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_barcode, 0, 0, 0);
                textView.setCompoundDrawablePadding(20);
                textView.setText(message.getResultPath());
                return;
            }
            // Attachment rows show a spinner and drop any old click action until the new media is
            // shown.
            textView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(null);

            // With no resolved attachment, no download starts and the progress bar stays visible.
            if (mediaFile != null) {
                startMediaDownload();
            }
        }
    }

    /**
     * Click action for a shown attachment, chosen by one of the four action codes. The message is
     * only used for image display.
     */
    private class AttachmentClickListener implements View.OnClickListener {
        static final int AUDIO_PLAYBACK = 0;
        static final int IMAGE_DISPLAY = 1;
        static final int IMAGE_RESOURCE = 2;
        static final int VIDEO_PLAYBACK = 3;

        ExecutionRecord clickMessage;
        String clickPath;
        int clickAction;

        public AttachmentClickListener(String path, int action, ExecutionRecord message) {
            clickMessage = message;
            clickPath = path;
            clickAction = action;
        }

        /**
         * Viewer intent with the caption title, a sub-text line and the image list. The active
         * team id is passed along.
         */
        private Intent buildCaptionIntent(String caption, String text, ArrayList imageEntries) {
            return new Intent(getActivity(), ImageViewingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .putExtra("caption_msg", caption)
                    .putExtra("caption_sub_text", text)
                    .putExtra("image_paths_array", imageEntries)
                    .putExtra("team_id", executionActivity.getActiveTeam().getId());
        }

        @Override
        public void onClick(View v) {
            // The keyboard is dismissed on every click, including clicks with no path.
            executionActivity.dismissKeyboard();
            if (clickPath == null) {
                return;
            }
            if (clickAction == VIDEO_PLAYBACK) {
                // Elapsed-millisecond time gives a per-click key. The file is registered read-only
                // under it and opened through the provider Uri built from the same key.
                String callKey = String.valueOf(SystemClock.elapsedRealtime());
                Uri fileUri = DirectorContentProvider.buildUri(callKey);
                DirectorContentProvider.registerFile(callKey, clickPath, "r");
                executionActivity.openImage(fileUri);
            } else if (clickAction == IMAGE_DISPLAY) {
                ArrayList imageKeys = new ArrayList();
                // The title comes from the attachment name. Author and date come from the record
                // when there is one.
                String displayCaption = presenter.getAttachmentName(clickPath);
                String author = "";
                long sentDate = -1;
                if (clickMessage != null) {
                    try {
                        // sentDate is read before the user lookup, so a missing user entry still
                        // leaves the date in place while the author stays empty.
                        sentDate = clickMessage.getStartedAt();
                        author = executionActivity.getUserCache().getUserEntry(clickMessage.getEndKey()).info.getDisplayName();
                    } catch (NullPointerException exception) {
                        screenTracker.error(exception);
                    }
                }
                String date = "";
                String time = "";
                // A date is only formatted for a positive timestamp. The default -1 leaves date
                // and time empty.
                if (sentDate > 0) {
                    TimeFormatter.UtcDateInfo dateInfo = new TimeFormatter.UtcDateInfo(sentDate);
                    date = dateInfo.getDateText();
                    time = dateInfo.getTimeText();
                }
                String subText = getString(R.string.photo_caption_sub_text, author, date, time);
                imageKeys.add(clickPath);
                Intent viewIntent = buildCaptionIntent(displayCaption, subText, imageKeys);
                startActivity(viewIntent);
            } else if (clickAction == AUDIO_PLAYBACK) {
                String callKey = String.valueOf(SystemClock.elapsedRealtime());
                Uri fileUri = DirectorContentProvider.buildUri(callKey);
                DirectorContentProvider.registerFile(callKey, clickPath, "r");
                IntentUtils.playAudio(getActivity(), fileUri);
            } else if (clickAction == IMAGE_RESOURCE) {
                ArrayList imageKeys = new ArrayList();
                // The path holds a resource id as text here. A non-numeric value throws
                // NumberFormatException.
                imageKeys.add(Integer.parseInt(clickPath));
                Intent viewIntent = new Intent(getActivity(), ImageViewingActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .putExtra("image_paths_array", imageKeys)
                        .putExtra("image_is_resource", true);
                startActivity(viewIntent);
            }
        }
    }
    private View.OnClickListener sendClickListener = v -> sendTextMessage(v);

    private void refreshMessages() {
        refreshIfNeeded(true, true, true);
    }

    /**
     * Trims the input, so "  ok  " is sent as "ok". Empty text is logged and dropped. The box is
     * cleared before the send is queued, and the send is tracked before the keyboard is hidden.
     */
    private void sendTextMessage(View v) {
        String sendText = messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(sendText)) {
            screenTracker.debug("message is empty");
            return;
        }
        messageInput.setText("");
        queueOutgoingMessage(new OutgoingMessageRequest(executionActivity.getConversationId(), sendText, presenter.getInternalJobId(), null, MessageType.USER_CHAT, null, null, false, true));
        trackingManager.trackMessageSent(presenter.getInternalJobId(), presenter.getInternalJobTimestamp(), getTrackScreenName());
        ViewUtils.hideKeyboard(getView());
    }

    private View.OnClickListener attachClickListener = v -> openMenuOptions(v);

    private void openMenuOptions(View v) {
        executionActivity.showAttachmentMenu(menuCallback);
    }
    /**
     * The IME Done action takes the same send path as the button and consumes the event. Other
     * actions pass through.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(v);
            sendClickListener.onClick(v);
            return true;
        }
        return false;
    };

    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabled on untrimmed length, so spaces alone enable the button, but sendTextMessage
            // then drops them.
            sendButton.setEnabled(s.length() > 0);
        }
    };

    /**
     * Nothing is queued once the fragment is not alive. The handler is read here on the UI thread,
     * so the background step never touches executionActivity, which onDetach sets to null.
     */
    private void queueOutgoingMessage(OutgoingMessageRequest request) {
        if (!isAlive()) {
            return;
        }
        Handler uiHandler = executionActivity.getHandler();
        presenter.postBackground(() -> postOutgoingMessage(request, uiHandler));
    }

    /**
     * Inserts the message first, then replaces any queued refresh with one new post. Several quick
     * sends therefore leave a single pending refresh.
     */
    private void postOutgoingMessage(OutgoingMessageRequest request, Handler uiHandler) {
        if (presenter != null) {
            presenter.insertMessage(request.getConversationId(), request.getMessageText(), request.getOwnerId(), request.getAttachmentPath(), request.getMessageType(), request.getCaption(), request.getSubject(), request.isNotify(), request.isMarkRead());
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(refreshRunnable);
            uiHandler.post(refreshRunnable);
        }
    }

    public static ChatFragment newInstance() {
        ChatFragment fragment = new ChatFragment();
        // The instance is retained across re-creation, so fields and the presenter survive
        // configuration changes while views are rebuilt.
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Read-only jobs disable send, attach and input and clear the hint. Otherwise attach and input
     * are enabled and the background depends on isEditable. The send button is left to the text
     * watcher.
     */
    private void updateInputState() {
        if (executionActivity.isReadOnly()) {
            sendButton.setEnabled(false);
            attachButton.setEnabled(false);
            messageInput.setEnabled(false);
            chatSection.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.pa_grey_300));
            messageInput.setHint("");
            return;
        }
        attachButton.setEnabled(true);
        attachButton.setVisibility(View.VISIBLE);
        messageInput.setEnabled(true);
        messageInput.setHint(getString(R.string.type_something));
        chatSection.setBackgroundColor(ContextCompat.getColor(getActivity(), executionActivity.isEditable()? R.color.pa_grey_300 : R.color.pa_grey_100));
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int type) {
        // Both holders use the same row layout and show or hide parts of it. An unknown type
        // returns null.
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.chat_message_sender, parent, false);
        switch (type) {
            case CMP_SENDER_TYPE_INDEX:
                return new TextMessageViewHolder(rowView);
            case CMP_ROW_TYPE_INDEX:
                return new MediaMessageViewHolder(rowView);
            default:
                return null;
        }
    }

    @Override
    protected int itemViewType(int index) {
        // Reads the record at the index from the presenter. Only a USER_CHAT type picks the media
        // holder.
        ExecutionRecord message = presenter.getMessage(index);
        MessageType type = MessageType.fromValue(message.getAttempts());
        if (type == MessageType.USER_CHAT) {
            return CMP_ROW_TYPE_INDEX;
        } else {
            return CMP_SENDER_TYPE_INDEX;
        }
    }

    @Override
    public void showSaving() {
        ToastUtils.showToastDuration(getString(R.string.operation_failed), Toast.LENGTH_LONG);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder) {
        // The rounded image is cleared on each bind, so a recycled row briefly shows no old
        // picture.
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.image_view_rounded);
        if (image != null) {
            image.setImageDrawable(null);
        }
    }

    @Override
    public void setCodeChecked(int requestCode, boolean isVideo) {
        // A fresh file name gives the photo path. The suffixed path is registered for writing
        // under that name, and its Uri goes to the capture request. The returned intent starts
        // with the caller's request code.
        String fileName = DefaultEndpointProvider.getInstance().generateFileName();
        presenter.setPhotoPath(DefaultEndpointProvider.getInstance().getFilePath(fileName));
        Uri fileUri = DirectorContentProvider.buildUri(fileName);
        DirectorContentProvider.registerFile(fileName, presenter.getPhotoPath() + RAW_EXT, "w");
        executionActivity.requestMediaCapture(fileUri, isVideo, (Object reply) -> {
            startActivityForResultCode(requestCode, (Intent) reply);
        });
    }

    private void startActivityForResultCode(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setItems(List items) {
        // The items passed in are not used. The host shows its cancelled state, and currentIndex
        // is mapped again through resolvePosition.
        executionActivity.showCancelled();
        this.currentIndex = resolvePosition(this.currentIndex);
    }

    @Override
    public void showNoCodes() {
        ArrayList paths = new ArrayList();
        // The viewer result returns as CAPTURE_IMAGE_RESULT_CODE, and handleMediaResult reads the
        // caption from it.
        paths.add(presenter.getPhotoPath() + RAW_EXT);
        startActivityForResult(createImageViewerIntent(paths), CAPTURE_IMAGE_RESULT_CODE);
    }

    @Override
    public void finishSelection() {
        showErrorDialog(getString(R.string.operation_failed), getString(R.string.try_again), null, false);
    }

    @Override
    public List getSelectedCodes() {
        // An empty list is returned once the fragment is not alive, so callers never reach a
        // detached host.
        return isAlive() ? executionActivity.getSelectedCodes() : new ArrayList();
    }

    @Override
    public String getTrackScreenName() {
        return executionActivity.isIssue() ? "Issue_chat" : "Job_chat";
    }

    @Override
    protected JobChatPresenter createPresenter2() {
        // Reads the host's handler and internal job, so it can only run after onAttach has set
        // executionActivity.
        return new JobChatPresenter(this, DatabaseManager.getInstance().getSession(), ThreadPoolTaskExecutor.getInstance(), DefaultEndpointProvider.getInstance(), SecurityPolicy.getInstance(), DocumentsManagerImpl.getInstance(), DirectorApp.getInstance2().getSignalingService(), UserManager.getInstance(), FailsafeRecordsManager.getInstance(), JobManager.getInstance(), TeamInfoManager.getInstance(), executionActivity.getHandler(), DirectorApp.getInstance2().getAnalyticsTracker(), executionActivity.getInternalJob(), new ThemeColors(getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after the fragment is gone are dropped, including their capture
        // paths' use.
        if (!isAlive()) {
            return;
        }
        switch (requestCode) {
            case DRAW_IMAGE_ACTION:
                // Drawing needs both OK and data. Its Uri annotates the stored photo path.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    presenter.annotatePhoto(getContext(), presenter.getPhotoPath(), uri);
                }
                break;
            case CAPTURE_IMAGE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.annotatePhoto(getContext(), presenter.getPhotoPath(), null);
                }
                break;
            case SCAN_CODE_REQUEST_CODE:
                // The scan result is used whenever data is present, whatever the result code.
                if (data != null) {
                    sendBarcodeMessage(data.getStringExtra("scanned_content"), data.getStringExtra("scanned_content_format"));
                } else {
                    screenTracker.warn("null data for barcode");
                }
                break;
            case 13:
            case REQUEST_RECORD_AUDIO:
            case CAPTURE_VIDEO_REQUEST_CODE:
                handleMediaResult(requestCode, resultCode, data);
                return;
            case CAPTURE_IMAGE_RESULT_CODE:
                handleMediaResult(requestCode, resultCode, data);
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    private void handleMediaResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture clears all three pending paths, not only the one for this
        // request.
        if (resultCode != Activity.RESULT_OK) {
            presenter.setPhotoPath(null);
            presenter.setVideoPath(null);
            presenter.setAudioPath(null);
            return;
        }
        if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
            // The path reported by the result replaces the stored video path only when it is
            // non-empty. Otherwise the path set before capture is kept.
            String filePath = StringUtils.resolveMediaPath(data, presenter.getVideoPath());
            if (StringUtils.isNotEmpty(filePath)) {
                presenter.setVideoPath(filePath);
            }
        }
        String description = "";
        // Only the viewer result can carry a caption. Every other result is saved with an empty
        // description.
        if (requestCode == CAPTURE_IMAGE_RESULT_CODE && data.hasExtra(CAPTION_MSG)) {
            description = data.getExtras().getString(CAPTION_MSG, "");
        }
        // The presenter gets the request code, so it knows which pending path to save into the
        // conversation.
        presenter.saveMedia(requestCode, getContext(), executionActivity.getConversationId(), executionActivity.getJobId(), description);
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a BaseExecutionActivity. The cast fails otherwise.
        this.executionActivity = (BaseExecutionActivity) activity;
        this.senderSpan = new TextAppearanceSpan(getActivity(), R.style.textNotImportant);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending paths after super.onCreate, so a capture started before re-creation
        // can still be saved.
        if (savedInstanceState != null) {
            this.presenter.setPhotoPath(savedInstanceState.getString(SAVE_KEY_TAKEN_PHOTO_PATH));
            this.presenter.setVideoPath(savedInstanceState.getString(SAVE_KEY_TAKEN_VIDEO_PATH));
            this.presenter.setAudioPath(savedInstanceState.getString(SAVE_KEY_TAKEN_AUDIO_PATH));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        trackCreateView();
        // Both colours are cached for onTouch's pressed and released tints.
        this.greyDarkColor = ContextCompat.getColor(getActivity(), R.color.pa_grey_800);
        this.greyLightColor = ContextCompat.getColor(getActivity(), R.color.pa_grey_300);
        View rootView = inflater.inflate(R.layout.chat_lyt, container, false);
        this.sendButton = (TextView) rootView.findViewById(R.id.actionSend);
        this.sendButton.setOnClickListener(this.sendClickListener);
        // Stays disabled until the text watcher sees input.
        this.sendButton.setEnabled(false);
        this.sendButton.setOnTouchListener(this);
        this.chatSection = rootView.findViewById(R.id.chatSection);
        this.attachButton = (ImageView) rootView.findViewById(R.id.attach);
        this.attachButton.setOnTouchListener(this);
        this.attachButton.setColorFilter(greyDarkColor);
        this.messageInput = (AtMentionAutoCompleteTextView) rootView.findViewById(R.id.sendBox);
        // Suggestion binder. The generic methods cast to ChatPerson and call the typed helpers.
        // createItem returns null, so free text never becomes an entry.
        this.searchAdapter = new FilterableListAdapter(new FilterableListAdapter.ItemBinder() {
            public View bindPerson(ChatPerson selection, View item, ViewGroup parent) {
                // Reuses the recycled row and inflates only when none is given.
                if (item == null) {
                    item = getActivity().getLayoutInflater().inflate(R.layout.person_description_layout, parent, false);
                }
                final TextView mainText = (TextView) item.findViewById(R.id.tv_person_description_main);
                TextView secondaryText = (TextView) item.findViewById(R.id.tv_person_description_secondary);
                mainText.setText("");
                // User links show their profile when one is found. Other links show "@" plus the
                // label with the span on the first character only, so label "ops" becomes "@ops"
                // with index 0 styled.
                if (selection.getLinkType() == LinkType.USER) {
                    Profile profile = UserManager.getInstance().findUserById(selection.getId());
                    if (profile != null) {
                        ((PeopleDescriptionLayout) item).setProfile(profile);
                    }
                } else {
                    SpannableString name = new SpannableString("@" + selection.label);
                    if (senderSpan != null) {
                        name.setSpan(senderSpan, 0, 1, 0);
                    }
                    mainText.setText(name);
                    secondaryText.setVisibility(View.GONE);
                }
                return item;
            }

            public String textOf(ChatPerson selection) {
                return selection.label;
            }

            public boolean matchesPerson(ChatPerson person, String query) {
                return StringUtils.matchesQuery(person.label, query);
            }

            @Override
            public ChatPerson createItem(String text) {
                return null;
            }

            @Override
            public View bindView(Object item, View convertView, ViewGroup parent) {
                return bindPerson((ChatPerson) item, convertView, parent);
            }

            @Override
            public String toText(Object item) {
                return textOf((ChatPerson) item);
            }

            @Override
            public boolean matches(Object item, String query) {
                return matchesPerson((ChatPerson) item, query);
            }
        }, null, null);
        messageInput.setOnEditorActionListener(editorActionListener);
        messageInput.setAdapter(searchAdapter);
        messageInput.addTextChangedListener(inputTextWatcher);
        messageInput.setOnTouchListener(this);
        attachButton.setOnClickListener(attachClickListener);
        // Loads messages, then starts a sync for this job, whose event 100 triggers further
        // reloads while the fragment is resumed.
        refreshIfAlive();
        SyncService.startSync(executionActivity.getJobId(), false, true);
        if (savedInstanceState != null) {
            // After re-creation, an attach dialog still on screen under tag "5" is pointed at this
            // instance's menu callback.
            AttachDialogFragment dialog = (AttachDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(String.valueOf(5));
            if (dialog != null) {
                dialog.setPresenter(menuCallback);
            }
        }
        String pendingText = executionActivity.getPendingText();
        // Text handed over by the host is placed in the box and sent immediately through the
        // normal send path.
        if (pendingText != null) {
            messageInput.setText(pendingText);
            sendClickListener.onClick(this.sendButton);
        }
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_chat_list);
        setupAutoScroll(this.recyclerView);
        // Runs last, because it needs every input view found above.
        updateInputState();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed. onPause removes it, so a paused chat does not reload on
        // sync.
        EventBus.getInstance().subscribe(100, syncListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unsubscribe(100, syncListener);
    }

    @Override
    public void onDestroy() {
        // The job is only released when the host is not closing and this is its only open count.
        if (!executionActivity.isClosing() && executionActivity.getOpenCount() == 1) {
            releaseJob(this.executionActivity.getJobId());
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared so later callbacks see no host. Methods that may run late check this or isAlive.
        executionActivity = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null paths are stored, so restoring a missing key gives null again.
        String takenPhotoPath = presenter.getPhotoPath();
        if (takenPhotoPath != null) {
            outState.putString(SAVE_KEY_TAKEN_PHOTO_PATH, takenPhotoPath);
        }
        String videoPath = presenter.getVideoPath();
        if (videoPath != null) {
            outState.putString(SAVE_KEY_TAKEN_VIDEO_PATH, videoPath);
        }
        String audioPath = presenter.getAudioPath();
        if (audioPath != null) {
            outState.putString(SAVE_KEY_TAKEN_AUDIO_PATH, audioPath);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == sendButton.getId()) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.pa_grey_300));
            } else {
                sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.pa_grey_800));
            }
        } else if (view.getId() == attachButton.getId()) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                attachButton.setColorFilter(greyLightColor);
            } else {
                attachButton.setColorFilter(greyDarkColor);
            }
        }
        return false;
    }

    @Override
    public void showCodes(List codes, final ChoiceAdapter.ChoiceListener listener) {
        if (executionActivity != null) {
            // Each choice passes its title, not its index, to the listener. Nothing is shown
            // without a host.
            executionActivity.showChoiceDialog(new ChoiceAdapter(codes) {
                @Override
                public void onItemSelected(int itemIndex) {
                    listener.onChoiceSelected(getTitle2(itemIndex));
                }
            });
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // A refresh also reloads the suggestion list and messages.
        reloadMessages();
    }

    @Override
    public void showCancelled() {
        if (executionActivity != null) {
            executionActivity.showCancelled();
        }
    }

    @Override
    public String getScreenName() {
        return "ChatFragment";
    }

    protected void refreshInputState() {
        // Does nothing when the fragment is not alive, since updateInputState reads the host and
        // views.
        if (isAlive()) {
            updateInputState();
        }
    }

    public void reloadMessages() {
        if (isAlive()) {
            // Updates the suggestions from the host's selected codes before asking for a reload,
            // and only while alive.
            searchAdapter.setItems(executionActivity.getSelectedCodes(), null);
            refreshIfNeeded(true, false, false);
        }
    }
}
