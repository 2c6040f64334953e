/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.team;

public abstract class Service2
{
}
