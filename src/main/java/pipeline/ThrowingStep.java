/*
 * Abstract ProcessingStep base; subclasses must supply both execute and dispatch.
 */
package pipeline;

public abstract class ThrowingStep implements ProcessingStep {
}
