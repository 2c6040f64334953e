/*
 * When a user is logged in, checks for the latest notification and, if the user preference allows,
 * removes orphaned job references; the work runs on JobIntentService's background queue.
 */
package com.wi.director.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.wi.director.DirectorApp;

import app.jobs2.JobReferenceCache;
import app.jobs2.UserPreferences;

public class DatabaseCleanupService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {

        if(DirectorApp.getInstance2().getAccountManager().isLoggedIn()) {
            DirectorApp.getInstance2().getSyncCoordinator().checkLatestNotification();

            if(UserPreferences.getInstance().shouldRunReferenceCleanup()){
                JobReferenceCache.getInstance().removeOrphans();
            }
        }
    }

    public static void enqueueCleanup(Context context, Intent intent) {
        // Every enqueue for this class uses job id 1000, since JobIntentService needs one stable
        // id per service class.
        JobIntentService.enqueueWork(context, DatabaseCleanupService.class, 1000, intent);
    }
}
