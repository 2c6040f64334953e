/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.query;

public abstract class AbstractQuery {}
