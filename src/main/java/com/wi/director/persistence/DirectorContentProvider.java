/*
 * Serves registered local files to other apps through content URIs: callers register an id with a
 * path, access mode and optional MIME type in a static map, and openFile, getFile and getType find
 * the entry by the URI's last path segment. openFile checks the requested mode against the
 * registered one and returns a descriptor, in most cases from SecurityPolicy. The map is static
 * and lasts only as long as the process, so saveUrlMap writes it to the "cp_urlmap" preferences,
 * and restoreUrlMap, called from onCreate, reads it back into an empty map and then clears the
 * stored copy. Code that reads or changes the map or its entries locks on the map.
 */
package com.wi.director.persistence;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.wi.common.security.SecurityPolicy;

import logger.SdkLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.ProviderContract;
import app.util2.StringUtils;

public class DirectorContentProvider extends ContentProvider {
    private static final SdkLogger log = new SdkLogger(DirectorContentProvider.class);

    /**
     * Keyed by the id that ends a content URI and shared by the static and instance methods below.
     */
    private static final HashMap<String, PathEntry> urlMap = new HashMap<>();
    private static final List<String> pendingFiles = new ArrayList<>();
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Both patterns map to code 1, the only code the other methods accept.
        uriMatcher.addURI("com.wi.director.provider", "mixpool/file/*", 1);
        uriMatcher.addURI("com.wi.director", "/external_files/Logs/*", 1);
    }

    /**
     * One registration per id; wasOpenedInReadWriteMode and modeReadCount change as openFile runs,
     * and both are saved and restored with the other fields.
     */
    private static class PathEntry {
        String path;
        String mode;
        String mimeType;
        boolean wasOpenedInReadWriteMode;
        int modeReadCount; // number of read-only opens
    }

    public static void registerFile(String id, String fileName, String mode) {
        registerFileEntry(id, fileName, mode, null);
    }

    /**
     * Replaces any earlier entry with the same id, which also resets its read-write flag and read
     * count to false and 0.
     */
    public static void registerFileEntry(String id, String fileName, String mode, String mimeType) {
        synchronized (urlMap) {
            PathEntry entry = new PathEntry();
            entry.path = fileName;
            entry.mode = mode;
            entry.mimeType = mimeType;
            urlMap.put(id, entry);
        }
    }

    /**
     * Resolves a URI to its registered File without opening it or checking the mode; an unmatched
     * URI or an unknown id throws IllegalArgumentException, where openFile throws
     * FileNotFoundException for an unknown id.
     */
    public static File getFile(Uri uri) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("openFile: Unsupported URI:" + uri);
        }
        String id = uri.getLastPathSegment();
        PathEntry f;
        synchronized (urlMap) {
            f = urlMap.get(id);
        }
        if (f == null || f.path == null) {
            String msg = "openFile: path not found:" + id;
            log.logVerbose(msg);
            throw new IllegalArgumentException(msg);
        }
        return new File(f.path);
    }

    @Override
    public boolean onCreate() {
        // Refills the map from preferences so that URIs handed out before the process died still
        // resolve.
        restoreUrlMap(getContext());
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        log.logDebug("openFile:" + uri + " mode = " + mode);
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("openFile: Unsupported URI:" + uri);
        }

        String id = uri.getLastPathSegment();
        PathEntry f;
        synchronized (urlMap) {
            f = urlMap.get(id);
        }

        if (f == null || f.path == null) {
            String msg = "openFile: path not found:" + id;
            log.logVerbose(msg);
            throw new FileNotFoundException(msg);
        }
        // The requested mode string must contain the registered mode unless the entry has been
        // opened read-write before. For example, registered "r" with "rw" asked passes, registered
        // "w" with "r" asked is let through by the inner test, and registered "r" with "w" asked
        // throws.
        if (!mode.contains(f.mode) && !f.wasOpenedInReadWriteMode) {
            if (!("w".equals(f.mode) && "r".equals(mode))) {
                String msg = "file mode is different: m=" + f.mode + " asked = " + mode + " id = " + id;
                log.logVerbose(msg);
                throw new FileNotFoundException(msg);
            }
        }
        // The flag is never reset here, so later opens skip the mode check above and later "r"
        // opens get a plain read-only descriptor below.
        if (mode.contains("r") && mode.contains("w")) {
            synchronized (urlMap) {
                f.wasOpenedInReadWriteMode = true;
            }
        }

        ParcelFileDescriptor pfd = null;
        File file = new File(f.path);
        // Only an exact "r", in any case, takes this branch; it counts the open and checks that
        // the file exists before anything is opened.
        if ("r".equalsIgnoreCase(mode)) {
            boolean needActualFileOpen = false;
            synchronized (urlMap) {
                f.modeReadCount++;
                if (f.modeReadCount > 1 && android.os.Build.VERSION.SDK_INT == 28 &&
                        "samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                    // repeated read-only opens on Samsung API 28 get a plain read-only descriptor
                    needActualFileOpen = true;
                }
            }

            if (!file.exists()) {
                String msg = "file does not exist:" + id;
                log.logVerbose(msg);
                throw new FileNotFoundException(msg);
            }
            // These cases open the file directly as read-only without going through
            // SecurityPolicy; every other request falls through to the policy call with the
            // requested mode.
            if (f.wasOpenedInReadWriteMode || needActualFileOpen) {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        try {
            // Any failure here, checked or not, is logged and rethrown as IllegalStateException
            // rather than FileNotFoundException.
            pfd = SecurityPolicy.getInstance().openFileDescriptor(file, mode);
        } catch (Throwable t) {
            log.logError(t);
            throw new IllegalStateException(t);
        }
        return pfd;
    }

    /**
     * The id appended here is read back as the last path segment by getFile, openFile and getType,
     * so it must be the same id that was passed to registerFileEntry.
     */
    public static Uri buildUri(String id) {
        return Uri.withAppendedPath(ProviderContract.CONTENT_URI, id);
    }

    /**
     * Restores only into an empty map; if entries already exist, the process kept its state and
     * the stored copy is just cleared. Each stored value is a set of "field#value" strings, values
     * that are not sets are skipped, and an entry is dropped unless it has both a name and a mode.
     * The preferences are cleared once the loop ends, so a saved map is restored at most once.
     * Errors are logged and not rethrown.
     */
    public static void restoreUrlMap(Context context) {
        try {
            SharedPreferences si = context.getSharedPreferences("cp_urlmap", Context.MODE_MULTI_PROCESS);
            synchronized (urlMap) {
                if (urlMap.size() > 0) {
                    log.logDebug("no need to restore, process still alive");
                    si.edit().clear().apply();
                    return;
                }
                Map<String, ?> all = si.getAll();

                for (String key : all.keySet()) {
                    Object o = all.get(key);
                    if (!(o instanceof Set)) {
                        continue;
                    }
                    Set set = (Set) o;
                    PathEntry f = new PathEntry();
                    for (String o2 : (Set<String>)set) {
                        if (o2.startsWith("name#")) {
                            f.path = o2.substring("name#".length());
                            log.logDebug("name = " + f.path);
                            continue;
                        }
                        if (o2.startsWith("mode#")) {
                            f.mode = o2.substring("mode#".length());
                            log.logDebug("mode = " + f.mode);
                            continue;
                        }
                        if (o2.startsWith("mimetype#")) {
                            f.mimeType = o2.substring("mimetype#".length());
                            log.logDebug("mimeType = " + f.mimeType);
                            continue;
                        }
                        if (o2.startsWith("wasOpenedInReadWriteMode#")) {
                            // Boolean's string constructor gives true only for "true", ignoring
                            // case; any other text gives false.
                            f.wasOpenedInReadWriteMode =
                                    new Boolean(o2.substring("wasOpenedInReadWriteMode#".length()));

                            log.logDebug("wasOpenedInReadWriteMode = " + f.wasOpenedInReadWriteMode);
                            continue;
                        }
                        if (o2.startsWith("modeReadCount#")) {
                            // Text that is not a whole number throws NumberFormatException, which
                            // goes to the outer catch: entries already added stay in the map and
                            // the preferences are not cleared.
                            f.modeReadCount = Integer.parseInt(o2.substring("modeReadCount#".length()));
                            log.logDebug("modeReadCount = " + f.modeReadCount);
                            continue;
                        }

                    }

                    if (f.path != null && f.mode != null) {
                        urlMap.put(key, f);
                    }
                }
                if (all.size() > 0) {
                    log.logDebug("restored url map from si");
                }
                si.edit().clear().apply();
            }
        } catch (Throwable ex) {
            log.logError(ex);
        }
    }

    /**
     * Writes each entry under its id as a set of "field#value" strings, the format restoreUrlMap
     * parses. A null mimeType is left out, while a null path or mode is written as the text
     * "null". An empty map clears the stored copy, but a non-empty map only overwrites its own
     * keys and does not remove stored keys that are absent from it.
     */
    public static void saveUrlMap(Context context) {
        try {
            synchronized (urlMap) {
                SharedPreferences si = context.getSharedPreferences("cp_urlmap", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor edit = si.edit();
                if (urlMap.size() > 0) {
                    for (String k : urlMap.keySet()) {
                        PathEntry f = urlMap.get(k);
                        Set<String> s = new HashSet<>();
                        s.add("name#" + f.path);
                        s.add("mode#" + f.mode);
                        if (f.mimeType != null) {
                            s.add("mimetype#" + f.mimeType);
                        }
                        s.add("wasOpenedInReadWriteMode#" + f.wasOpenedInReadWriteMode);
                        s.add("modeReadCount#" + f.modeReadCount);
                        edit.putStringSet(k, s);
                    }
                    log.logDebug("saving url to path map");
                } else {
                    edit.clear();
                }
                edit.apply();
            }
        } catch (Throwable ex) {
            log.logError(ex);
        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // An unmatched URI gets null; a matched URI with no entry, or with an empty MIME type,
        // gets the fixed item type below.
        if (uriMatcher.match(uri) != 1) {
            return null;
        }
        String id = uri.getLastPathSegment();
        synchronized (urlMap) {
            PathEntry f = urlMap.get(id);
            if (f != null && StringUtils.isNotEmpty(f.mimeType)) {
                return f.mimeType;
            }
            return "vnd.android.cursor.item/vnd.com.wi.mixpool.file_data";
        }
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
