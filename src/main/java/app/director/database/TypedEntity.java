/*
 * Exposes an entity's id, its name and its FilterType.
 */
package app.director.database;

import com.wi.director.ui.landing.FilterType;

public interface TypedEntity
{
	String getId();
	String getName();
	FilterType getType();
}
