/*
 * Abstract class with an empty body; it adds no state or behaviour.
 */
package app.jobs;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public abstract class EmptyBaseD {

}
