/*
 * Declares an empty abstract base class that gives subclasses no fields or methods.
 */
package app.step;

public abstract class StepBase {
}
