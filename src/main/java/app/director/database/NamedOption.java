/*
 * Plain holder for a named option with a description and an on/off flag, offered both as public
 * fields and as accessors. DaoSession registers it with documentJobLinkDao.
 */
package app.director.database;

public class NamedOption
{
	public String name;
	public String description;
	public boolean enabled;

	public NamedOption(String name, String description, boolean enabled)
	{
		this.name = name;
		this.description = description;
		this.enabled = enabled;
	}

	public String getName() { return name; }
	public boolean isEnabled() { return enabled; }
	public String getDescription() { return description; }

	public void setName(String name) { this.name = name; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public void setDescription(String description) { this.description = description; }
}
