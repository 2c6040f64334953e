/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package app.message;

public abstract class AbstractBaseOne {
}
