/*
 * Empty abstract base class whose only member is a public no-argument constructor.
 */
package app.auth.rpc;

public abstract class AbstractRpcMessage {
    public AbstractRpcMessage() {
    }
}
