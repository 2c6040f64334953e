/*
 * Declares the storage contract for jobs and their steps, held as FileEntry records in a
 * DaoSession. It covers lookups by job, type, parent, id and user, plus saving, updating, linking
 * and deleting steps. It also covers listing jobs by state (dirty, offline, synced) and removing
 * or downloading files. Only downloadFile and removeDocument declare checked exceptions.
 */
package app.jobs2;

import android.net.Uri;

import app.director.database.DaoSession;
import app.director.database.FileEntry;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.LazyList;

import app.document.Document;

import logger.Trace2;

import api.error.SystemException;

public interface JobStore {

    public List listJobs();

    public FileEntry getStepByType(Document job, String type);

    FileEntry saveStep(FileEntry entry);

    void deleteStep(String cacheId);

    /**
     * The greenDAO LazyList reads entities from an open cursor as they are accessed, so the caller
     * must close it when done.
     */
    public LazyList fetchJobData(String jobId, boolean rendition, boolean documents);

    void downloadFile(Uri uri, String userId, String projectId, Trace2 stepTrace) throws Exception;

    public FileEntry findStep(Document job, String projectId, boolean update, boolean hasRendition);

    public FileEntry getStepByParent(String documentId, String configId);

    /**
     * Removes the document on the server and then on the device; failures surface as SystemException.
     */
    void removeDocument(FileEntry document, String jobId, Trace2 trace) throws SystemException;

    void removeSteps(List<FileEntry> idList, String projectId);

    List getJobSteps(String id);

    List listAllSteps();

    List listDirtyJobs();

    public List listPendingSteps(String jobId);

    DaoSession getDatabase();

    void updateSteps(List jobDocuments, String id);

    Set<String> getStepIds(String jobId, boolean forUpdate);

    void deleteSteps(Set<String> stepIds);

    void linkStep(String cachedId, String modifiedId);

    FileEntry updateStep(FileEntry modifiedEntry);

    FileEntry getStepById(String id);

    FileEntry getLatestStep(String id);

    List listOfflineJobs();

    List listSyncedJobs();

    void deleteJob(String jobId);

    List listStepsByUser(String jobId, String configId);

    List listStepsForJob(String id);

}
