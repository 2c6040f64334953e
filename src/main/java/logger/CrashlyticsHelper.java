/*
 * Sends app state and log lines to Firebase Crashlytics once initialize has run. initialize stores
 * user id, device, environment, version and firmware keys, installs a chaining crash handler, and
 * only then sets the enabled flag. log, recordException and logLifecycleEvent forward to
 * Crashlytics only while that flag is set, so calls made before a successful initialize are
 * dropped; logLifecycleEvent still writes its local warning. setCustomKey and setUserId bypass the
 * flag and call Crashlytics directly. trackEvent adapts LifecycleTracker events by matching
 * constant names.
 */
package logger;

import android.content.Context;

import app.http.HttpUtils;
import app.resids.FeatureFlags;
import app.util2.AppInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper utility class to manage Firebase Crashlytics state configuration and logging.
 */
public class CrashlyticsHelper implements LifecycleTracker {
    protected static final SdkLogger LOG = new SdkLogger("CrashlyticsHelper");
    /**
     * Set only at the end of a successful initialize and never cleared in this class.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    public void installUncaughtHandler() {
        // Captured before replacement so the new handler can hand the crash on to whatever handler
        // was installed earlier.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {

                // Log the uncaught exception
                String errName = "FATAL_CRASH_WI";
                // Logged first because the delegated handler may end the process.
                LOG.errorWithCauseMessage(errName, throwable);

                // Additional Debug Logging
                if (FeatureFlags.debugEnabled) {
                    System.out.println(errName + ": " + throwable.toString());
                    throwable.printStackTrace();
                }
                // Then let the normal crash handler do it's thing
                defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Constant names must match those of LifecycleTracker.Event, because trackEvent converts by
     * name.
     */
    public enum LifecycleEvent {
        ACTIVITY_ON_CREATE,
        ACTIVITY_ON_START,
        ACTIVITY_ON_RESUME,
        ACTIVITY_ON_RESTART,

        ACTIVITY_ON_DESTROY,
        ACTIVITY_ON_STOP,
        ACTIVITY_ON_PAUSE,

        FRAGMENT_ON_ATTACH,
        FRAGMENT_ON_CREATE,
        FRAGMENT_ON_CREATE_VIEW,
        FRAGMENT_ON_ACTIVITY_CREATED,
        FRAGMENT_ON_START,
        FRAGMENT_ON_RESUME,

        FRAGMENT_ON_PAUSE,
        FRAGMENT_ON_STOP,
        FRAGMENT_ON_DESTROY_VIEW,
        FRAGMENT_ON_DESTROY,
        FRAGMENT_ON_DETACH,

        FRAGMENT_ON_SAVE_INSTANCE_STATE,
    }

    public void initialize(Context ctx, String environmentName,
                           String customer, String buildInfo) {

        // An exception anywhere before enabled.set leaves Crashlytics logging disabled; the
        // failure is only logged locally.
        try {
            // Sync App device info to crashlytics logs
            String deviceId = AppInfo.getDeviceId();
            com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(customer);
            crashlytics.setCustomKey("deviceId", deviceId);
            crashlytics.setCustomKey("environment", environmentName);
            crashlytics.setCustomKey("versionCode", String.valueOf(AppInfo.getVersionCode()));

            // Get the fw version
            try {
                // Failures reading the model are caught here so that the handler install and
                // enabling below still run.
                String firmware = HttpUtils.getDeviceModel();
                if (firmware != null)
                    crashlytics.setCustomKey("firmware", firmware);
            }
            catch (Throwable t) {
                LOG.logError(t);
            }

            // Install Our handler
            installUncaughtHandler();

            // Enabled only after the handler is installed, so the build message below is the first
            // line that reaches Crashlytics through log().
            enabled.set(true);

            // Log the build
            String msg = "Jenkins Build : " + buildInfo;
            log(msg);

        }
        catch (Exception e) {
            LOG.logError(e);
        }

    }

    public void log(String logMsg) {
        if (enabled.get()) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logMsg);
        }
    }

    public void recordException(Throwable t) {
        if (enabled.get()) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    public void logLifecycleEvent(LifecycleEvent event, String lifecycleClazz) {
        // E.g. ACTIVITY_ON_RESUME for MainActivity gives MainActivity::ACTIVITY_ON_RESUME.
        String fullLog = lifecycleClazz + "::" + event;

        // Always written to the local log as a warning, whether or not Crashlytics is enabled.
        LOG.logWarning(fullLog);

        // Log to Crashlytics
        if (enabled.get()) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(fullLog);
        }
    }

    @Override
    public void trackEvent(LifecycleTracker.Event event, String screenName) {
        // valueOf throws IllegalArgumentException when the event name has no LifecycleEvent
        // constant of the same name.
        logLifecycleEvent(LifecycleEvent.valueOf(event.name()), screenName);
    }

    public void logMessage(String logMsg) {
        log(logMsg);
    }

    public void setCustomKey(String k, String v) {
        // Unlike log, this and setUserId do not check the enabled flag.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey(k, v);
    }

    public void setUserId(String customer) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(customer);
    }

}
