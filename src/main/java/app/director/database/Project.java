package app.director.database;

/**
 * A job's priority level as the job links it: ranked and titled, and found by its name (the key
 * the job stores).
 */
public interface Project extends PriorityRanked
{
	String getName();
}
