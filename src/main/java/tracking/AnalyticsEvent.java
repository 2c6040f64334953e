package tracking;

import app.jobs.JobType;

/**
 * Analytics events of the app's own work.
 */
public final class AnalyticsEvent {

    private AnalyticsEvent() {
    }

    /**
     * An error report with the job it concerns: the job id goes in the title and the job type in
     * the error context, as the other reports carry them. The setters return this type, so calls
     * can be chained.
     */
    public static class ErrorReport extends EventTrackerBroadcaster.ErrorReport {
        private String stepId;

        public ErrorReport(Throwable ex) {
            super(ex);
        }

        public ErrorReport withCode(String code) {
            setCode(code);
            return this;
        }

        public ErrorReport withJobId(String jobId) {
            setTitle(jobId);
            return this;
        }

        public ErrorReport withJobType(JobType jobType) {
            setErrorContext(jobType);
            return this;
        }

        public ErrorReport setStepId(String stepId) {
            this.stepId = stepId;
            return this;
        }

        public String getStepId() {
            return stepId;
        }

        @Override
        public ErrorReport setFatal(boolean fatal) {
            super.setFatal(fatal);
            return this;
        }

        @Override
        public ErrorReport setDetails(String details) {
            super.setDetails(details);
            return this;
        }

        @Override
        public ErrorReport setCode(String code) {
            super.setCode(code);
            return this;
        }

        @Override
        public ErrorReport setSource(String source) {
            super.setSource(source);
            return this;
        }

        @Override
        public ErrorReport setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public ErrorReport setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public ErrorReport setErrorContext(JobType errorContext) {
            super.setErrorContext(errorContext);
            return this;
        }
    }
}
