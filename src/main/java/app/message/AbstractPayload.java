/*
 * An empty abstract base type that declares no fields or methods.
 */
package app.message;

public abstract class AbstractPayload {
}
