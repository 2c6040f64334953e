/*
 * Declares an empty abstract class with no members, so it cannot be instantiated directly.
 */
package app.jobs;

public abstract class AbstractMarkerFive {
}
