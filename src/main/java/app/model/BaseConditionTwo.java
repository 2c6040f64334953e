/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package app.model;

public abstract class BaseConditionTwo {
}
