/*
 * Abstract class declaring nothing beyond its no-argument constructor.
 */
package app.jobs;

public abstract class ReservedBaseB {

    public ReservedBaseB() {
        super();
    }
}
