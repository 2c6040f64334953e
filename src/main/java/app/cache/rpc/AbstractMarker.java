/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.cache.rpc;

public abstract class AbstractMarker
{
}
