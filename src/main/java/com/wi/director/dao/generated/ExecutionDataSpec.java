package com.wi.director.dao.generated;

/**
 * A job row as the job list reloads it. InternalJob, the JOB row, is one.
 */
public interface ExecutionDataSpec {

    /** Reloads the row from the database (see InternalJob.delete). */
    void delete();

    /** True once the job is completed. */
    boolean hasParent();

    String getId();

    String getDescription();

    boolean isArchived();
}
