/*
 * Declares a memberless abstract class, usable only as a superclass for concrete types.
 */
package app.model;

public abstract class InputBase {}
