package app.util;

import app.jobs.JobSelectOpts;

/**
 * What the server sends along with a job that the app fetches whole.
 */
public final class FetchOptions {

    private FetchOptions() {
    }

    /**
     * Everything: team, templates, root headers, steps, documents, users, stats, activity,
     * creator, roles, issues, deviations with their counts, and attributes.
     */
    public static final JobSelectOpts DEFAULT = new JobSelectOpts()
            .withIncludeTeam(true)
            .withIncludeTemplate(true)
            .withIncludeRootHeaders(true)
            .withIncludeSteps(true)
            .withIncludeDocuments(true)
            .withIncludeUsers(true)
            .withIncludeStats(true)
            .withIncludeActivity(true)
            .withIncludeTemplates(true)
            .withIncludeCreator(true)
            .withIncludeRoles(true)
            .withIncludeIssues(true)
            .withIncludeDeviationCounts(true)
            .withIncludeDeviations(true)
            .withIncludeAttributes(true);
}
