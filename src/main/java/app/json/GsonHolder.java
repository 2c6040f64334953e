package app.json;

import com.google.gson.Gson;

/**
 * Holds one Gson shared by the whole app; Gson instances are thread-safe, so callers can share it.
 */
public abstract class GsonHolder
{
	private static final Gson gson = new Gson();

	/**
	 * Get instance of the app's Gson instance.
	 * @return Gson instance
	 */
	public static Gson getGson()
	{
		return gson;
	}
}
