/*
 * Declares an abstract class that has no declared fields or methods and holds no state.
 */
package app.jobs;

public abstract class AbstractHandlerBase {}
