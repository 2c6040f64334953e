/*
 * Empty abstract class that adds no members or behavior of its own.
 */
package app.checklist;

public abstract class NavigationBase {

    
}
