/*
 * Declares an abstract class in app.jobs with no members of its own.
 */
package app.jobs;

public abstract class AbstractBaseE {
}
