/*
 * Declares an empty abstract class with no members, instantiable only through a subclass.
 */
package app.jobs;

public abstract class BaseMarkerTwo {

}
