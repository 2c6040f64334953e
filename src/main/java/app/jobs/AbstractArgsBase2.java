/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package app.jobs;

public abstract class AbstractArgsBase2 {
}
