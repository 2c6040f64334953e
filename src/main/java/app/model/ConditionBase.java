/*
 * Empty abstract base type; it declares no fields or methods.
 */
package app.model;

public abstract class ConditionBase {
}
