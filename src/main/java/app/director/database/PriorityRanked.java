/*
 * Exposes a priority level's integer rank and its title.
 */
package app.director.database;

public interface PriorityRanked
{
	int getRank();
	String getTitle();
}
