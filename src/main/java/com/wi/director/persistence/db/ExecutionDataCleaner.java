package com.wi.director.persistence.db;

import app.director.database.DaoSession;

/**
 * Removing a job's execution records, as the job manager asks for it.
 */
public final class ExecutionDataCleaner {

    private ExecutionDataCleaner() {
    }

    /** Drops the user's unsynced execution records of the job. */
    public static void revertJob(DaoSession daoSession, String jobId, String userId) {
        ExecutionDataRepository.deleteDirtyExcept(daoSession, jobId, userId);
    }

    /** Deletes all execution records of the job. */
    public static void deleteJob(DaoSession daoSession, String jobId) {
        ExecutionDataRepository.deleteByClientJobId(daoSession, jobId);
    }
}
