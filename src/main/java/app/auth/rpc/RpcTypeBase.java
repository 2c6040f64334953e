/*
 * Empty abstract class with no fields or methods to inherit.
 */
package app.auth.rpc;

public abstract class RpcTypeBase {
}
