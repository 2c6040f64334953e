/*
 * Uploads a document's media to the documents endpoint as one multipart form part, taken from a
 * plain file, an encrypted file or a raw stream. uploadMediaFile copies the source to a sibling
 * "_sync" file under a per-path lock, then hands the copy to uploadToServer. JPEG images are
 * shrunk to the team's photo byte limit during that copy; any other media is copied and read back
 * through SecurityPolicy. uploadToServer picks a body for the inner HttpUploader, which builds the
 * URL, sends the request through a shared OkHttp client and turns the response into returned text
 * or an exception. UploadParams carries the inputs and is updated along the way with the copy's
 * path, checksum and encryption flag.
 */
package com.wi.director.persistence;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.wi.common.BaseApplication;
import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;

import endpoints.EndpointProvider;

import api.error.ErrorCode;
import api.error.SystemException;

import app.http.HttpUtils;

import app.jobs2.TeamInfoManager;

import app.util2.StringUtils;

import app.task.KeyedLocks;

import logger.Cleaner;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import lombok.SneakyThrows;

import app.net.NetworkManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import app.rpc.errors.ParseError;

import sync.DocumentEvent;

import app.util2.FileUtils2;
import util.HexUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

/**
 * Common class to handle basic media upload
 * Requires parameters from the calling classes in order to perform media uploads.
 * <p>
 * Handles image compression as well.
 */
public abstract class MediaUploader {
    /**
     * Shared by the static methods and, through getLog, by HttpUploader.
     */
    private static final SdkLogger log = new SdkLogger("MediaUploader");

    //use this to limit sequential file id access
    private static KeyedLocks fileLocks = new KeyedLocks();

    /**
     * Compression constants
     */
    private static final int MAX_JPEG_COMPRESSION_QUALITY = 100;

    /**
     * Parameters to be specified when uploading media to the server. Media may
     * be specified as a file, a stream/bytes with a length.
     *
     */
    public static class UploadParams {
        /**
         * Replaced by uploadMediaFile with the path of the "_sync" copy; when null, uploadToServer
         * takes the body from stream instead.
         */
        private String filePath;
        private final String mimeType;
        private final String teamId;
        private final String id; //doc id.
        private final String localId;
        /**
         * Overwritten with the hash of the prepared copy unless that hash is empty; sent as the
         * checksum query parameter only when non-empty.
         */
        private String checksum;
        private final String caption;
        private boolean image;
        private final DocumentEvent metadata;
        /**
         * Passed on as the uploader's contentLength, which only feeds the Wi-Created-At header
         * when positive; the body's own length comes from the file, the metadata or streamLength.
         */
        private long size;
        /**
         * Read only when filePath is null; uploadToServer either copies it to a temporary file or
         * streams it directly, and the streaming body closes it after writing.
         */
        private InputStream stream;
        private String fileName;
        /**
         * When true, the file at filePath is opened through SecurityPolicy and streamed;
         * uploadMediaFile sets it to false for JPEG images and true for other media.
         */
        private boolean encrypted;
        /**
         * Zero means the stream's length is unknown, which makes uploadToServer buffer the stream
         * in a temporary cache file; any other value is declared as the body length.
         */
        private long streamLength;
        private final String jobId;


        /**
         * Takes every value positionally; filePath, checksum and encrypted stay mutable and are
         * rewritten by uploadMediaFile before the upload.
         */
        public UploadParams(String filePath, String mimeType, String teamId, String id, String localId, String checksum,
                            String caption, boolean image, DocumentEvent metadata, long size, InputStream stream,
                            String fileName, boolean encrypted, long streamLength, String jobId) {
            this.filePath = filePath;
            this.mimeType = mimeType;
            this.teamId = teamId;
            this.id = id;
            this.localId = localId;
            this.checksum = checksum;
            this.caption = caption;
            this.image = image;
            this.metadata = metadata;
            this.size = size;
            this.stream = stream;
            this.fileName = fileName;
            this.encrypted = encrypted;
            this.streamLength = streamLength;
            this.jobId = jobId;
        }

        public String getCaption() {
            return caption;
        }

        public String getChecksum() {
            return checksum;
        }

        public String getMimeType() {
            return mimeType;
        }

        public long getSize() {
            return size;
        }

        public String getLocalId() {
            return localId;
        }

        public String getId() {
            return id;
        }

        public InputStream getStream() {
            return stream;
        }

        public String getJobId() {
            return jobId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getStreamLength() {
            return streamLength;
        }

        public String getTeamId() {
            return teamId;
        }

        public DocumentEvent  getMetadata() {
            return metadata;
        }

        public boolean isImage() {
            return image;
        }

        public boolean isEncrypted() {
            return encrypted;
        }

        public void setChecksum(String checksum) {
            this.checksum = checksum;
        }

        public void setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

    }

    /**
     * Sets up the appropriate API parameters for uploading a file.
     */
    private static void uploadFile(final MediaUploader.HttpUploader uploader,
                                   final String filePath, final String mimeType,
                                   final String inputFileName, final boolean encrypted, final DocumentEvent metadata, final long size) throws FileNotFoundException {
        File file = new File(filePath);
        // A null inputFileName falls back to the on-disk name, which for copies made by
        // uploadMediaFile ends in "_sync".
        final String fileName = inputFileName == null ? file.getName() : inputFileName;

        if (encrypted) {
            // The uploader owns this stream: storing it in ownedStream lets uploadToServer close
            // it after the request even if writeTo never runs.
            InputStream stream = SecurityPolicy.getInstance().openInputStream(file);
            // The document size from the metadata becomes the declared body length; without
            // metadata or a document it is -1, which OkHttp treats as an unknown length.
            long length = metadata != null && metadata.getDocument() != null ?
                    metadata.getDocument().getSize() : -1;
            uploader.setStreamBody("file", stream, mimeType, fileName, length, size);
            uploader.ownedStream = stream;
        } else {
            // An unencrypted file is read by OkHttp straight from disk, with the body length taken
            // from the file.
            uploader.setFileBody("file", file, mimeType, fileName, size);
        }
    }

    static SdkLogger getLog() {
        return log;
    }

    /**
     * Null-tolerant because Cleaner.startChildSpan may hand back a null span, as uploadToServer's
     * own null check shows.
     */
    private static void closeHandle(Trace2 handle) {
        if (handle != null) {
            handle.close();
        }
    }

    /**
     * Produces the upload copy of a JPEG at output and returns its hash. A file already within
     * targetSize is copied unchanged, e.g. an 800000-byte photo under a 1000000-byte limit.
     * Returns null when compressImage can't open the input, which uploadMediaFile treats as a
     * failed copy.
     */
    private static SecurityPolicy.FileHash compressIfLarger(long targetSize, File input, File output) {
        if (input.length() <= targetSize) {
            return FileUtils2.copyAndHash(input, output);
        }
        //compress image if its too large
        try {
            return compressImage(targetSize, input, output);
        } catch (FileNotFoundException fe) {
            log.logError(fe);
            return null;
        }
    }

    /**
     * Re-encodes the decoded bitmap as JPEG at falling quality until the output fits targetSize or
     * quality drops to 55 or below, keeping the last attempt even if it is still too large. Each
     * pass overwrites output and hashes exactly the bytes written with a fresh MD5 digest, so the
     * returned checksum matches the final file. Any failure while encoding abandons compression
     * and falls back to an unchanged copy of the input.
     */
    private static SecurityPolicy.FileHash compressImage(long targetSize, File input, File output) throws FileNotFoundException {
        int quality = MAX_JPEG_COMPRESSION_QUALITY;
        // Starting from the input's length makes the loop run at least once when called from
        // compressIfLarger, which only gets here for files above targetSize.
        long outputSize = input.length();
        InputStream inStream = SecurityPolicy.getInstance().openInputStream(input);
        Bitmap inBitmap;
        try {
            inBitmap = BitmapFactory.decodeStream(inStream);
        } finally {
            // The decoded bitmap lives in memory, so the source stream can be closed before
            // encoding starts.
            StringUtils.closeQuietly(inStream);
        }
        MessageDigest digest = null;
        boolean outputNotAcceptable = false;
        while (outputSize > targetSize && quality > 55) {
            try (DigestOutputStream out = new DigestOutputStream(new FileOutputStream(output), MessageDigest.getInstance("MD5"))) {
                inBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                digest = out.getMessageDigest();
            } catch (Exception e) {
                log.errorWithCauseMessage("Compressed image error with tag " + input.getName() + " from " + input.length() +
                        " bytes to " + outputSize + " bytes with quality " + quality + " (target size: " + targetSize + " bytes). Skipped.", e);
                outputNotAcceptable = true;
                break;
            }
            outputSize = output.length();
            // Example: at quality 100 with output 1.3 times the target the step is 1, giving 99;
            // at quality 70 with output 1.5 times the target it is 5, giving 65.
            quality -= nextQualityStep(quality, outputSize, targetSize);
        }
        if (!outputNotAcceptable) {
            log.logWarning("Compressed image with tag " + input.getName() + " from " + input.length() +
                    " bytes to " + outputSize + " bytes with quality " + Math.min(quality + 5, 100) + " (target size: " + targetSize + " bytes)");
        }
        // An encoding failure replaces whatever is in output with a plain copy of the input, and
        // that copy's hash is returned instead.
        if (outputNotAcceptable) {
            return FileUtils2.copyAndHash(input, output);
        }

        // digest is set only after a successful pass, so this throws when the loop never ran, e.g.
        // when the input already fits targetSize.
        if (digest == null)
            throw new ParseError("Null messageDigest");
        return new SecurityPolicy.FileHash(HexUtils.toHex(digest.digest()));
    }

    /**
     * Returns how far to lower JPEG quality: 1 above quality 80 with output under 1.5 times the
     * target, 2 above 80 under twice the target, 2 above 60 under 1.2 times, else 5, so cuts are
     * coarse when far from the target. Example: quality 85 with output 2.5 times the target gives
     * 5; quality 70 with output 1.1 times gives 2.
     */
    protected static int nextQualityStep(int quality, long outputSize, long target) {
        if (quality > 80 && outputSize < 1.5 * target) {
            return 1;
        }
        if (quality > 80 && outputSize < 2 * target) {
            return 2;
        }
        if (quality > 60 && outputSize < 1.2 * target) {
            return 2;
        }
        return 5;
    }

    /**
     * Attempts to upload the given file to the server, returning the server-
     * side ID for the new document.
     */
    @SneakyThrows
    public static String uploadMediaFile(UploadParams params) throws DocumentUploadService.DocumentUploadException {
        // Doubles as the copy step's success flag: it is true only when a copy was made, which
        // both allows the upload and tells the outer finally to delete the copy.
        boolean deleteLocalCopyAfterUpload = false;
        Trace2 jobSpan = Tracer.startSpan("MediaUploader")
                .addAttribute("userId", AccountManager.getInstance().getActiveUserId())
                .addAttribute("teamId", AccountManager.getInstance().getTeamId())
                .addMetric("latency", NetworkManager.getInstance().getLatency());
        LoggerContext ctx = LoggerContext.copy(LoggerContext.ofSpan(jobSpan, true)).withTraceMessage();
        try {
            File localFile = new File(params.getFilePath());
            // The source's absolute path is the key for fileLocks, both for the copy step and for
            // the later unlock.
            String id = localFile.getAbsolutePath();
            String targetName = localFile.getAbsolutePath() + "_sync";
            File target = null;
            try {
                try {
                    log.logEvent("acquiring file lock:" + localFile + " copy name =" + targetName, ctx);
                    /* Find and delete the older copied file if it exists,
                     * else create a copy. The copy is deleted when done.
                     * */
                    target = new File(targetName);
                    // A leftover copy from an earlier attempt is removed so the copy below starts
                    // from an empty target.
                    if (target.exists()) {
                        FileUtils2.deletePath(targetName);
                    }
                    // From here on the upload reads the "_sync" copy rather than the original
                    // file.
                    params.setFilePath(targetName);
                    synchronized (fileLocks.lock(id)) {
                        boolean isEncrypted;
                        // Only JPEG images are compressed, and their copy is flagged unencrypted;
                        // any other type is copied by FileUtils2.copyFile and flagged encrypted,
                        // so uploadFile reads it through SecurityPolicy.
                        if (params.isImage() && params.getMimeType().equals("image/jpeg")) {
                            long currentTargetSizeBytes = TeamInfoManager.getInstance().getPhotoMaxBytes(params.getTeamId());
                            SecurityPolicy.FileHash securedFile = compressIfLarger(currentTargetSizeBytes, localFile, target);
                            if (securedFile != null) {
                                deleteLocalCopyAfterUpload = true;
                                // Keeps the caller's checksum when the copy's hash is empty.
                                params.setChecksum(TextUtils.isEmpty(securedFile.checksum) ? params.getChecksum() : securedFile.checksum);
                            } else {
                                deleteLocalCopyAfterUpload = false;
                            }
                            isEncrypted = false;
                        } else {
                            deleteLocalCopyAfterUpload = FileUtils2.copyFile(localFile, target);
                            isEncrypted = true;
                        }
                        params.setEncrypted(isEncrypted);
                    }
                    log.logEvent("freed file lock:" + localFile, ctx);
                } finally {
                    // In a finally so the key is released even when copying throws.
                    fileLocks.unlock(id);
                }

                // A failed copy stops the upload with a ParseError before any request is made; the
                // source file is left untouched.
                if (!deleteLocalCopyAfterUpload) {
                    String msg = "attachment failure, file:" + localFile + " copy failed to " + targetName;
                    log.logVerbose(msg);
                    throw new ParseError(msg);
                }
                return uploadToServer(params, jobSpan);
            } finally {
                // The copy is deleted whether the upload returned or threw; when no copy was made,
                // nothing is deleted.
                if (deleteLocalCopyAfterUpload) {
                    try {
                        if (target != null)
                            FileUtils2.deletePath(target.getAbsolutePath());
                    } catch (Exception e) {
                        log.logError(e);
                    }
                }
            }
        } finally {
            closeHandle(jobSpan);
        }
    }

    /**
     * Sends prepared params and returns the server's response body, or the existing document id
     * after a 409 conflict. The body comes from filePath when set, otherwise from the stream.
     * Analytics record the start with the document id (id, else localId, else empty) and the end
     * with "True" or "False"; the end is not recorded when the upload throws.
     */
    @SneakyThrows
    public static String uploadToServer(MediaUploader.UploadParams params, Trace2 spanHandle) {
        EndpointProvider endpointProvider = DirectorApp.getInstance2().getEndpointProvider();
        final MediaUploader.HttpUploader uploader = new MediaUploader.HttpUploader(endpointProvider.getDocumentsUrl(), params);
        String documentId = StringUtils.isNotEmpty(params.getId()) ? params.getId() : params.getLocalId();
        if (StringUtils.isEmpty(documentId))
            documentId = "";
        // The child span may be null, so it is null-checked before use and closed through
        // closeHandle.
        Trace2 jobSpan = Cleaner.startChildSpan(spanHandle, "UploadMediaToServeer");
        if (jobSpan != null)
            jobSpan.addAttribute("documentId", documentId);
        DirectorApp.getInstance2().getAnalyticsTracker().trackUploadStart(documentId, params.getMimeType(), params.getJobId(), "");
        File file = null;

        if (params.getFilePath() != null) {
            uploadFile(uploader, params.getFilePath(), params.getMimeType(), params.getFileName(), params.isEncrypted(), params.getMetadata(), params.getSize());
        } else if (params.getStreamLength() == 0) {
            // If we don't know the size of the input stream ahead of time, use a
            // temporary file on disk:
            file = File.createTempFile("upload_file", ".tmp", DirectorApp.getInstance2().getCacheDir());
            try {
                FileUtils2.writeStream(params.getStream(), file);
            } catch (Throwable t) {
                if (!file.delete()) {
                    log.logNotice("Cannot delete file: " + file);
                }
                closeHandle(jobSpan);
                throw t;
            }
            uploader.setFileBody("file", file, params.getMimeType(), params.getFileName(), params.getSize());
        } else {
            // If we have a stream of known length, we can stream directly to the server:
            uploader.setStreamBody("file", params.getStream(), params.getMimeType(), params.getFileName(), params.getStreamLength(), params.getSize());
        }

        String result;
        try {
            result = uploader.upload();
        } finally {
            if (file != null && !file.delete()) {
                log.logNotice("Cannot delete file: " + file);
            }
            if (uploader.ownedStream != null) {
                StringUtils.closeQuietly(uploader.ownedStream);
            }
            closeHandle(jobSpan);
        }
        DirectorApp.getInstance2().getAnalyticsTracker().trackUploadEnd(documentId, params.getMimeType(), params.getJobId(), result != null ? "True" : "False");
        return result;
    }

    /**
     * Holds one request's URL, multipart part name, file name and body. setFileBody or
     * setStreamBody must choose the body before upload is called.
     */
    private static class HttpUploader {
        private String partName;
        private String fileName;
        private RequestBody requestBody;
        private long contentLength;
        private InputStream ownedStream;
        private final DocumentEvent uploadTask;

        /**
         * One client serves every upload. With retryOnConnectionFailure off, a connection failure
         * surfaces as an IOException rather than a retry, which a stream body could not replay
         * because it closes its stream after one write.
         */
        private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(400000L, TimeUnit.MILLISECONDS)
                .writeTimeout(400000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();

        /**
         * Set only when params carry a non-empty id; handleErrorResponse needs it to treat a 409
         * as success.
         */
        private String documentId;
        private final String url;
        private final String localId;
        private final String jobId;

        /**
         * Builds the URL once, adding team_id, id, checksum and caption only when non-empty; e.g.
         * with only teamId "t1" set, the URL is basePath with ?team_id=t1 appended.
         */
        public HttpUploader(String basePath, MediaUploader.UploadParams params) {
            uploadTask = params.getMetadata();
            Uri.Builder urlBuilder = Uri.parse(basePath).buildUpon();
            if (StringUtils.isNotEmpty(params.getTeamId()))
                urlBuilder.appendQueryParameter("team_id", params.getTeamId());
            if (StringUtils.isNotEmpty(params.getId())) {
                this.documentId = params.getId();
                urlBuilder.appendQueryParameter("id", this.documentId);
            }
            this.localId = params.getLocalId();
            if (StringUtils.isNotEmpty(params.getChecksum()))
                urlBuilder.appendQueryParameter("checksum", params.getChecksum());
            if (StringUtils.isNotEmpty(params.getCaption()))
                urlBuilder.appendQueryParameter("caption", params.getCaption());
            this.jobId = params.getJobId();
            url = urlBuilder.build().toString();
        }

        // Custom Headers
        private static Request buildRequest(final String url, final ProgressRequestBody body, final long contentLength) {
            // Wi-Created-At carries contentLength when it is positive and an empty value
            // otherwise; the auth token is fetched for each request built.
            return new Request.Builder().header("Authorization", HttpUtils.getAuthToken())
                    .header("Wi-Os-Name", "Android")
                    .header("Wi-Created-At", contentLength > 0 ? String.valueOf(contentLength) : "")
                    .header("Referrer-Policy", "strict-origin")
                    .header("Content-Security-Policy", "frame-ancestors 'none'; default-src https:")
                    .url(url).post(body)
                    .build();
        }

        /**
         * Maps a failed response. A 400 throws DocumentUploadException. A 409 with a known
         * documentId counts as already uploaded, sets the task's state to 3 and returns that id.
         * Anything else, including a 409 without an id, completes the task with an unknown-error
         * SystemException and throws ParseError.
         */
        private String handleErrorResponse(Response response, long startTime) throws DocumentUploadService.DocumentUploadException {
            if (response.code() == 400)
                throw new DocumentUploadService.DocumentUploadException("Error Code 400 : " + response + " for document " + documentId + " (local id " + localId + " for job id " + jobId + ")");
            else if (response.code() == 409 && StringUtils.isNotEmpty(documentId)) {
                // we uploaded this already, got back a Status conflict
                if (uploadTask != null)
                    this.uploadTask.setState(3);
                MediaUploader.getLog().logWarning("Already uploaded: " + documentId + ", got back Status Conflict. Time: " + (System.currentTimeMillis() - startTime) + " ms");
                return documentId;
            } else {
                if (uploadTask != null) {
                    final String errorMessage = BaseApplication.getAppContext().getString(R.string.unknown_error);
                    // complete with unknown error on upload
                    uploadTask.completeWith(new SystemException(ErrorCode.UNKNOWN_ERROR, errorMessage, errorMessage, null, null));
                }
                throw new ParseError("Unexpected code " + response + " for " + url);
            }
        }

        private void reportProgress(int progress) {
            MediaUploader.getLog().logWithMask("Upload Progress " + this.fileName + " : " + progress, 2);
        }

        /**
         * length only feeds the request header; OkHttp takes the body length from the file itself.
         */
        public void setFileBody(String partName, File file, String mimeType, String fileName, long length) {
            this.partName = partName;
            this.fileName = fileName;
            this.contentLength = length;
            this.requestBody = RequestBody.create(MediaType.parse(mimeType), file);
        }

        /**
         * length is the body length reported to OkHttp, while contentLength feeds the header; the
         * body can be written once only, because writeTo closes inputStream.
         */
        public void setStreamBody(final String partName, final InputStream inputStream, final String mimeType, final String fileName,
                                  final long length, long contentLength) {
            this.partName = partName;
            this.fileName = fileName;
            this.contentLength = contentLength;
            this.requestBody = new RequestBody() {
                @Override
                public long contentLength() {
                    return length;
                }

                @Override
                public MediaType contentType() {
                    return MediaType.parse(mimeType);
                }

                @Override
                @SneakyThrows
                public void writeTo(BufferedSink sink) {
                    try {
                        // An empty source fails the request instead of sending a zero-byte part,
                        // and the stream is closed either way.
                        if (0 == sink.writeAll(Okio.source(inputStream)))
                            throw new IOException("Empty File!");
                    } finally {
                        StringUtils.closeQuietly(inputStream);
                    }
                }
            };
        }

        /**
         * Wraps the body in a single form-data part, reports progress through ProgressRequestBody
         * and returns the response text; the task's state is set to 1 before sending and to 3 on
         * success.
         */
        public String upload() throws DocumentUploadService.DocumentUploadException {
            MultipartBody multiPartRequestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(partName, fileName, requestBody)
                    .build();
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(multiPartRequestBody, progress -> reportProgress(progress));

            Request request = buildRequest(url, progressRequestBody, this.contentLength);

            if (uploadTask != null) {
                uploadTask.setState(1);
            }

            String result;
            long time = System.currentTimeMillis();
            log.logWarning("Starting upload: " + time);
            Response response;
            try {
                response = HTTP_CLIENT.newCall(request).execute();
                try {
                    // The whole body is read before the status is checked, so error handling works
                    // from the Response alone.
                    result = response.body().string();
                } finally {
                    StringUtils.closeQuietly(response.body());
                }
            } catch (IOException e) {
                log.logError(e);
                throw new ParseError("IOException: " + e.getMessage());
            }

            if (response.isSuccessful()) {
                if (uploadTask != null) {
                    uploadTask.setState(3);
                }
                log.logWarning("Finishing upload: " + (System.currentTimeMillis() - time) + " ms");
                return result;
            } else {
                return handleErrorResponse(response, time);
            }
        }
    }
}
