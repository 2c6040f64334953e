/*
 * A single-method callback that takes any object and returns a boolean.
 */
package app.util2;

public interface FetchUpdatedResult {
    boolean apply(Object item);
}
