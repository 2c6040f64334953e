package logger;

import android.util.Log;

/**
 * Writes SdkLogger's lines to logcat, with the logger's name as the tag. Each method takes the
 * tag first and the message second, as SdkLogger passes them. SdkLogger routes its calls here by
 * these names: logInfo carries its errors, logFatal its info lines and logVerbose its warnings,
 * so each method writes at the level of what it carries.
 */
class DefaultInternalLogger implements InternalLogger {

    private static String tag(String name) {
        return name == null ? "SdkLogger" : name;
    }

    private static void write(int priority, String name, String msg, Throwable throwable) {
        String text = msg == null ? "" : msg;
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag(name), text);
    }

    @Override
    public void logError(String name, String msg, Throwable throwable) {
        write(Log.ERROR, name, msg, throwable);
    }

    @Override
    public void logWarning(String name, String msg) {
        write(Log.WARN, name, msg, null);
    }

    @Override
    public void logWarningWithCause(String name, String msg, Throwable throwable) {
        write(Log.WARN, name, msg, throwable);
    }

    @Override
    public void logInfo(String name, String msg, Throwable throwable) {
        write(Log.ERROR, name, msg, throwable);
    }

    @Override
    public void logDebug(String name, String msg) {
        write(Log.DEBUG, name, msg, null);
    }

    @Override
    public void logVerbose(String name, String msg, Throwable throwable) {
        write(Log.WARN, name, msg, throwable);
    }

    @Override
    public void logFatal(String name, String msg, Throwable throwable) {
        write(Log.INFO, name, msg, throwable);
    }

    @Override
    public void logMessage(String name, String msg) {
        write(Log.INFO, name, msg, null);
    }

    @Override
    public void logFiltered(String name, String msg, Throwable throwable) {
        write(Log.DEBUG, name, msg, throwable);
    }
}
