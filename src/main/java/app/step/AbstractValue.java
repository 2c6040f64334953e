/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.step;

public abstract class AbstractValue
{

}
