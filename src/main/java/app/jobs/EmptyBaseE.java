/*
 * Abstract class declaring no members of any kind inside its body.
 */
package app.jobs;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public abstract class EmptyBaseE {

}
