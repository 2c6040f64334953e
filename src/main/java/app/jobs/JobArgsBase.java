/*
 * Empty abstract base type; subclasses inherit no fields or methods from it.
 */
package app.jobs;

public abstract class JobArgsBase {}
