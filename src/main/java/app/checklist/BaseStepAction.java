/*
 * Empty abstract base type; it declares no fields, methods or constructors of its own.
 */
package app.checklist;

public abstract class BaseStepAction {
}
