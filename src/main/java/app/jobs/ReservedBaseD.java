/*
 * Abstract class holding only a no-argument constructor.
 */
package app.jobs;

public abstract class ReservedBaseD {

    public ReservedBaseD() {
        super();
    }
}
