/*
 * Picks an HTTP timeout for a request URL. The singleton is created on first use and bound to
 * DefaultEndpointProvider. Requests to the jobs, job templates, template sets or abac endpoints
 * get three minutes, and every other URL gets one minute.
 */
package endpoints;

import app.net.CodeParser;

public class TimeoutPolicy implements CodeParser {
    private static TimeoutPolicy instance;

    private final int defaultTimeoutMillis = 60 * 1_000;
    private final int extendedTimeoutMillis = 3 * 60 * 1_000;

    private EndpointProvider endpoints;

    private TimeoutPolicy(EndpointProvider endpoints) {
        this.endpoints = endpoints;
    }

    public static TimeoutPolicy getInstance() {
        if (instance == null) {
            instance = new TimeoutPolicy(DefaultEndpointProvider.getInstance());
        }

        return instance;
    }

    @Override
    public int parse(String url) {
        if (url == null) {
            return defaultTimeoutMillis;
        }

        // Substring matching, so sub-paths also qualify. Example: base X with X/api/jobs/42
        // contains the jobs URL and gets 180000 ms.
        if (url.contains(endpoints.getJobsUrl()) || url.contains(endpoints.getJobTemplatesUrl())
                || url.contains(endpoints.getTemplateSetsUrl())
                || url.contains(endpoints.getAbacUrl())) {
            return extendedTimeoutMillis;
        }

        return defaultTimeoutMillis;

    }
}
