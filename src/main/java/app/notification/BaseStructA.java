/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.notification;

public abstract class BaseStructA
{
}
