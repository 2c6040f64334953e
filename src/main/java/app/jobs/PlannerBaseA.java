/*
 * Declares an empty abstract class with only a public no-argument constructor.
 */
package app.jobs;

public abstract class PlannerBaseA {
	
	public PlannerBaseA() {}
	
}
