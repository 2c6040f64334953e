/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.auth.rpc;

abstract public class AbstractTokenProvider {
}
