/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.auth.rpc;

public abstract class AuthResponseBase {
}
