package app.director.database;

/**
 * A person on a job with a role, as the job manager reads it. JobUser, the JOB_USER row, is one.
 */
public interface InternalJobUser {

    String getUserId();

    String getRoleId();

    /** When the user was taken off the job, 0 while still on it. */
    long getRemovedAt();

    /** True while the row was made here and not yet sent to the server. */
    boolean isLocalOnly();

    Profile getProfile();

    ConnectionSettings getRole();
}
