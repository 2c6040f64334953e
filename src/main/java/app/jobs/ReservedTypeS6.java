/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.jobs;

public abstract class ReservedTypeS6 {

};
