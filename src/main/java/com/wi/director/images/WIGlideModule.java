/*
 * Serves documents and their thumbnails to Glide from local storage, downloading them on demand.
 * applyOptions gives Glide a disk cache that stores nothing, and registerComponents maps
 * MediaKeyModel to InputStream through ThumbnailModelLoader. That loader picks
 * DocumentThumbnailFetcher when the model has a FileEntry and LocalThumbnailFetcher otherwise;
 * both share ThumbnailDataFetcher.loadData, which opens an app resource, a local file or a video
 * thumbnail and calls fetchDocumentRecord or fetchDocument when the file is absent. For full files
 * those two methods first rename a file saved under its id to its checksum name, then
 * downloadIfMissing fetches it, with each check-and-write done while synchronized on the object
 * KeyedLocks gives for the checksum, id or path.
 */
package com.wi.director.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.persistence.DirectorContentProvider;

import endpoints.EndpointProvider;

import app.director.database.FileEntry;

import app.document.Document;

import app.util2.FileUtils2;
import app.util2.ProgressListener;

import endpoints.DefaultEndpointProvider;

import media.MediaKeyModel;

import logger.Cleaner;
import logger.SdkLogger;
import logger.ServiceIdentity;
import logger.Trace2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import sync.SyncHelper;
import sync.SyncItem;

import app.task.KeyedLocks;

import tracking.EventTracker;
import tracking.EventTrackerBroadcaster;

import app.util2.StringUtils;

import android.media.MediaMetadataRetriever;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class WIGlideModule implements com.bumptech.glide.module.GlideModule {
    private static final SdkLogger logger = new SdkLogger(WIGlideModule.class.getName());
    /**
     * Looked up once during class initialization and used for every download error report.
     */
    private static final EventTracker appSettings = DirectorApp.getInstance2().getAnalyticsTracker();
    /**
     * get never returns a file and put never writes, so no cached entry is ever stored or found
     * through this factory.
     */
    private static final DiskCache nullDiskCacheFactory = new com.bumptech.glide.load.engine.cache.DiskCacheAdapter() {
        @Override
        public File get(Key key) {
            return null;
        }

        @Override
        public void put(Key key, DiskCache.Writer writer) {
            // nothing is written to the disk cache
        }
    };
    /**
     * Each call hands back the one no-op cache above; applyOptions installs this factory.
     */
    private static final DiskCache.Factory diskCacheFactory = WIGlideModule::getNullDiskCacheFactory;

    static SdkLogger getLogger() {
        return logger;
    }

    /**
     * The target path comes from the MD5 checksum; for example checksum "ab12" with a thumbnail
     * requested but no thumbnail id resolves to getFilePath("ab12", false), the full file. An
     * empty checksum leaves the file null, and downloadIfMissing then keys its lock by the
     * document id.
     */
    public static void fetchDocument(Document entity, ProgressListener listener, SyncItem syncItem, boolean thumbnail, Trace2 mtr) {
        // Priority for thumbnails is given to md5 checksum file
        // Move the Id File to md5 Checksum file if not already present and there is one
        // Then check if the file is present, if not try downloading it

        String checksum = entity.getMd5Checksum();
        if (!thumbnail) {
            moveExistingFile(entity.getId(), "", checksum);
        }
        if (thumbnail && StringUtils.isEmpty(entity.getThumbnailId())) {
            thumbnail = false;
        }
        File file = null;
        if (StringUtils.isNotEmpty(checksum)) {
            file = new File(getFilePath(checksum, thumbnail));
        }
        downloadIfMissing(entity.getId(), file, listener, syncItem, thumbnail, checksum, "", mtr);
    }

    /**
     * Same flow as fetchDocument for a FileEntry: the relative path acts as checksum, the primary
     * name as id, the title as fallback id, and the owner decides whether a thumbnail exists. A
     * null or deleted record returns without touching the sync item or listener, and no trace
     * parent is passed on.
     */
    public static void fetchDocumentRecord(FileEntry record, ProgressListener listener, SyncItem syncItem, boolean thumbnail) {
        if (record == null || record.isDeleted()) {
            return;
        }
        String checksum = record.getRelativePath();
        if (!thumbnail) {
            moveExistingFile(record.getPrimaryName(), record.getTitle(), checksum);
        }
        if (thumbnail && StringUtils.isEmpty(record.getOwner())) {
            thumbnail = false;
        }
        File file = null;
        if (StringUtils.isNotEmpty(checksum)) {
            file = new File(getFilePath(checksum, thumbnail));
        }
        downloadIfMissing(record.getPrimaryName(), file, listener, syncItem, thumbnail, checksum, record.getTitle(), null);
    }

    /**
     * SneakyThrows lets the caught Throwable be rethrown at the end without declaring it.
     */
    @SneakyThrows
    private static void downloadIfMissing(String id, File file, ProgressListener listener, SyncItem syncItem, boolean thumbnail, String checksum, String fallbackId, Trace2 mtr) {
        Trace2 record = Cleaner.startChild(mtr, "GlideModule_CheckAndDownloadFile");
        // Quick check before locking: when the file is already there, the listener is notified and
        // the sync item is set to state 3 without taking any lock.
        if (file != null && file.exists()) {
            postStatus(id, listener);
            if (syncItem != null && syncItem.getState() != 3) {
                syncItem.setState(3);
            }
            finishTask(record);
            return;
        } else {
            // While the file is absent the sync item is put in state 1; it moves to 3 only after a
            // successful pass under the lock.
            if (syncItem != null && syncItem.getState() != 1) {
                syncItem.setState(1);
            }
        }
        // The id used in the URL falls back to fallbackId, and the lock key falls back to that id,
        // so a document with no checksum still gets a lock key.
        if (TextUtils.isEmpty(id)) {
            id = fallbackId;
        }
        if (record != null) {
            record.putAttribute("documentId", id);
        }
        if (TextUtils.isEmpty(checksum)) {
            checksum = id;
        }

        Throwable error = null;
        boolean done = false;
        try {
            logger.logDebug("Grabbing Lock for file for checksumOrId : " + checksum);
	        //noinspection SynchronizationOnLocalVariableOrMethodParameter
	        synchronized(KeyedLocks.getInstance().lock(checksum)) {
                logger.logDebug("Grabbed Lock for file for checksumOrId : " + checksum);
                if (file != null && file.exists()) {
                    logger.logDebug("File already Exists: " + id + " checksumOrId " + checksum);
                    postStatus(id, listener);
                    done = true;
                } else if ((file == null || !file.exists()) && DirectorApp.getInstance2().getServiceHost().isReachable()) {
                    logger.logDebug("Trying to get document from mothership checksumOrId : " + checksum);
                    // Example: id "d7" with thumbnail true requests the documents endpoint, then
                    // the separator, "d7" and "?thumbnail=true".
                    String endpoint = DefaultEndpointProvider.getInstance().getDocumentsEndpointUrl(), thm = thumbnail ? "?thumbnail=true" : "";
                    FileUtils2.download(endpoint + File.separator + id + thm, file, 263, listener, record);
                    postStatus(id, listener);
                    done = true;
                }
            }
        } catch (Throwable err) {
            error = err;
        } finally {
            // Runs on every path, so each lock call above is matched by unlock and the trace is
            // finished even when the download throws.
            logger.logDebug("Released Lock for file for checksumOrId: " + checksum);
            KeyedLocks.getInstance().unlock(checksum);
            finishTask(record);
        }

        // A failure is logged, passed to SyncHelper for the sync item, reported to analytics with
        // the id as detail, and then rethrown to the caller.
        if (error != null) {
            logger.logError(error);
            SyncHelper.handleSyncError(syncItem, error, null, null);
            appSettings.reportError(new EventTrackerBroadcaster.ErrorReport(error).setSource("err_download_doc").setDetails(id));
            throw error;
        } else {
            if (syncItem != null && done) {
                syncItem.setState(3);
            }
        }
    }

    /**
     * Returns one frame of the video, at most 512 pixels on its longer side, or null if no frame
     * could be read. With fromSettings the file is registered with DirectorContentProvider under a
     * key built from elapsedRealtime and read through that content URI; otherwise it is read by
     * absolute path.
     */
    public static Bitmap extractVideoFrame(File mediaFile, boolean fromSettings) {
        Bitmap bitmap = null;
        Uri uri = null;
        if (fromSettings) {
            String path = String.valueOf(SystemClock.elapsedRealtime());
            uri = DirectorContentProvider.buildUri(path);
            DirectorContentProvider.registerFile(path, mediaFile.getAbsolutePath(), "r");
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            if (!fromSettings) retriever.setDataSource(mediaFile.getAbsolutePath());
            else retriever.setDataSource(DirectorApp.getInstance2(), uri);
            // A negative time lets the retriever return any frame it treats as representative.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (Exception e) {
            logger.logError(e);
        }

        if (bitmap != null) {
            // Example: a 1920x1080 frame gives ratio 512/1920, about 0.267, so it is scaled to
            // 512x288; a 400x300 frame is left as it is.
            int maxSize = 512;
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int maxLen = Math.max(width, height);
            if (maxLen > maxSize) {
                float ratio = (float) maxSize / maxLen;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * ratio), Math.round(height * ratio), true);
            }
        }
        return bitmap;
    }

    private static void finishTask(ServiceIdentity record) {
        if (record != null) {
            record.finish();
        }
    }

    /**
     * Picks the thumbnail or full-file location from the endpoint provider for the same id or
     * checksum.
     */
    public static String getFilePath(String fileIdOrChecksum, boolean thumbnail) {
        EndpointProvider endpointProvider = DefaultEndpointProvider.getInstance();
        return thumbnail ? endpointProvider.getThumbnailPath(fileIdOrChecksum) : endpointProvider.getFilePath(fileIdOrChecksum);
    }

    @SneakyThrows
    static File createVideoThumbnailFile(File file, boolean fromSettings) throws FileNotFoundException {
        String filenameNoExt = file.getName();
        String ext2[] = filenameNoExt.split("\\.");
        File thumbnail = new File(DefaultEndpointProvider.getInstance().getThumbnailPath(ext2[0]));
        File raw = new File(file.getParent(), ext2[0] + "_thumbnail_raw" + (ext2.length == 1 ? "" : ext2[1]));

        // Sync critical section
        try {
            logger.logDebug("Grabbing lock for Video ThumbNail : " + thumbnail.getAbsolutePath());
	        //noinspection SynchronizationOnLocalVariableOrMethodParameter
	        synchronized(KeyedLocks.getInstance().lock(thumbnail.getAbsolutePath())){
	            // Rechecked under the lock so two loads of the same video do not both write the
	            // thumbnail.
	            if (thumbnail.exists()) {
                    return thumbnail; // already done
                }
	            Bitmap bitmap = extractVideoFrame(file, fromSettings);
	            if (bitmap == null)
	                throw new FileNotFoundException("Couldn't create thumbnail for " + file.toString());
	            FileOutputStream fs = null;
	            try {
                    fs = new FileOutputStream(raw);
                    // The frame is written as JPEG at quality 40 to the raw file beside the
                    // source, and SecurityPolicy.secureFile then produces the thumbnail file from
                    // it.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fs);
                    SecurityPolicy.getInstance().secureFile(raw, thumbnail);
                } finally {
                    // Closing is attempted even if compress or secureFile threw; a close failure
                    // is only logged.
                    if (fs != null) {
                        try {
                            fs.close();
                        } catch (Exception e) {
                            logger.logError(e);
                        }
                    }
                }
            }
        } finally {
            logger.logDebug("Released lock for Video ThumbNail : " + thumbnail.getAbsolutePath());
            KeyedLocks.getInstance().unlock(thumbnail.getAbsolutePath());
        }
        return thumbnail;
    }

    private static void notifyStatus(ProgressListener listener, String id) {
        listener.onMessage(id);
    }

    private static DiskCache getNullDiskCacheFactory() {
        return nullDiskCacheFactory;
    }

    /**
     * Moves an existing file so it lives under idTo, returning true only when a rename succeeded.
     * With idTo set, the source is the file for idFrom, or for idFrom2 when that one is absent,
     * and an existing target makes it a no-op. With idTo empty and idFrom2 set, the file for
     * idFrom is moved to idFrom2 instead. Example: fetchDocument passes the document id, "" and
     * the checksum, so a file saved under the id takes the checksum name.
     */
    public static boolean moveExistingFile(String idFrom, String idFrom2, String idTo) {
        if (StringUtils.isNotEmpty(idTo)) {
            File to = new File(getFilePath(idTo, false));
            try {
                //noinspection SynchronizationOnLocalVariableOrMethodParameter
                synchronized (KeyedLocks.getInstance().lock(idTo)) {
                    if (to.exists()) {
                        return false; // no op
                    }
                    File from = new File(getFilePath(idFrom, false));
                    if (!from.exists()) {
                        if (StringUtils.isNotEmpty(idFrom2)) {
                            from = new File(getFilePath(idFrom2, false));
                        }
                    }
                    if (from.exists()) {
                        if (from.renameTo(to)) {
                            return true;
                        }
                    }
                }
            } finally {
                KeyedLocks.getInstance().unlock(idTo);
            }
            return false;
        } else if (StringUtils.isNotEmpty(idFrom2)) {
            File to = new File(getFilePath(idFrom2, false));
            try {
                //noinspection SynchronizationOnLocalVariableOrMethodParameter
                synchronized (KeyedLocks.getInstance().lock(idFrom2)) {
                    if (to.exists() || !StringUtils.isNotEmpty(idFrom)) {
                        return false; // no op|| not valid other item to replace with
                    }
                    File from = new File(getFilePath(idFrom, false));
                    if (from.exists()) {
                        if (from.renameTo(to)) {
                            return true;
                        }
                    }
                }
            } finally {
                KeyedLocks.getInstance().unlock(idFrom2);
            }
        }
        return false;
    }

    private static void postStatus(String fileName, ProgressListener listener) {
        if (listener != null) {
            // The listener runs later on the main handler's thread, not on the download thread,
            // and receives the document id.
            DirectorApp.getInstance2().getMainHandler().post(() -> notifyStatus(listener, fileName));
        }
    }

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // ARGB_8888 becomes the default decode format, and with the no-op disk cache decoded
        // results are not kept on disk between loads.
        builder.setDefaultRequestOptions((RequestOptions) new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        builder.setDiskCache(diskCacheFactory);
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor());
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
        // Appended, so any loaders registered earlier for MediaKeyModel are tried first.
        registry.append(MediaKeyModel.class, InputStream.class, new ThumbnailModelLoader.Factory());
    }

    public static class ThumbnailModelLoader implements ModelLoader {
        @Override
        public boolean handles(Object model) {
            // Every model passed in is cast to MediaKeyModel and accepted.
            return canHandle((MediaKeyModel) model);
        }

        public boolean canHandle(MediaKeyModel model) {
            return true;
        }

        @Override
        public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
            return buildLoadData((MediaKeyModel) model, width, height, options);
        }

        /**
         * A model with a FileEntry is loaded from that entry, and otherwise from its Document; the
         * model itself is passed as the source key of the load.
         */
        public ModelLoader.LoadData buildLoadData(MediaKeyModel model, int width, int height, Options options) {
            ThumbnailDataFetcher fetcher;
            if (model.getFileEntry() != null) {
                fetcher = new DocumentThumbnailFetcher(model.getFileEntry(), model.isThumbnail());
            } else {
                fetcher = new LocalThumbnailFetcher(model.getDocument(), model.isThumbnail());
            }
            return new ModelLoader.LoadData(model, fetcher);
        }

        public static class Factory implements ModelLoaderFactory {
            @Override
            public ModelLoader build(MultiModelLoaderFactory multiFactory) {
                return new ThumbnailModelLoader();
            }

            @Override
            public void teardown() {
            }
        }
    }

    /**
     * Reads a FileEntry: the relative path is the file key and the cache key, and the owner field
     * plays the thumbnail id, so hasChecksum is true only when the owner is non-empty.
     */
    public static class DocumentThumbnailFetcher extends ThumbnailDataFetcher {
        DocumentThumbnailFetcher(FileEntry model, boolean allowCache) {
            super(model, allowCache);
        }

        @Override
        public Class getDataClass() {
            return InputStream.class;
        }

        @Override
        protected void downloadSource() {
            // Goes through fetchDocumentRecord with no listener or sync item, passing allowCache
            // as the thumbnail flag.
            fetchDocumentRecord((FileEntry) model, null, null, allowCache);
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        protected String getFileKey() {
            return ((FileEntry) model).getRelativePath();
        }

        @Override
        public String getCacheKey() {
            return getFileKey();
        }

        @Override
        protected String getMimeType() {
            return ((FileEntry) model).getChecksum();
        }

        @Override
        protected String getChecksum() {
            return ((FileEntry) model).getOwner();
        }

        @Override
        protected boolean hasChecksum() {
            return StringUtils.isNotEmpty(((FileEntry) model).getOwner());
        }
    }

    /**
     * Reads a Document: the MD5 checksum is the file key and the cache key, and the thumbnail id
     * decides hasChecksum.
     */
    public static class LocalThumbnailFetcher extends ThumbnailDataFetcher {
        LocalThumbnailFetcher(Document model, boolean allowCache) {
            super(model, allowCache);
        }

        @Override
        public Class getDataClass() {
            return InputStream.class;
        }

        @Override
        protected void downloadSource() {
            // allowCache is passed as the thumbnail flag, with no listener, sync item or trace.
            fetchDocument((Document) model, null, null, allowCache, null);
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        protected String getFileKey() {
            return ((Document) model).getMd5Checksum();
        }

        @Override
        public String getCacheKey() {
            return getFileKey();
        }

        @Override
        protected String getMimeType() {
            return ((Document) model).getMimeType();
        }

        @Override
        protected String getChecksum() {
            return ((Document) model).getThumbnailId();
        }

        @Override
        protected boolean hasChecksum() {
            return StringUtils.isNotEmpty(((Document) model).getThumbnailId());
        }
    }

    /**
     * Loading logic shared by both fetchers; subclasses supply the keys, the MIME type and the
     * download step. loadData may return without calling the callback when the fetcher is
     * cancelled or the model is null.
     */
    public static abstract class ThumbnailDataFetcher implements DataFetcher {
        protected Object model;
        protected boolean allowCache;
        /**
         * Holds only the stream opened last, which is the one cleanup closes.
         */
        private InputStream stream;
        private boolean cancelled = false;

        ThumbnailDataFetcher(Object model, boolean allow) {
            this.model = model;
            this.allowCache = allow;
        }

        private InputStream bitmapToStream(Bitmap bitmap) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // Bitmap.compress ignores the quality value for PNG. The stream is kept so cleanup() can
            // close it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bao);
            byte[] bitmapdata = bao.toByteArray();
            return stream = new ByteArrayInputStream(bitmapdata);
        }

        private InputStream openSecureStream(File file) throws FileNotFoundException {
            return stream = new BufferedInputStream(SecurityPolicy.getInstance().openInputStream(file));
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    getLogger().logError(e);
                }
            }
        }

        @Override
        public void cancel() {
            // Read only at the start of loadData, so a load already past that check runs to
            // completion.
            cancelled = true;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback callback) {
            if (cancelled) return;

            if (model != null) {
                int resourceId = 0;
                boolean isResource = true;
                try {
                    // A cache key that parses as an int, such as "12345", is taken as an Android
                    // resource id and decoded from the app's resources; any other key, null
                    // included, goes down the file path.
                    resourceId = Integer.parseInt(getCacheKey());
                } catch (Exception e) {
                    isResource = false;
                }

                if (isResource) {
                    final Bitmap bitmap = BitmapFactory.decodeResource(DirectorApp.getInstance2().getResources(), resourceId);
                    callback.onDataReady(bitmapToStream(bitmap));
                } else {
                    String checksumOrId = getFileKey();
                    // The thumbnail path is used only when a thumbnail id exists and allowCache is
                    // set; otherwise the full file path is used.
                    File resourceFile = new File(getFilePath(checksumOrId, hasChecksum() && allowCache));
                    boolean video = "video/mp4".equals(getMimeType());
                    if (video) {
                        File file = resourceFile;
                        // Example: ".../x" becomes ".../x_thumb", and a path already ending in
                        // "_thumb" is kept.
                        if (!file.getAbsolutePath().endsWith("_thumb")) {
                            file = new File(file.getAbsolutePath() + "_thumb");
                        }
                        try {
                            if (file.exists()) {
                                callback.onDataReady(openSecureStream(file));
                                return;
                            } else {
                                // The source video path is the resource path with every "_thumb"
                                // removed.
                                File original = new File(resourceFile.getAbsolutePath().replace("_thumb", ""));
                                if (original.exists()) {
                                    callback.onDataReady(openSecureStream(createVideoThumbnailFile(original, true)));
                                    return;
                                } else if (StringUtils.isEmpty(getChecksum())) {
                                    allowCache = false;
                                    try {
                                        downloadSource();
                                        callback.onDataReady(openSecureStream(createVideoThumbnailFile(original, true)));
                                        return;
                                    } catch (Throwable e) {
                                        getLogger().logError(e);
                                        callback.onLoadFailed(new RuntimeException(e));
                                        return;
                                    }
                                } else {
                                    // Otherwise the "_thumb" path becomes the target, and the
                                    // common code below downloads it if absent.
                                    resourceFile = file;
                                }
                            }
                        } catch (Exception e) {
                            getLogger().logError(e);
                            callback.onLoadFailed(new RuntimeException(e));
                            return;
                        }
                    }

                    try {
                        // An absent file is fetched through the subclass first; a failed download
                        // or open reaches onLoadFailed wrapped in a RuntimeException.
                        if (!resourceFile.exists()) {
                            downloadSource();
                        }
                        callback.onDataReady(openSecureStream(resourceFile));
                        return;
                    } catch (Throwable e) {
                        getLogger().logError(e);
                        callback.onLoadFailed(new RuntimeException(e));
                    }
                }
            }
        }

        protected abstract void downloadSource();

        protected abstract String getMimeType();

        protected abstract String getChecksum();

        protected abstract boolean hasChecksum();

        protected abstract String getFileKey();

        public abstract String getCacheKey();
    }

}
