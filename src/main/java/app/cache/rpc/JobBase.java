/*
 * An empty abstract class with no fields or methods of its own.
 */
package app.cache.rpc;

public abstract class JobBase {
}
