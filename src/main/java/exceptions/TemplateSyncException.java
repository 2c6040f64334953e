package exceptions;

/**
 * Templates or steps that were added offline did not all reach the server's copy of the job, so
 * their local records must not be dropped yet.
 */
public class TemplateSyncException extends RuntimeException {

    public TemplateSyncException(String message) {
        super(message);
    }
}
