package api.error;

import org.apache.thrift.TEnum;

import java.net.HttpURLConnection;

/**
 * Error codes mapped to their int values.
 */
public enum ErrorCode implements TEnum {
    /**
     * Generic HTTP 400 error. See {@link HttpURLConnection#HTTP_BAD_REQUEST}.
     */
    BAD_REQUEST(HttpURLConnection.HTTP_BAD_REQUEST),
    /**
     * Generic HTTP 401 error. See {@link HttpURLConnection#HTTP_UNAUTHORIZED}.
     */
    UNAUTHORIZED(HttpURLConnection.HTTP_UNAUTHORIZED),
    /**
     * Generic HTTP 403 error. See {@link HttpURLConnection#HTTP_FORBIDDEN}.
     */
    FORBIDDEN(HttpURLConnection.HTTP_FORBIDDEN),
    /**
     * Generic HTTP 404 error. See {@link HttpURLConnection#HTTP_NOT_FOUND}.
     */
    NOT_FOUND(HttpURLConnection.HTTP_NOT_FOUND),
    /**
     * Generic HTTP 412 error. See {@link HttpURLConnection#HTTP_PRECON_FAILED}.
     */
    PRECONDITION_FAILED(HttpURLConnection.HTTP_PRECON_FAILED),
    /**
     * Resource is in the wrong state to perform the operation.
     */
    WRONG_STATE(413),
    /**
     * The operation would not do anything, leaving everything unchanged.
     */
    NOOP(414),
    /**
     * Indicates that the version was not accepted.
     */
    INVALID_VERSION(420),
    /**
     * Indicates that the version is unsupported.
     */
    UNSUPPORTED_VERSION(421),
    /**
     * A request was made for a job that is not active.
     */
    JOB_NOT_ACTIVE(422),

    /**
     * The user is not assigned to the job.
     */
    USER_NOT_ASSIGNED_TO_JOB(423),

    /**
     * The role permissions are not sufficient for the job.
     */
    INSUFFICIENT_ROLE_PERMISSIONS(424),

    /**
     * Generic HTTP 429 error.
     */
    RATE_LIMIT_EXCEEDED(429),
    /**
     * The region is invalid.
     */
    INVALID_REGION(430),
    /**
     * Operation is invalid within the step's state.
     */
    INVALID_STEP_STATE_TRANSITION(435),
    /**
     * The operation cannot be reverted.
     */
    REVERT_DISALLOWED(440),

    /**
     * Metadata is missing.
     */
    MISSING_METADATA(472),

    /**
     * The targeted user is already a member of a team.
     */
    USER_ALREADY_PART_OF_TEAM(473),

    /**
     * The action is unavailable to unvalidated accounts.
     */
    ACCOUNT_UNVALIDATED(474),

    /**
     * The team already exists.
     */
    TEAM_ALREADY_EXISTS(475),

    /**
     * Generic user permission error.
     */
    INSUFFICIENT_PERMISSIONS(476),

    /**
     * The user is not on the team.
     */
    USER_NOT_ON_TEAM(477),

    /**
     * The attribute update was rejected.
     */
    ATTRIBUTE_UPDATE_REJECTED(480),

    /**
     * Invalid token.
     */
    INVALID_TOKEN(497),

    /**
     * Token expired.
     */
    TOKEN_EXPIRED(498),

    /**
     * Unknown error.
     */
    UNKNOWN_ERROR(499),

    /**
     * Just a generic server side exception.
     * See <code>{@link HttpURLConnection#HTTP_INTERNAL_ERROR}</code>.
     */
    INTERNAL_SERVER_ERROR(HttpURLConnection.HTTP_INTERNAL_ERROR),
    /**
     * Maximum limit exceeded.
     */
    MAX_LIMIT_EXCEEDED(501),

    /**
     * Service unavailable.
     * See {@link HttpURLConnection#HTTP_UNAVAILABLE}.
     */
    SERVICE_UNAVAILABLE(HttpURLConnection.HTTP_UNAVAILABLE),


    /**
     * Requested action is not permitted.
     */
    NOT_ALLOWED(550),

    /**
     * Template is not locked.
     */
    TEMPLATE_NOT_LOCKED(600),
    /**
     * Resource is archived.
     */
    RESOURCE_ARCHIVED(601),
    /**
     * Workflow is not locked.
     */
    WORKFLOW_NOT_LOCKED(602),
    /**
     * Workflow is locked.
     */
    WORKFLOW_LOCKED(603),
    /**
     * Workflow quota is exceeded.
     */
    WORKFLOW_QUOTA_EXCEEDED(604),
    /**
     * Workflow instance daily quota exceeded.
     */
    WORKFLOW_INSTANCES_DAILY_QUOTA_EXCEEDED(605),
    /**
     * Workflow max size is exceeded.
     */
    WORKFLOW_MAX_SIZE_EXCEEDED(606),
    /**
     * The lone semicolon ends the constant list, so a new constant can be appended above it with a
     * trailing comma and no other change to this line.
     */
    ;

    /**
     * Fixed per constant at construction; nothing in the enum checks that two constants do not
     * share a value.
     */
    private final int value;

    ErrorCode(int code) {
        this.value = code;
    }

    /**
     * Converts an error code to an ErrorCode.
     *
     * @param errorCode an int value representing an ErrorCode
     * @return the corresponding ErrorCode, or null if there is none
     */
    public static ErrorCode fromCode(final int errorCode) {
        // Each case must repeat the value given to that constant's constructor; a new constant is
        // not found here until a case is added for it. Case labels are compile-time constants, so
        // a repeated value here fails to compile, which keeps this reverse mapping one-to-one.
        switch (errorCode) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                return BAD_REQUEST;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return UNAUTHORIZED;
            case HttpURLConnection.HTTP_FORBIDDEN:
                return FORBIDDEN;
            case HttpURLConnection.HTTP_NOT_FOUND:
                return NOT_FOUND;
            case HttpURLConnection.HTTP_PRECON_FAILED:
                return PRECONDITION_FAILED;
            case 413:
                return WRONG_STATE;
            case 414:
                return NOOP;
            case 420:
                return INVALID_VERSION;
            case 421:
                return UNSUPPORTED_VERSION;
            case 422:
                return JOB_NOT_ACTIVE;
            case 423:
                return USER_NOT_ASSIGNED_TO_JOB;
            case 424:
                return INSUFFICIENT_ROLE_PERMISSIONS;
            case 429:
                return RATE_LIMIT_EXCEEDED;
            case 430:
                return INVALID_REGION;
            case 435:
                return INVALID_STEP_STATE_TRANSITION;
            case 440:
                return REVERT_DISALLOWED;
            case 472:
                return MISSING_METADATA;
            case 473:
                return USER_ALREADY_PART_OF_TEAM;
            case 474:
                return ACCOUNT_UNVALIDATED;
            case 475:
                return TEAM_ALREADY_EXISTS;
            case 476:
                return INSUFFICIENT_PERMISSIONS;
            case 477:
                return USER_NOT_ON_TEAM;
            case 480:
                return ATTRIBUTE_UPDATE_REJECTED;
            case 497:
                return INVALID_TOKEN;
            case 498:
                return TOKEN_EXPIRED;
            case 499:
                return UNKNOWN_ERROR;
            // These literals equal HttpURLConnection.HTTP_INTERNAL_ERROR (500) and
            // HTTP_UNAVAILABLE (503), the values those constants were built with.
            case 500:
                return INTERNAL_SERVER_ERROR;
            case 501:
                return MAX_LIMIT_EXCEEDED;
            case 503:
                return SERVICE_UNAVAILABLE;
            case 550:
                return NOT_ALLOWED;
            case 600:
                return TEMPLATE_NOT_LOCKED;
            case 601:
                return RESOURCE_ARCHIVED;
            case 602:
                return WORKFLOW_NOT_LOCKED;
            case 603:
                return WORKFLOW_LOCKED;
            case 604:
                return WORKFLOW_QUOTA_EXCEEDED;
            case 605:
                return WORKFLOW_INSTANCES_DAILY_QUOTA_EXCEEDED;
            case 606:
                return WORKFLOW_MAX_SIZE_EXCEEDED;
            // Gaps in the numbering, such as 402, 405 or 502, and any negative or out-of-range
            // int, yield null rather than an exception, so callers must check the result for null.
            default:
                return null;
        }
    }

    /**
     * Returns the number given in the constructor, the same number fromCode accepts, so
     * fromCode(c.getValue()) returns c for every constant as long as the switch is kept in step.
     */
    @Override
    public int getValue() {
        return this.value;
    }
}
