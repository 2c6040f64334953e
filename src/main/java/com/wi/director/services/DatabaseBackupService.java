/*
 * Copies a database file to a backup path after it changes, using a 10-second wakeup alarm to
 * debounce changes. scheduleBackup compares the file's modification time with the one recorded at
 * the last backup and, if they differ, sets or resets the alarm. When the alarm fires,
 * DatabaseBackupReceiver starts this service under a wake lock. onHandleIntent then runs
 * performBackup and releases the lock. The scheduler and databaseSource are static, so every
 * service instance shares the same lastModified and alarm.
 */
package com.wi.director.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.wi.common.BaseApplication;
import com.wi.common.logging.Logger;
import com.wi.common.util.FileUtils;
import com.wi.director.DirectorApp;
import com.wi.director.persistence.backup.DatabaseBackupCallback;
import com.wi.director.persistence.backup.DatabaseSource;
import k.c.a.i.a_2;

import java.io.File;

public class DatabaseBackupService extends IntentService implements DatabaseBackupCallback {
    private static Logger LOG = new Logger("DatabaseBackupService");
    private static BackupScheduler scheduler = null;
    /**
     * When this is null, onHandleIntent skips the backup. scheduleBackup requires it to be
     * non-null, because checkAndSchedule dereferences it.
     */
    private static DatabaseSource databaseSource = null;

    public static class DatabaseBackupReceiver extends WakefulBroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent serviceIntent = new Intent(context, DatabaseBackupService.class);
            // The wake lock taken here is held until onHandleIntent calls completeWakefulIntent.
            startWakefulService(context, serviceIntent);
        }
    }

    public DatabaseBackupService() {
        super("DatabaseBackupService");
    }

    /**
     * Created lazily without locking, and kept in a static field so later service instances reuse
     * it.
     */
    private BackupScheduler getScheduler() {
        if (scheduler == null) {
            scheduler = new BackupScheduler();
        }
        return scheduler;
    }

    @Override
    public void scheduleBackup() {
        getScheduler().checkAndSchedule();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (databaseSource != null) {
                getScheduler().performBackup();
            }
        } finally {
            // This runs in finally, so the wake lock is released even when there is no source or
            // the backup throws.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    class BackupScheduler {
        /**
         * A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent each time,
         * so cancel in scheduleDelayed removes the earlier alarm.
         */
        private final PendingIntent alarmIntent;
        private long lastModified = 0;

        private a_2 database;

        protected BackupScheduler() {
            final Context context = BaseApplication.getContext();
            alarmIntent = PendingIntent.getBroadcast(context, 5566123,
                    new Intent(context, DatabaseBackupService.DatabaseBackupReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        private void checkAndSchedule() {
            final File file = new File(databaseSource.getDatabasePath(false));
            // For example, if the last backup saw time T, calls do nothing while the file stays at
            // T. Each call after a change pushes the alarm another 10 s out.
            if (file.lastModified() != lastModified) {
                scheduleDelayed(10000);
            }
        }

        private synchronized void performBackup(){
            final File file = new File(databaseSource.getDatabasePath(false));
            if (file.exists()) {
                // This is recorded before the copy, so a failed copy or a null backup path is not
                // retried until the file changes again.
                lastModified = file.lastModified();
                String backupDbName = databaseSource.getBackupPath();
                if (backupDbName == null) {
                    return;
                }
                File backupFile = new File(backupDbName);
                if (database == null) {
                    database = databaseSource.getDatabase();
                }
                database.i();
                try {
                    FileUtils.copyFile(file, backupFile);
                } catch (Exception ex) {
                    LOG.error(ex);
                } finally {
                    // Being in finally, this call follows i() even when copyFile fails.
                    database.k();
                }
            } else {
                // Resetting to 0 makes the next check schedule a backup as soon as the file
                // reappears with any other timestamp.
                lastModified = 0;
            }
        }

        private void scheduleDelayed(long delay) {
            synchronized (alarmIntent) {
                AlarmManager scheduler = DirectorApp.getInstance().getAlarmManager();
                // Cancelling first ensures only one alarm is pending. It fires delay ms after the
                // current wall-clock time and can wake the device.
                scheduler.cancel(alarmIntent);
                scheduler.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, alarmIntent);
            }
        }
    }
}
