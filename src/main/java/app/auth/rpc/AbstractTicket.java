/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.auth.rpc;

public abstract class AbstractTicket {
}
