/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.auth.rpc;

public abstract class AbstractAuthResult {
}
