/*
 * Uploads local document entries on a JobIntentService queue. The static launch methods pack a
 * document id, job id and force flag into an Intent; onHandleWork reads them, returns early when
 * the database is closed or the network is down, and then uploads one document, the pending
 * entries of one job, or every entry from listJobs when neither id is given. Each upload holds a
 * keyed lock on the entry's relative path, reloads the entry, calls MediaUploader and saves the
 * returned name. On failure the document's event is notified, and some failures clear the archived
 * flag so the entry is not retried.
 */
package com.wi.director.persistence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import app.director.database.FileEntry;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.persistence.db.DatabaseManager;

import app.rpc.errors.ParseError;

import api.error.ErrorCode;
import api.error.SystemException;

import logger.LoggerContext;
import logger.SdkLogger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.util2.StringUtils;

import app.director.database.DaoSession;

import sync.DocumentEvent;
import sync.SyncItemBase;

import endpoints.DefaultEndpointProvider;

import event.bus.EventBus;

import app.task.KeyedLocks;

import app.jobs2.DocumentsManagerImpl;

public class DocumentUploadService extends JobIntentService {
    private static final SdkLogger log = new SdkLogger("DocumentUploadService");
    /**
     * Counts DocumentUploadException failures per relative path; a successful upload removes the
     * count, and a count of two marks the entry clean.
     */
    private static final ConcurrentHashMap<String, Integer> corruptionCounts = new ConcurrentHashMap<>();

    public static class DocumentUploadException extends IOException {
        public DocumentUploadException(String reason) {
            super(reason);
        }
    }

    public static void enqueueWork(Bundle extras) {
        Context ctx = BaseApplication.getAppContext();

        Intent intent = new Intent(ctx, DocumentUploadService.class);
        intent.putExtras(extras);
        // Every enqueue uses job id 2000, which JobIntentService uses to group this service's
        // work.
        JobIntentService.enqueueWork(ctx, DocumentUploadService.class, 2000, intent);
    }

    /**
     * Enqueues an upload for a specific document.
     */
    public static void launchDocumentUpload(String docId, String jobId) {
        launchDocumentUploadWithForce(docId, jobId, false);
    }

    /**
     * Enqueues an upload for a specific document.
     */
    public static void launchDocumentUploadWithForce(String docId, String jobId, boolean force) {
        // An empty docId enqueues nothing.
        if (!TextUtils.isEmpty(docId)) {
            log.logDebug("--launchDocumentUploadService:" + docId);

            Bundle extras = new Bundle();
            extras.putString("doc_id", docId);
            extras.putString("doc_job_id", jobId);
            extras.putBoolean("doc_force", force);
            enqueueWork(extras);
        }
    }

    /**
     * Enqueues uploads for the documents of a job.
     */
    public static void launchDocumentUploadForJob(String jobId) {
        if (!TextUtils.isEmpty(jobId)) {
            log.logDebug("--launchDocumentUploadService:" + jobId);

            Bundle extras = new Bundle();
            extras.putString("doc_job_id", jobId);
            enqueueWork(extras);
        }
    }

    private void logDirtyDocument(FileEntry entry, String tail, Exception ex) {
        String command = "Dirty document";

        log.logDebugWithCause(command + " with checksum " + entry.getRelativePath()
                + " and local id " + entry.getTitle() + " " + tail, ex);
    }

    /**
     * Archived set to false means no upload is needed: onHandleWork only uploads an archived entry
     * or, with force, a deleted one. The change is saved right away.
     */
    private void markClean(FileEntry entry) {
        entry.setArchived(false);
        DocumentsManagerImpl.getInstance().saveStep(entry);
    }

    private void reportUploadFailure(DocumentEvent event, Throwable error) {
        if (event != null) {
            // Errors that are not SystemException are wrapped as UNKNOWN_ERROR with the original
            // message; with no event, the error is only logged.
            SystemException failure = error instanceof SystemException
                    ? (SystemException) error
                    : new SystemException(ErrorCode.UNKNOWN_ERROR, error.getMessage(), error.getLocalizedMessage(), null, null);

            event.completeWith(failure);
        }

        log.logError(error);
    }

    private void uploadDocument(FileEntry entry) {
        String path = entry.resolvePath(DefaultEndpointProvider.getInstance());

        // The event is found by the entry's MIME type as the job key and its title as the document
        // key.
        DocumentEvent event = DirectorApp.getInstance2().getSignalingService().forJob(entry.getMimeType())
                .forDocument(entry.getTitle());

        FileEntry actualItem = entry;

        try {
            log.logInfo("Grabbing lock for Document Upload: " + actualItem.getRelativePath());

            // The lock on the relative path keeps two uploads of the same entry from running at
            // once. The entry is reloaded under the lock so the upload uses the stored state, not
            // the copy passed in. The finally block releases the lock whatever happens.
            synchronized (KeyedLocks.getInstance().lock(actualItem.getRelativePath())) {
                actualItem = DocumentsManagerImpl.getInstance().updateStep(actualItem);

                // An entry with a primary name is uploaded and the returned name replaces the old
                // one; an entry without one that is still archived is marked clean so it is not
                // retried.
                if (!TextUtils.isEmpty(actualItem.getPrimaryName())) {
                    String name = MediaUploader.uploadMediaFile(params(path, actualItem, event));

                    actualItem.setArchived(false);
                    actualItem.setPrimaryName(name);
                    actualItem.setDeleted(false);

                    DocumentsManagerImpl.getInstance().saveStep(actualItem);

                    corruptionCounts.remove(actualItem.getRelativePath());

                    EventBus.getInstance().post(112, actualItem);
                } else if (actualItem.isArchived()) {
                    logDirtyDocument(actualItem, "without server ID. Reset dirty and skip further upload.", null);

                    markClean(actualItem);
                }
            }
        } catch (ParseError e) {
            reportUploadFailure(event, e);

            // A parse failure stops retries only when the local file no longer exists; otherwise
            // the entry stays archived for a later run.
            if (!new File(path).exists()) {
                logDirtyDocument(actualItem, "no longer exists. Skip further upload.", null);

                markClean(actualItem);
            }
        } catch (DocumentUploadException e) {
            reportUploadFailure(event, e);

            // For example, the first failure stores 1 and leaves the entry archived; a second
            // failure for the same path stores 2, which reaches the threshold and marks the entry
            // clean.
            Integer count = corruptionCounts.get(actualItem.getRelativePath());
            if (count == null) {
                count = 1;
            } else {
                count++;
            }

            corruptionCounts.put(actualItem.getRelativePath(), count);

            if (count >= 2) {
                logDirtyDocument(actualItem, " corrupted. Skip further upload.", null);

                markClean(actualItem);
            }
        } catch (Exception e) {
            // Other exceptions leave the entry unchanged, so it is tried again on a later run.
            logDirtyDocument(actualItem, " has exception", e);

            reportUploadFailure(event, e);

        } finally {
            log.logInfo("Released lock for Document Upload: " + actualItem.getRelativePath());

            KeyedLocks.getInstance().unlock(actualItem.getRelativePath());
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // skip when the database is not available
        if (!DatabaseManager.isOpen2()) {
            return;
        }

        String docId = intent.getStringExtra("doc_id");
        String jobId = intent.getStringExtra("doc_job_id");
        boolean force = intent.getBooleanExtra("doc_force", false);

        // An event is looked up only when both ids are given; it gets state 0, 2 or 3 when this
        // method stops without uploading.
        SyncItemBase event = null;
        if (StringUtils.isNotEmpty(docId) && StringUtils.isNotEmpty(jobId)) {
            event = DirectorApp.getInstance2().getSignalingService().forJob(jobId)
                    .forDocument(docId);
        }

        if (!DirectorApp.getInstance2().getNetworkMonitor().isConnected()) {
            if (event != null) {
                event.setState(0);
            }

            log.logEvent("onHandleIntent::network not connected, abort sync", new LoggerContext().withActiveNetwork(false));

            return;
        }

        // With no document id, each listed entry goes to uploadDocument, which decides for itself
        // whether to upload it.
        if (TextUtils.isEmpty(docId)) {
            List<FileEntry> jobs;
            if (TextUtils.isEmpty(jobId)) {
                jobs = DocumentsManagerImpl.getInstance().listJobs();
            } else {
                jobs = DocumentsManagerImpl.getInstance().listPendingSteps(jobId);
            }

            for (FileEntry job : jobs) {
                uploadDocument(job);
            }
        } else {
            FileEntry entry = DocumentsManagerImpl.getInstance().getStepById(docId);

            // Without a primary name nothing could be uploaded, so state 2 is set; an entry that
            // is neither archived nor deleted with force set gets state 3.
            if (entry == null || TextUtils.isEmpty(entry.getPrimaryName())) {
                if (event != null) {
                    event.setState(2);
                }
                log.logWarning("Invalid Document with id " + docId);
            } else if (entry.isArchived() || (force && entry.isDeleted())) {
                uploadDocument(entry);
            } else {
                if (event != null) {
                    event.setState(3);
                }

                log.logWarning("Document with id " + docId + " is not dirty");
            }
        }
    }

    /**
     * Maps entry fields, in order, to UploadParams' positional constructor; the true, null, false
     * and -1L arguments are the same for every upload from this class.
     */
    private MediaUploader.UploadParams params(String path, FileEntry entry, DocumentEvent event) {
        return new MediaUploader.UploadParams(path,
                entry.getChecksum(),
                entry.getThumbnailPath(),
                entry.getPrimaryName(),
                entry.getTitle(),
                entry.getRelativePath(),
                entry.getDescription(),
                true,
                event,
                entry.getUpdatedAt(),
                null,
                null,
                false,
                -1L,
                entry.getMimeType()
        );
    }
}
