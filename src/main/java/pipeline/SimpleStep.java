/*
 * Abstract ProcessingStep base that leaves execute and dispatch to its subclasses.
 */
package pipeline;

public abstract class SimpleStep implements ProcessingStep {
}
