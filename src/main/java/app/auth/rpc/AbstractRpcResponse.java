/*
 * Declares an empty abstract class that carries no fields or methods.
 */
package app.auth.rpc;

public abstract class AbstractRpcResponse {
}
