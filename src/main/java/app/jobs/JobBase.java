/*
 * Empty abstract base type declaring no members for subclasses to inherit.
 */
package app.jobs;

public abstract class JobBase {}
