/*
 * Contract for a log sink that is opened, receives formatted entries with timestamp, tag and
 * level, and can bundle its output into a LogArchive or hand it off for sending. LogArchive pairs
 * a zip with the files packed into it. NoOpLogBackend ignores every call and returns null instead
 * of an archive.
 */
package logger;

import android.content.Context;

import java.io.File;
import java.util.logging.Level;

public interface LogBackend {
    void open();
    void write(long timestamp, String tag, java.util.logging.Level level, String formattedMsg, Throwable throwable);
    LogArchive archiveLogs();
    void sendLogs(Context context, String supportEmail, String subject, String defaultMessage);

    class LogArchive {
        private File zipFile;
        private File[] files;

        public LogArchive(File zipFile, File[] files) {
            this.zipFile = zipFile;
            this.files = files;
        }

        public File getZipFile() { return zipFile; }
    }

    class NoOpLogBackend implements LogBackend {
        @Override public void open() {}
        @Override public LogArchive archiveLogs() { return null; }
        @Override public void sendLogs(Context context, String supportEmail, String subject, String defaultMessage) {}
        @Override public void write(long timestamp, String tag, java.util.logging.Level level, String formattedMsg, Throwable throwable) {}
    }
}
