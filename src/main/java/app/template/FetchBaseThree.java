/*
 * Empty abstract class with no members in this package.
 */
package app.template;

public abstract class FetchBaseThree
{
}
