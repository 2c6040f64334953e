/*
 * Empty abstract class that declares no members for subclasses.
 */
package app.jobs;

public abstract class ReservedBaseThree {
}
