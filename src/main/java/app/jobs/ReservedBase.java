/*
 * Declares an abstract class that has no members of its own.
 */
package app.jobs;

public abstract class ReservedBase
{
}
