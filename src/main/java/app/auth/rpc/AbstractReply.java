/*
 * Empty abstract class with no members; it can only be subclassed.
 */
package app.auth.rpc;

public abstract class AbstractReply {
}
