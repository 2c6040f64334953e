package app.director.database;

/**
 * A person on a job as the record mapper reads it. JobUser, the JOB_USER row, is one.
 */
public interface TeamMember {

    /** The row id. */
    String getName2();

    /** The job id. */
    String getEmail();

    /** The role. */
    ConnectionSettings getSettings();

    /** The user's profile. */
    Profile getIssue();
}
