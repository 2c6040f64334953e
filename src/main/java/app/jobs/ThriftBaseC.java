/*
 * Declares an empty abstract class: no fields, methods or constructors.
 */
package app.jobs;

public abstract class ThriftBaseC {
}
