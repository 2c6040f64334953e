/*
 * Loads a JSON configuration from a fixed file under the app's external files directory, keeps it
 * in memory for typed lookups, and writes replacements back to the same file. One shared instance
 * is created lazily, and a ThreadLocal records which threads have already been through
 * initialization. Reading and saving both depend on hasStoragePermission: without it, loading
 * yields an empty object and saving writes nothing.
 */
package com.wi.director.config;

import android.Manifest;
import android.content.pm.PackageManager;

import com.wi.common.BaseApplication;

import app.rpc.errors.FrameError;

import logger.SdkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.permission.DeviceCheck;
import app.permission.PreAndroid10Check;

import org.json.JSONObject;

import app.resids.FeatureFlags;

import app.util2.FileUtils2;
import app.util2.IoUtils;

import securestore.EncryptedOutputStream;

public class ConfigurationManager {
    private static ConfigurationManager instance;
    final private static SdkLogger logger = new SdkLogger(ConfigurationManager.class);
    /**
     * Computed once when the class loads, so the application context must already be available by
     * then; loading and saving share this exact path.
     */
    private static final String configFilePath = BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() + "/wearable_config_release_prod";
    private static ThreadLocal threadInstance = new ThreadLocal();

    private ConfigurationManager() {
        try {
            loadConfig();
        } catch (Exception e) {
            throw new FrameError("Error in init()");
        }
    }

    /**
     * Holding the class lock makes the null check and the construction atomic, so concurrent first
     * calls from different threads still build a single instance.
     */
    private static synchronized void initThreadInstance() {
        if (instance == null) {
            instance = new ConfigurationManager();
        }
        threadInstance.set(instance);
    }

    public static ConfigurationManager getInstance() {
        // Only the first call on a thread, or the first after clearThreadInstance, takes the lock;
        // every thread gets back the same static instance.
        if (threadInstance.get() == null) {
            initThreadInstance();
        }

        return instance;
    }

    public synchronized void reloadConfig() {
        try {
            loadConfig();
        } catch (Exception e) {
            throw new FrameError("Error in init()");
        }
    }

    private DeviceCheck storageChecker = new PreAndroid10Check();
    private boolean hasStoragePermission() {
        // Because && binds tighter than ||, this is true when isBeforeAndroid10() is false, when
        // debugEnabled is set, or when both READ and WRITE external storage are granted; one
        // permission alone is not enough.
        return !storageChecker.isBeforeAndroid10() ||
                FeatureFlags.debugEnabled ||
                (androidx.core.content.ContextCompat.checkSelfPermission(BaseApplication.getAppContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) &&
                        ((androidx.core.content.ContextCompat.checkSelfPermission(BaseApplication.getAppContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED));
    }

    private void loadConfig() {
        final String config_path = configFilePath;
        final File configFile = new File(config_path);
        if (configFile.exists()) {
            try {
                if (hasStoragePermission()) {
                    // If the read or the parse fails, the error is logged below and config keeps
                    // its previous value, which is null on the first load.
                    config = new JSONObject(IoUtils.readFileToString(configFile));
                } else {
                    config = new JSONObject();
                }
                logger.logWarning("config file read from " + configFile.getAbsolutePath());
            } catch (Exception e) {
                logger.logError(e);
            }
        } else {
            // When the file is missing, config is not assigned, so after a first load every getter
            // returns null.
            configFile.getParentFile().mkdirs();
        }
    }

    public static void clearThreadInstance() {
        threadInstance.remove();
    }

    private JSONObject config;

    public Boolean getBoolean(String param) {
        try {
            // A missing key, a value JSONObject cannot coerce to boolean, or a null config all
            // throw here, and each case becomes a null return.
            return config.getBoolean(param);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized JSONObject getConfig() {
        return config;
    }

    public Long getLong(String param) {
        try {
            return config.getLong(param);
        } catch (Exception ex) {
            return null;
        }
    }

    public String getString(String param) {
        try {
            return config.getString(param);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void saveConfig(JSONObject jsonObj) throws IOException {
        if (!hasStoragePermission()) return;
        final String configString = jsonObj.toString();
        OutputStream output = null;
        try {
            output = new FileOutputStream(new File(configFilePath));
            output.write(configString.getBytes());
            output.write("\n".getBytes());
            EncryptedOutputStream.sync2(output);
        } finally {
            // This runs even when opening or writing throws, so memory holds the new object
            // whether or not the file was written; closeOutput receives null if the stream never
            // opened.
            config = jsonObj;
            FileUtils2.closeOutput(output);
        }
    }

    public static class Properties {
        public static final String BOOTSTRAP_HOST = "bootstrap_host";
        public static final String GATEKEEPER_HOST = "gatekeeper_host";
        public static final String SIGNALING_HOST = "signaling_host";
        public static final String DYNAMIC_LIST_ENABLED = "dynamic_list_enabled";
        public static final String CONDITIONALS_ENABLED = "conditionals_enabled";
        public static final String REGION_ID = "region_id";
        public static final String LAST_LOGIN = "last_login";
        public static final String LAST_LOGIN_TIMESTAMP = "last_login_timestamp";
        public static final String PROBE_URL = "probe_url";
    }
}
