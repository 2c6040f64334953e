/*
 * Declares an empty abstract class that holds no state or behaviour.
 */
package app.cache.rpc;

public abstract class AbstractStub
{
}
