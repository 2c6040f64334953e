/*
 * Declares another empty abstract class in the model package, with no members.
 */
package app.model;

public abstract class AbstractReservedB {
}
