/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.auth.rpc;

public abstract class AbstractSessionHandler {
    
}
