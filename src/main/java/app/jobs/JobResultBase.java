/*
 * Empty abstract base type; it adds no state or behaviour to subclasses.
 */
package app.jobs;

public abstract class JobResultBase {}
