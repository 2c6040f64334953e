package errors;

import api.error.ErrorCode;
import api.error.SystemException;

/**
 * Any throwable as a SystemException with the code UNKNOWN_ERROR, its message and it as the
 * cause.
 */
public class WrappedException extends SystemException {

    public WrappedException(Throwable cause) {
        super(ErrorCode.UNKNOWN_ERROR, cause != null ? cause.getMessage() : null,
                cause != null ? cause.getLocalizedMessage() : null, null, null);
        if (cause != null) {
            initCause(cause);
        }
    }
}
