/*
 * Buffers log lines in memory and writes them to text files in the app's private .logs directory,
 * then zips those files for sending by email. write posts each entry to a background handler
 * thread, which takes a pooled LogEntry and flushes the queue to the current PrintWriter when 128
 * entries pile up or every five minutes while open. Entries stay queued until open has succeeded.
 * archiveLogs flushes, rolls over to a new file and zips the whole directory, and sendLogs
 * attaches that zip to a send intent. With the debug flag on no handler exists, so write discards
 * every entry.
 */
package logger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.resids.FeatureFlags;
import com.wi.director.R;
import app.util2.IoUtils;
import app.util2.ToastUtils;

import com.wi.common.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class FileLogger implements LogBackend {
    private static final SdkLogger LOG = new SdkLogger("FileLoggerImpl");

    private File logDirectory = null;
    private PrintWriter writer;
    /**
     * True only while a writer is ready; flushes and the periodic task both check it.
     */
    private AtomicBoolean opened = new AtomicBoolean(false);
    private AtomicBoolean archiving = new AtomicBoolean(false);
    /**
     * Makes cleanupOldLogs prune at most once per instance.
     */
    private boolean directoryChecked = false;

    // buffering related
    private Handler handler;
    /**
     * Queue size at which enqueueEntry flushes at once instead of waiting for the timer.
     */
    private int flushThreshold = 128;
    private LinkedList<LogEntry> pendingEntries = new LinkedList<>();
    /**
     * Reset entries kept for reuse, so logging does not allocate a new LogEntry for every line.
     */
    private LinkedList<LogEntry> entryPool = new LinkedList<>();

    public FileLogger() {
        // The handler and its thread exist only when the debug flag is off; otherwise write drops
        // entries and no flush timer runs.
        if (!FeatureFlags.debugEnabled) {
            HandlerThread ht = new HandlerThread("FileLoggerImpl");
            ht.start();
            this.handler = new Handler(ht.getLooper());
        }
    }

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flushPending();

            // repeat task as long as FileLogger is open and there is a handler
            if (handler != null && opened.get()) {
                // 5 * 60 * 1000 is 300000 ms, five minutes; the chain ends once closeWriter clears
                // opened.
                handler.postDelayed(this, 5 * 60 * 1000);
            }
        }
    };

    private synchronized void flushPending() {
        PrintWriter flushWriter = writer;

        // When skipped, entries stay in pendingEntries for a later flush.
        if (!archiving.get()  && opened.get() && flushWriter != null) {
            boolean stop = false;
            int errCount = 0;

            // The size is read once, so entries requeued during this pass are not retried until
            // the next one.
            int toFlush = pendingEntries.size();
            for (int i = 0; i < toFlush; i++) {
                LogEntry entry = pendingEntries.poll();
                if (entry != null) {
                    try {
                        // Flush buffers
                        entry.writeTo(flushWriter);
                        // Flushed after each entry, so lines already written reach the file even
                        // if a later entry fails.
                        flushWriter.flush();
                    } catch (Exception ex) {
                        LOG.errorWithCauseMessage(ex.getMessage(), ex);
                        BaseApplication.getInstance().getSession().recordException(ex);

                        errCount++;
                        // Ten failures in one pass end the pass and the rest stay queued.
                        if (errCount >= 10) {
                            stop = true;
                        }
                        entry.incrementRetryCount();
                        // entries out of retries fall through and go back to the pool
                        boolean requeued = entry.getRetryCount() < 3;
                        if (requeued) {
                            pendingEntries.add(entry);
                        }
                        if (stop) {
                            break;
                        }
                        if (requeued) {
                            continue;
                        }
                    }

                    // return entry to pool
                    entry.reset();
                    entryPool.add(entry);
                }
            }
        }
    }

    private File newLogFile() {
        cleanupOldLogs();

        // Named by the current time in epoch milliseconds plus .txt, so names order by creation
        // time.
        String nameStr = System.currentTimeMillis() + ".txt";
        return new File(getLogDirectory(), nameStr);
    }

    private File getLogDirectory() {
        if (logDirectory == null) {
            // Resolved once from the app's private files directory and cached.
            logDirectory = new File(BaseApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separatorChar + ".logs");
        }
        return logDirectory;
    }

    private Uri getFileUri(Context ctx, File file) {
        // Content URI through the FileProvider, so the receiving mail app can read a file from
        // private storage.
        return FileProvider.getUriForFile(ctx, "com.wi.director", file);
    }

    private void cleanupOldLogs() {
        // once per session
        if (directoryChecked) {
            return;
        }

        File logsDir = getLogDirectory();
        // A directory created just now has nothing to prune; this return skips setting
        // directoryChecked, so the next call checks again.
        if (!logsDir.exists() && logsDir.mkdirs()) {
            return;
        }

        File[] logs = logsDir.listFiles();

        final int sizeThreshold = 5 * 1024 * 1024;
        final int maxFiles = 20;
        // Pruning only starts when there are more than three files.
        if (logs != null && logs.length > 3) {
            // Newest first, because compareByLastModified compares f2 to f1.
            Arrays.sort(logs, (f1, f2) -> compareByLastModified(f1, f2));

            long totalSize = 0;
            for (int i = 0; i < logs.length; i++) {
                totalSize += logs[i].length();
                // Walking newest to oldest with a running size, a file is deleted once the total
                // passes 5 MiB or its index reaches 20; e.g. with 25 small files the five oldest
                // go, and the file that pushes the total over the limit is deleted too.
                if ((totalSize > sizeThreshold || i >= maxFiles) && !logs[i].delete()) {
                    LOG.logNotice("Failed to delete empty log file " + logs[i].getName());
                }
            }
        }

        directoryChecked = true;
    }

    private void enqueueEntry(final long timestamp, final String tag, final Level level, final String logMsg, final Throwable throwable) {
        synchronized (this) {
            // Reuses a pooled entry when there is one; populate also resets its retry count.
            LogEntry entry = entryPool.poll();
            if (entry == null) {
                entry = new LogEntry();
            }
            pendingEntries.add(entry.populate(timestamp, tag, level, logMsg, throwable));

            // Runs on the handler thread with this lock held, and flushPending, also synchronized,
            // re-enters it without blocking.
            if (pendingEntries.size() >= flushThreshold) {
                flushPending();
            }
        }
    }

    private static int compareByLastModified(File f1, File f2) {
        return Long.compare(f2.lastModified(), f1.lastModified());
    }

    private void openWriter() throws IOException {
        // Cleared first so flushes skip while the writer is set up; it stays false if the file
        // cannot be created.
        opened.set(false);

        cleanupOldLogs();

        // setup writer
        if (writer == null) {
            File logFile = newLogFile();
            if (!logFile.exists() && !logFile.createNewFile()) {
                return;
            }
            // Append mode, so an existing file of that name is extended, not truncated.
            FileOutputStream fos = new FileOutputStream(logFile, true);
            writer = new PrintWriter(fos);
        }
        opened.set(true);

        if (handler != null) {
            // Schedules the first periodic flush; flushTask reschedules itself after that.
            handler.postDelayed(flushTask, 5 * 60 * 1000);
        }
    }

    @Override
    public synchronized void open() {
        try {
            openWriter();
        } catch (IOException ex) {
            LOG.errorWithCauseMessage(ex.getMessage(), ex);
            BaseApplication.getInstance().getSession().recordException(ex);
        }
    }

    @Override
    public void sendLogs(Context ctx, String supportEmail, String emailSubject, String emailMessage) {
        // Archiving runs on the calling thread and rotates the current file before the zip is
        // attached.
        final LogArchive logs = archiveLogs();
        if (logs == null || logs.getZipFile() == null) {
            ToastUtils.showToastDuration(ctx.getString(R.string.send_logs_failed), Toast.LENGTH_SHORT);
            return;
        }

        Intent email = new Intent(Intent.ACTION_SEND);
        // Falls back to a fixed support address when none is given.
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{TextUtils.isEmpty(supportEmail) ? "android-support@vendor.example" : supportEmail});
        if (!TextUtils.isEmpty(emailSubject)) {
            email.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        }
        if (!TextUtils.isEmpty(emailMessage)) {
            email.putExtra(Intent.EXTRA_TEXT, emailMessage);
        }
        email.putExtra(Intent.EXTRA_STREAM, getFileUri(ctx, logs.getZipFile()));

        email.setData(Uri.parse("mailto:"));
        email.setType("message/rfc822");

        // Shows a chooser with an empty title so the user picks which app sends the zip.
        ctx.startActivity(Intent.createChooser(email, ""));
    }

    @Override
    public void write(final long timestamp, final String tag, final Level level, final String logMsg, final Throwable throwable) {
        Handler h = handler;
        if (h != null) {
            // Enqueueing runs on the handler thread, so the caller does not take the lock or touch
            // the disk.
            h.post(() -> enqueueEntry(timestamp, tag, level, logMsg, throwable));
        }
    }

    /**
     * Does not send archived logs
     *
     * @return LogArchive if archived successfully
     */
    @Override
    public synchronized LogArchive archiveLogs() {
        // Pending entries reach the current file before it is closed.
        flushPending();

        // Cleared again in the finally block, including on the early null returns.
        archiving.set(true);
        closeWriter();
        // Reopening creates a new timestamped file, so the old file is complete and the new,
        // nearly empty one is also zipped.
        open();

        try {
            // create logs directory if it doesn't already exist
            File logsDir = new File(BaseApplication.getAppContext().getExternalFilesDir(null) + "/Logs");
            if (!logsDir.exists() && !logsDir.mkdirs()) {
                return null;
            }

            File[] files = getLogDirectory().listFiles();
            if (files == null || files.length == 0) {
                return null;
            }

            File zipFile = new File(logsDir, System.currentTimeMillis() + ".zip");
            // Every file in the private log directory goes into one zip named by epoch
            // milliseconds; the source files are not deleted here.
            IoUtils.zipFiles(files, zipFile);

            // if zip has no content, throw it away
            if (zipFile.length() <= 0) {
                if (!zipFile.delete()) {
                    LOG.logNotice("Failed to delete empty log file " + zipFile.getName());
                }
                return null;
            }

            return new LogArchive(zipFile, files);
        } finally {
            archiving.set(false);
        }
    }

    public synchronized void closeWriter() {
        try {
            // Cleared before closing so the flush task stops rescheduling and flushes skip the
            // closed writer.
            opened.set(false);
            if (writer != null) {
                writer.close();
                writer = null;
            }
        } catch (Exception ex) {
            LOG.errorWithCauseMessage(ex.getMessage(), ex);
        }
    }
}
