package app.jobs2;

import android.os.Handler;
import android.os.HandlerThread;

import app.mapping.RequestFactory;
import app.net.NetworkErrors;
import app.net.NetworkManager;
import app.task.KeyedLocks;
import app.template.JobTemplateModular;
import app.util2.StringUtils;
import app.util2.FileUtils2;

import api.error.ErrorCode;
import api.error.SystemException;

import com.wi.common.security.SecurityPolicy;

import do_.d_2;
import do_.k_2;

import fo.TProtocol;

import logger.Cleaner;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Serialization manager for simple objects.
 * Models are kept in a memory cache and stored on disk.
 * <p/>
 * Things to consider:
 * 1. List of a type is stored in directory with key ""
 */
public abstract class ModelCache {

    private static final SdkLogger log = new SdkLogger("SerializationManager");
    protected final androidx.collection.LruCache<String, d_2> memoryCache;
    private Handler handler;
    protected KeyedLocks keyLocks;
    private NetworkManager config;

    protected ModelCache(NetworkManager config) {

        // getVersion() runs from this constructor before subclass fields are initialised, so
        // implementations must not rely on subclass instance state.
        memoryCache = new androidx.collection.LruCache<String, d_2>(getVersion()) {
            @Override
            protected void entryRemoved(boolean evicted, String id, d_2 model, d_2 model2) {
                onRemoved(evicted, id, model, model2);
            }

            // The base removal logic runs first, then only evictions of a non-null model are
            // logged.
            protected void onRemoved(boolean evicted, String id, d_2 model, d_2 model2) {
                super.entryRemoved(evicted, id, model, model2);
                if (evicted && model != null) {
                    log.logInfo(getDisplayName(model) + " removed from the cache");
                }
            }
        };

        keyLocks = new KeyedLocks();
        this.config = config;

        // Each cache owns a background thread named after the concrete class. Its looper backs
        // getHandler.
        HandlerThread handlerThread = new HandlerThread(getClass().getName());
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    static SdkLogger getLog() {
        return log;
    }

    /**
     * Load all of the objects of the type specified on disk.
     *
     * @return The list of objects of type on disk.
     */

    public List loadAllFromDisk() {
        // Keys of a type live under getDir(""). Only subdirectories are treated as keys, and plain
        // files there are skipped.
        String dir = getDir("");
        File[] files = new File(dir).listFiles();
        // listFiles returns null when the directory does not exist yet
        if (files == null) {
            files = new File[0];
        }
        int length = files.length;
        ArrayList allModels = new ArrayList();

        for (int i = 0; i < length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                try {
                    d_2 model = load(file.getName());
                    if (model != null) {
                        allModels.add(model);
                    }
                } catch (Throwable e) {
                    // A failure on one entry is logged and skipped so the rest of the listing
                    // still loads.
                    log.logError(e);
                }
            }
        }

        onLoaded(allModels);
        return allModels;
    }

    protected abstract d_2 fetchModel(String key, k_2 client, Trace2 trace) throws SystemException;

    protected abstract List fetchAll(k_2 client);

    /**
     * Loads an object of the type specified if there is a key, will not refresh.
     *
     * @param key The key for the object.
     * @return The object specified or null if it doesn't exist.
     */
    public final d_2 load(String key) {
        d_2 model;

        try {
            // The per-key lock keeps load and serialize for the same key from interleaving, so a
            // half-written file is never read into memory. unlock sits in finally so the key is
            // released even when reading throws.
            Object objLock = keyLocks.lock(key);

            synchronized (objLock) {
                model = getFromMemory(key);
                if (model == null) {
                    String dir = getDir(key);
                    model = readFromDisk(dir, key);

                    if (model != null) {
                        putInMemory(key, model);
                    }
                }
            }

        } finally {
            keyLocks.unlock(key);
        }
        return model;
    }

    public d_2 readFromDisk(String dirPath, String key) {
        File dir = new File(dirPath);
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        ho.a_2 is = null;

        try {
            InputStream ins = SecurityPolicy.getInstance().openInputStream(file);
            is = new ho.a_2(ins);
            d_2 newModel = newModel();
            newModel.read(createCodec(is));
            return newModel;
        } catch (Exception e) {
            // The file is deleted only for decode (ho.d_2) or IO errors whose message is null or
            // mentions "finalizing cipher". Other failures leave it in place, and every failure is
            // logged and yields null.
            if ((e instanceof ho.d_2 || e instanceof IOException) && (e.getMessage() == null || e.getMessage().contains(
                    "finalizing cipher"))) {
                log.logNotice("Deleting " + key + " since it was corrupted");
                if (!FileUtils2.deletePath(file.getAbsolutePath())) {
                    log.logError(new Exception(getClass().getSimpleName() + " Cache delete failed: "
                            + e.getMessage()));
                }
            }
            log.logError(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    log.logError(e);
                }
            }
        }
        return null;
    }

    /**
     * Saves a model object to disk.
     *
     * @param model The object to serialize.
     * @param key   The key to store the object by.
     */
    protected void serialize(d_2 model, String key) {
        if (model == null) {
            return;
        }

        try {
            Object locker = keyLocks.lock(key);
            synchronized (locker) {
                log.logDebug("SERIALIZING:" + key);

                // When hasFreeMemory reports false for the 5000000 threshold, the whole memory
                // cache is cleared before writing.
                long spaceLeft = 5000000;
                if (!StringUtils.hasFreeMemory(spaceLeft)) {
                    log.logDebug("Clearing Cache on serialize to free memory");
                    memoryCache.evictAll();
                }

                String dir = getDir(key);
                // Disk is written before memory. If writeToDisk throws, the memory copy is left
                // unchanged and the error is only logged, so callers are not told.
                writeToDisk(model, dir, key);

                putInMemory(key, model);
            }

        } catch (Throwable e) {
            log.errorWithCauseMessage("Model serialization error", e);
        } finally {
            keyLocks.unlock(key);
        }
    }

    /**
     * Get the object specified, from the cache unless refresh is set.
     *
     * @param key The key to the object.
     * @return The object of the type specified with the key, or null if it doesn't exist or we don't have access to it.
     * @throws SystemException If there was an error other than that the object didn't exist or we don't have access to it.
     */
    public d_2 get(String key, boolean refresh) throws SystemException {
        try {
            return fetch(key, refresh, null, null);
        } catch (SystemException e) {
            ErrorCode code = e.getErrorCode();
            // Permission and not-found errors become null, and any other SystemException
            // propagates.
            if (code == ErrorCode.INSUFFICIENT_PERMISSIONS || code == ErrorCode.NOT_FOUND) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Fetch a model.
     * <p/>
     * -if NOT force refresh: Trying to get data from cache objects
     * -if the memory cache has data, or the disk copy may be used and exists, it is returned
     * -otherwise the model is fetched from the server and saved
     * -if network error, the disk copy is loaded and the callback, if any, is called
     */
    public d_2 fetch(String key, boolean force, Callback callback, Trace2 trace) throws SystemException {
        d_2 model = null;

        // Memory is checked first. With the default shouldFetchFromServer (false) a memory miss
        // skips the disk and goes to the server.
        if (!force) {
            model = getFromMemory(key);
            if (model != null) {
                Cleaner.finish(trace);
                return model;
            } else if (shouldFetchFromServer(key, trace)) {
                //load from disk instead
                model = load(key);
                if (model != null) {
                    Cleaner.finish(trace);
                    return model;
                }
            }
        }

        //client cache is empty, or force is true
        k_2 client = null;
        // fetchModel runs only when config.isSlow() is true. A transient network error also clears
        // this flag, which later selects the disk fallback and the callback.
        boolean online = config.isSlow();

        SystemException serverException = null;
        if (!StringUtils.isOffline()) {

            try {
                client = createClient(trace);
                if (online) {
                    model = fetchModel(key, client, trace);
                }
                //serialize the model to the mem/disk cache
                if (model != null) {
                    // Templates are stored under internal version followed by id, not getKey.
                    // Version "3" and id "abc" give key "3abc".
                    if (model instanceof JobTemplateModular) {
                        JobTemplateModular template = (JobTemplateModular) model;
                        serialize(model, template.getInternalVersion() + template.getId());
                    } else {
                        saveAll(Collections.singletonList(model), null);
                    }
                }
                log.logDebug("Fetched model " + key);

            } catch (SystemException e) {
                // Permission and not-found errors are held and rethrown after the disk fallback
                // unless a callback is given offline. Other SystemExceptions propagate at once.
                serverException = e;
                ErrorCode code = e.getErrorCode();
                boolean perms = code == ErrorCode.INSUFFICIENT_PERMISSIONS;
                if (perms || code == ErrorCode.NOT_FOUND) {
                    model = null;
                } else {
                    throw e;
                }

            } catch (Throwable t) {
                // Transient network failures are treated as offline, and anything else propagates.
                if (NetworkErrors.isTransientError(t)) {
                    online = false;
                } else {
                    throw t;
                }
            } finally {
                Cleaner.finish(trace);
                RequestFactory.closeQuietly(client);
            }
        }

        if (model == null) {
            ErrorCode code2 = null;
            if (serverException != null) {
                code2 = serverException.getErrorCode();
            }

            boolean perms2 = code2 == ErrorCode.INSUFFICIENT_PERMISSIONS;
            // A forced fetch that reached the server without a permission error drops the memory
            // copy and skips the disk. Every other case falls back to the disk copy.
            if (force && online && !perms2) {
                removeFromMemory(key);
            } else {
                model = load(key);
            }
        }

        //with a callback and no network the callback is notified, otherwise a server error is rethrown
        if (callback != null && !online) {
            callback.onComplete();
        } else if (serverException != null) {
            Cleaner.finish(trace);
            throw serverException;
        }
        Cleaner.finish(trace);
        return model;
    }

    protected abstract int getVersion();

    protected abstract String getDir(String key);

    public d_2 getFromMemory(String key) {
        return memoryCache.get(key);
    }

    public Handler getHandler() {
        return handler;
    }

    protected abstract String getKey(d_2 d_2);

    protected abstract String getDisplayName(d_2 d_2);

    protected abstract k_2 createClient(Trace2 trace);

    protected abstract d_2 newModel();

    /**
     * Reading and writing both use this codec, so an override changes the format of files already
     * on disk.
     */
    protected TProtocol createCodec(ho.c_2 transport) {
        return new fo.b_2(transport);
    }

    @SuppressWarnings("unchecked")
    protected boolean shouldFetchFromServer(String key, Trace2 trace) {
        return false;
    }

    /**
     * Fetch all objects of the type from the server and refresh local data.
     * Falls back to the disk when offline.
     *
     * @return The list of objects from the server of the type specified.
     */

    public List refreshAll() {
        List models;
        // When config.isSlow() is false, the disk contents are returned without contacting the
        // server.
        if (!config.isSlow()) {
            return loadAllFromDisk();
        }
        k_2 client = null;
        try {
            client = createClient(null);
            models = fetchAll(client);
            onLoaded(models);

            //update the user preference with timestamp based on directory path
            String pathForKey = getDir("");
            // The timestamp is recorded before saving and stays set even if individual saves fail.
            UserPreferences.getInstance().setTimestampForKey(pathForKey);
            saveAll(models, null);

        } catch (Throwable e) {
            if (NetworkErrors.isTransientError(e)) {
                return loadAllFromDisk();
            }
            throw e;
        } finally {
            RequestFactory.closeQuietly(client);
        }
        return models;
    }

    protected void putInMemory(String key, d_2 model) {
        memoryCache.put(key, model);
    }

    protected void removeFromMemory(String key) {
        memoryCache.remove(key);
    }

    public final void saveModel(d_2 model) {
        serialize(model, getKey(model));
    }


    protected void writeToDisk(d_2 model, String dirPath, String key) throws IOException {
        File dir = new File(dirPath);
        File file = new File(dir, key);
        ho.a_2 os = null;

        try {
            // On any failure the partial file is deleted and the exception rethrown, so serialize
            // does not put the model in memory.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Directory could not be created");
            }
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("File could not be created");
            }

            OutputStream outs = SecurityPolicy.getInstance().openOutputStream(file);
            os = new ho.a_2(outs);
            model.write(createCodec(os));
        } catch (Exception e) {
            log.errorWithCauseMessage("Failed " + getKey(model), e);
            if (!FileUtils2.deletePath(file.getAbsolutePath())) {
                log.logError(new Exception(getClass().getSimpleName() + " Cache delete failed: " + e.getMessage()));
            }
            throw e;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    log.logError(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected void saveAll(Collection allModels, Trace2 trace) {
        Iterator<d_2> iterator = allModels.iterator();
        while (iterator.hasNext()) {
            try {
                // Each model is saved independently. A failure is logged with the trace context
                // and the remaining models are still saved.
                saveModel(iterator.next());
            } catch (Exception e) {
                log.logErrorWithContext(e, LoggerContext.ofSpan(trace, true));
            }
        }
    }

    @SuppressWarnings("unused")
    protected void onLoaded(List models) {

    }

    /**
     * Fetch callback
     */
    public interface Callback {
        /**
         * Called when a fetch ends without network.
         */
        void onComplete();
    }
}
