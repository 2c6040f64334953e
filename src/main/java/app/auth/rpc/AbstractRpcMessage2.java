/*
 * Declares an empty abstract class with no fields, methods or constructors of its own.
 */
package app.auth.rpc;

public abstract class AbstractRpcMessage2 {
}
