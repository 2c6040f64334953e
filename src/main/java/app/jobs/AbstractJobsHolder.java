/*
 * Declares an empty abstract base type that has no fields and no methods.
 */
package app.jobs;

public abstract class AbstractJobsHolder {
}
