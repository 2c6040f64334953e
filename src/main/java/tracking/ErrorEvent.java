package tracking;

/**
 * Another name under which callers build an error report.
 */
public final class ErrorEvent {

    private ErrorEvent() {
    }

    public static class ErrorReport extends EventTrackerBroadcaster.ErrorReport {
        public ErrorReport(Throwable ex) {
            super(ex);
        }
    }
}
