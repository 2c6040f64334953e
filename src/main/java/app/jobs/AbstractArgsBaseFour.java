/*
 * Empty abstract class in the jobs package that declares no members.
 */
package app.jobs;

public abstract class AbstractArgsBaseFour {
}
