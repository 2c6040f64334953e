/*
 * Declares an empty abstract type with no fields or methods.
 */
package app.model;

public abstract class AbstractStruct {
}
