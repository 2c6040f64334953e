/*
 * Empty abstract base type with no fields or methods to implement.
 */
package app.model;

public abstract class RuleCondition {
}
