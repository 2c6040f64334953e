/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.template;

public abstract class TemplateTypeBase {
}
