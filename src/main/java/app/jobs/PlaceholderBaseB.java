/*
 * Declares an empty abstract class with no state or behavior of its own, which cannot be
 * instantiated directly.
 */
package app.jobs;

public abstract class PlaceholderBaseB {
}
