/*
 * Unchecked exception type that adds nothing to RuntimeException: no fields, message or
 * constructors.
 */
package app.error;

public class EmptyRuntimeException extends RuntimeException {

}
