/*
 * Declares an abstract class that has no fields or methods of its own.
 */
package app.query;

public abstract class AbstractPayload {
}
