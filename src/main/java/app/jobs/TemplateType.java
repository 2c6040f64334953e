/*
 * Declares an abstract class with no declared fields or methods, so it keeps no state.
 */
package app.jobs;

public abstract class TemplateType {}
