/*
 * Declares an empty abstract type with no members or behavior.
 */
package app.auth.rpc;

public abstract class IdpAuthBase {
}
