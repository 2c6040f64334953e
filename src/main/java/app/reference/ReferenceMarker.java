/*
 * Declares an empty abstract class with no members.
 */
package app.reference;

public abstract class ReferenceMarker {
}
