/*
 * Marks one job as timed out in the background: it reads the job id from the worker's input data,
 * stamps the job's timeout with the current time and saves it through the internal job DAO, then
 * deletes the job's filter links and posts an event carrying the id. Any throwable during lookup
 * or save ends the run with a retry, so the whole sequence runs again later.
 */
package com.wi.director.objects

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.jobs2.FilterManager
import app.jobs2.JobManager
import com.wi.director.persistence.db.DatabaseManager
import event.bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JobExpirationWorker(appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val jobId = inputData.getString(INPUT_DATA_JOB_ID)

            try {
                val job = JobManager.getInstance().getJobById(jobId)
                // The timeout is in epoch seconds, not milliseconds; for example 1,700,000,000,123
                // ms becomes 1,700,000,000.
                job?.timeout = System.currentTimeMillis() / 1000
                job?.let { DatabaseManager.getInstance().session.internalJobDao.update(it) }
            } catch (e: Throwable) {
                return@withContext Result.retry()
            }

            // Links are deleted and the event is posted only after the lookup and update above
            // succeeded, or found the job already gone.
            FilterManager.getInstance().deleteLinksForJob(jobId)
            EventBus.getInstance().post(14, jobId)

            return@withContext Result.success()
        }
    }

    companion object {
        /**
         * The enqueuing code must put the job id string in the input data under this key.
         */
        const val INPUT_DATA_JOB_ID = "jobId"
    }
}
