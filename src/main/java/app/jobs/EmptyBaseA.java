/*
 * Abstract class that declares no fields, constructors or methods.
 */
package app.jobs;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public abstract class EmptyBaseA {

}
