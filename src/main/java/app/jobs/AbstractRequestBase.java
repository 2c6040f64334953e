/*
 * Abstract base type with no fields, methods or constructors declared.
 */
package app.jobs;

public abstract class AbstractRequestBase {

}
